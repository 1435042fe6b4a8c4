/*
 * Chains an unsharp mask, a smooth toon stage, a fast Kuwahara smoothing and a generic sketch
 * stage over the sketch1 drawable, and the sketch output leaves the group. Only LEVELS can be
 * adjusted, and it drives the toon stage.
 */
package com.callalia.cartoonvideo.filters;

import android.content.Context;

import com.callalia.cartoonvideo.R;
import com.callalia.cartoonvideo.effects.MyEffect;

import project.android.imageprocessing.filter.GroupFilter;
import project.android.imageprocessing.filter.effect.FastKuwaharaFilter;
import project.android.imageprocessing.filter.effect.SmoothToonFilter;
import project.android.imageprocessing.filter.processing.UnsharpMaskFilter;

public class TestCartoonFilter extends GroupFilter {

	SmoothToonFilter smoothToonFilter;
	int level = 45;

	public TestCartoonFilter(final Context ctx) {
		UnsharpMaskFilter unsharp = new UnsharpMaskFilter(1.0f, 5.0f);
		GenericSketchFilter genericSketchFilter = new GenericSketchFilter(ctx,R.drawable.sketch1, 2, MyEffect.NORMAL, true);
		
		smoothToonFilter = new SmoothToonFilter(0.3f, 1.0f, level);
		
		FastKuwaharaFilter fastKuwaharaFilter = new FastKuwaharaFilter(2);

		
		// WIRE UP THE FILTER
		unsharp.addTarget(smoothToonFilter);
		smoothToonFilter.addTarget(fastKuwaharaFilter);
		fastKuwaharaFilter.addTarget(genericSketchFilter);
	
		genericSketchFilter.addTarget(this);
		
		
		registerInitialFilter(unsharp);
		registerFilter(fastKuwaharaFilter);
		registerFilter(smoothToonFilter);
		registerTerminalFilter(genericSketchFilter); 
	}

	@Override
	public float getParameter(String which) {
		float ret = 0f;
		if (which.equals(MyEffect.LEVELS)) {
			// Reads the field, not the filter; the default is 45, and other names read as 0.
			ret = level;
		} 
		return ret;
	}

	//Override to set the parameter
	@Override
	public void setParameter(String which, float value) {
		if (which.equals(MyEffect.LEVELS)) {
			// The stored level is truncated while the toon stage gets the raw float, so setting
			// 12.7 reads back as 12 though the filter uses 12.7.
			level = (int) value;
			
			smoothToonFilter.setLevels(value);
		} 
	}

}
