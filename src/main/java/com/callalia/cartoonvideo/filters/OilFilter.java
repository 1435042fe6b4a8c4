package com.callalia.cartoonvideo.filters;

import project.android.imageprocessing.filter.GroupFilter;
import project.android.imageprocessing.filter.effect.KuwaharaFilter;

/**
 * Oil paint look from a Kuwahara filter after the basic adjustments.
 */
public class OilFilter extends GroupFilter {

	// FILTERS
	BasicAdjustmentFilter adjustments; 

	public OilFilter() {

		// Kuwahara radius; larger values give broader strokes but cost more per pixel.
		int brushSize = 5;

		adjustments = new BasicAdjustmentFilter(); 
		KuwaharaFilter kuwaharaFilter = new KuwaharaFilter(brushSize);		

		// WIRE UP THE FILTER
		adjustments.addTarget(kuwaharaFilter); 
		kuwaharaFilter.addTarget(this);

		// There is no middle registerFilter here because the chain has only two stages.
		registerInitialFilter(adjustments); 
		registerTerminalFilter(kuwaharaFilter); 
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
