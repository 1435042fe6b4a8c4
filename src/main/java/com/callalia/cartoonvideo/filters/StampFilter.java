/*
 * Builds a stamp look by sending each frame down two branches: an unsharp mask feeding a
 * four-texture stamp stage over the sketch1 drawable, and an adaptive threshold. A darken blend
 * merges the two, and its output leaves the group. Only CONTRAST is exposed, mapped directly to
 * the unsharp intensity held in sharpness.
 */
package com.callalia.cartoonvideo.filters;

import android.content.Context;

import com.callalia.cartoonvideo.R;
import com.callalia.cartoonvideo.effects.MyEffect;

import project.android.imageprocessing.filter.GroupFilter;
import project.android.imageprocessing.filter.blend.DarkenBlendFilter;
import project.android.imageprocessing.filter.colour.AdaptiveThresholdFilter;
import project.android.imageprocessing.filter.processing.UnsharpMaskFilter;

public class StampFilter extends GroupFilter {

	UnsharpMaskFilter unsharpMaskFilter;
	
	float sharpness = 8.0f;
	
	public StampFilter(final Context ctx) {

		unsharpMaskFilter = new UnsharpMaskFilter(1.0f, sharpness);
		AdaptiveThresholdFilter adaptiveThresholdFilter = new AdaptiveThresholdFilter();
		FourTextureFilterStamp fourTextureFilterStamp = new FourTextureFilterStamp(ctx, R.drawable.sketch1);
		DarkenBlendFilter darkenBlendFilter = new DarkenBlendFilter();
		
		// WIRE UP THE FILTER
		unsharpMaskFilter.addTarget(fourTextureFilterStamp); 
		
		adaptiveThresholdFilter.addTarget(darkenBlendFilter);
		fourTextureFilterStamp.addTarget(darkenBlendFilter);
		// Slot 0 takes the texture branch and slot 1 the threshold branch; a darken blend keeps
		// the darker value per pixel, so the threshold's dark edges show through.
		darkenBlendFilter.registerFilterLocation(fourTextureFilterStamp, 0);
		darkenBlendFilter.registerFilterLocation(adaptiveThresholdFilter, 1);
		darkenBlendFilter.addTarget(this);

		registerInitialFilter(unsharpMaskFilter);
		registerInitialFilter(adaptiveThresholdFilter);
		registerFilter(fourTextureFilterStamp); 
		registerTerminalFilter(darkenBlendFilter); 
	}

	@Override
	public float getParameter(String which) {
		float ret = 0f;
		if (which.equals(MyEffect.CONTRAST)) {
			ret =  sharpness;
		}
		return ret;
	}

	//Override to set the parameter
	@Override
	public void setParameter(String which, float value) {
		// The value is stored unscaled, so 8 restores the default; other names are ignored and
		// read back as 0.
		if (which.equals(MyEffect.CONTRAST)) {
			sharpness = value;
			unsharpMaskFilter.setIntensity(sharpness);
		} 
	}

}
