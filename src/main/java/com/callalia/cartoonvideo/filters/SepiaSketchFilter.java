/*
 * Produces a sepia sketch: frames pass through an adjustment stage, a mono unsharp mask, a mild
 * four-texture stage built from the caller's resource id and scaling, and finally a sepia tint.
 * Only BRIGHTNESS and CONTRAST are exposed, and both are forwarded unchanged to the adjustment
 * stage.
 */
package com.callalia.cartoonvideo.filters;

import android.content.Context;

import com.callalia.cartoonvideo.effects.MyEffect;

import project.android.imageprocessing.filter.GroupFilter;
import project.android.imageprocessing.filter.colour.SepiaFilter;

public class SepiaSketchFilter extends GroupFilter {

	BasicAdjustmentFilter basicAdjustmentFilter;
	SepiaFilter sepiaFilter;

	public SepiaSketchFilter(final Context ctx, int resourceId, int scaling) {

		basicAdjustmentFilter = new BasicAdjustmentFilter(); 
		MonoUnsharpMaskFilter unsharpMaskFilter = new MonoUnsharpMaskFilter(1, 1.0f);
		FourTextureFilterMild fourTextureFilterMild = new FourTextureFilterMild(ctx, resourceId, scaling);
		sepiaFilter = new SepiaFilter();
		
		// WIRE UP THE FILTER
		basicAdjustmentFilter.addTarget(unsharpMaskFilter); 
		unsharpMaskFilter.addTarget(fourTextureFilterMild); 
		fourTextureFilterMild.addTarget(sepiaFilter);
		sepiaFilter.addTarget(this);
		

		registerInitialFilter(basicAdjustmentFilter); 
		registerFilter(unsharpMaskFilter); 
		registerFilter(fourTextureFilterMild);
		registerTerminalFilter(sepiaFilter); 
	}

	/*------------------------------------------------------------------------------------------*/
	@Override
	public float getParameter(String which) {
		float ret = 0f;

		// Both branches forward the same name; any other parameter reads as 0 without touching a
		// filter.
		if (which.equals(MyEffect.BRIGHTNESS)) {
			ret = basicAdjustmentFilter.getParameter(which);
		} else if (which.equals(MyEffect.CONTRAST)) {
			ret = basicAdjustmentFilter.getParameter(which);
		} 
		return ret;
	}

	/*------------------------------------------------------------------------------------------*/
	@Override
	public void setParameter(String which, float value) {
		// Other names are ignored, so the unsharp, texture and sepia stages keep their
		// construction values.
		if (which.equals(MyEffect.BRIGHTNESS)) {
			basicAdjustmentFilter.setParameter(which, value);
		} else if (which.equals(MyEffect.CONTRAST)) {
			basicAdjustmentFilter.setParameter(which, value);
		} 

	}
}
