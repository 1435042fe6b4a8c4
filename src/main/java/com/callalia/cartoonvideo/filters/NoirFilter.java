/*
 * Turns frames into hard black and white: an adjustment stage feeds a mono unsharp mask, and its
 * result is cut at a luminance threshold of 0.4 before leaving through the group. Only the
 * adjustment stage can be tuned; the unsharp and threshold stages keep the settings they were
 * built with.
 */
package com.callalia.cartoonvideo.filters;

import android.content.Context;

import project.android.imageprocessing.filter.GroupFilter;
import project.android.imageprocessing.filter.colour.LuminanceThresholdFilter;

public class NoirFilter extends GroupFilter {

	BasicAdjustmentFilter adjustments; 

	public NoirFilter(final Context ctx) { 
		adjustments = new BasicAdjustmentFilter(); 
		MonoUnsharpMaskFilter unsharpMaskFilter = new MonoUnsharpMaskFilter(1, 2.0f);
		LuminanceThresholdFilter luminanceThresholdFilter = new LuminanceThresholdFilter(0.4f);

		// WIRE UP THE FILTER
		adjustments.addTarget(unsharpMaskFilter); 
		unsharpMaskFilter.addTarget(luminanceThresholdFilter); 
		// The terminal stage targets the group itself, which is how the chain's result leaves this
		// filter.
		luminanceThresholdFilter.addTarget(this);

		registerInitialFilter(adjustments); 
		registerFilter(unsharpMaskFilter); 
		registerTerminalFilter(luminanceThresholdFilter); 
	}

	/*------------------------------------------------------------------------------------------*/
	@Override
	public float getParameter(String which) { 
		return adjustments.getParameter(which); // simply return the internal adjustments parameter value
	}

	/*------------------------------------------------------------------------------------------*/
	@Override
	public void setParameter(String which, float value) { 
		adjustments.setParameter(which, value); // simply pass the value on to the internal adjustments
	}
}
