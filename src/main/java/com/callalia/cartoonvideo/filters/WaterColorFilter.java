/*
 * Gives a watercolour look by splitting each frame in two: a mono unsharp mask feeds a smooth toon
 * stage and then a water-texture stage, while a saturation stage takes the raw frame. A colour
 * blend merges them, with the texture in slot 0 and the saturation in slot 1, and its result
 * leaves the group. The intensity and saturation fields mirror the values last sent to those two
 * filters.
 */
package com.callalia.cartoonvideo.filters;

import android.content.Context;

import com.callalia.cartoonvideo.R;
import com.callalia.cartoonvideo.effects.MyEffect;

import project.android.imageprocessing.filter.GroupFilter;
import project.android.imageprocessing.filter.blend.ColourBlendFilter;
import project.android.imageprocessing.filter.colour.SaturationFilter;
import project.android.imageprocessing.filter.effect.SmoothToonFilter;

/**
 * Unsharp mask, smooth toon and water texture blending, coloured from a saturation filter, for a watercolored look.
 * Extends project.android.imageprocessing.filter.GroupFilter
 *
 */
public class WaterColorFilter extends GroupFilter{

	MonoUnsharpMaskFilter monoUnsharpMaskFilter;
	SaturationFilter saturationFilter;
    
	float intensity = 4.0f;
	float saturation = 1.0f;

	public WaterColorFilter(final Context ctx) { 

		monoUnsharpMaskFilter = new MonoUnsharpMaskFilter(2, intensity);
		FourTextureFilterNoBlack fourTextureFilterNoBlack = new FourTextureFilterNoBlack(ctx, R.drawable.water, 1);
		SmoothToonFilter smoothToonFilter = new SmoothToonFilter(0.01f, 1.0f, 25.0f);
		saturationFilter = new SaturationFilter(saturation);

		monoUnsharpMaskFilter.addTarget(smoothToonFilter);
		smoothToonFilter.addTarget(fourTextureFilterNoBlack);
		
		ColourBlendFilter colourBlendFilter = new ColourBlendFilter();
		fourTextureFilterNoBlack.addTarget(colourBlendFilter);
		saturationFilter.addTarget(colourBlendFilter);
		colourBlendFilter.registerFilterLocation(fourTextureFilterNoBlack, 0);
        colourBlendFilter.registerFilterLocation(saturationFilter, 1);
        colourBlendFilter.addTarget(this);

		registerInitialFilter(monoUnsharpMaskFilter);
		// The saturation stage is a second entry point, so it sees the unprocessed frame rather
		// than the toon output.
		registerInitialFilter(saturationFilter);
		registerFilter(smoothToonFilter);
		registerFilter(fourTextureFilterNoBlack);
		registerTerminalFilter(colourBlendFilter);
	} 

	@Override
	public float getParameter(String which) {
		float ret = 0f;
		if (which.equals(MyEffect.SATURATION)) {
			// Saturation is exposed scaled by 10, so the default 1.0 reads as 10, and a set value
			// of 12 becomes 1.2.
			ret = (saturation*10);
		} else if (which.equals(MyEffect.CONTRAST)) {
			ret = intensity;
		} 
		return ret;
	}

	//Override to set the parameter
	@Override
	public void setParameter(String which, float value) {
		if (which.equals(MyEffect.SATURATION)) {
			saturation = (value/10);
			saturationFilter.setSaturation(saturation);
		} else if (which.equals(MyEffect.CONTRAST)) {
			// Intensity is passed on unscaled.
			intensity = value;
			monoUnsharpMaskFilter.setIntensity(intensity);
		} 
	}
}
