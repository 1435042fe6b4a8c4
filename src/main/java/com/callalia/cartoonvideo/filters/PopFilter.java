/*
 * Gives a toon-shaded, embossed look by passing frames through an adjustment stage, then a smooth
 * toon stage, then an emboss stage whose output leaves through the group. All parameter reads and
 * writes go to the adjustment stage, so the toon and emboss settings stay fixed after
 * construction.
 */
package com.callalia.cartoonvideo.filters;

import android.content.Context;

import project.android.imageprocessing.filter.GroupFilter;
import project.android.imageprocessing.filter.effect.EmbossFilter;
import project.android.imageprocessing.filter.effect.SmoothToonFilter;

public class PopFilter extends GroupFilter {

	BasicAdjustmentFilter adjustments;

	public PopFilter(final Context ctx) {

		adjustments = new BasicAdjustmentFilter();
		SmoothToonFilter toonFilter = new SmoothToonFilter(0.35f, 0.5f, 4f);
		EmbossFilter embossFilter = new EmbossFilter(2.0f);

		// WIRE UP THE FILTER
		adjustments.addTarget(toonFilter); 
		toonFilter.addTarget(embossFilter); 
		embossFilter.addTarget(this);

		registerInitialFilter(adjustments); 
		registerFilter(toonFilter); 
		registerTerminalFilter(embossFilter); 
	}

	/*------------------------------------------------------------------------------------------*/
	@Override
	public float getParameter(String which) { 
		// Any parameter name is passed through unchanged; what an unknown name yields is up to the
		// adjustment stage.
		return adjustments.getParameter(which); // simply return the internal adjustments parameter value
	}

	/*------------------------------------------------------------------------------------------*/
	@Override
	public void setParameter(String which, float value) { 
		adjustments.setParameter(which, value); // simply pass the value on to the internal adjustments
	}

	

}
