package com.callalia.cartoonvideo.filters;

import android.content.Context;

import project.android.imageprocessing.filter.GroupFilter;
import project.android.imageprocessing.filter.effect.FastKuwaharaFilter;
import project.android.imageprocessing.filter.processing.UnsharpMaskFilter;

/**
 * Filter creating a painted effect from fast kuwahara, unsharp and texture filters.
 * Extends project.android.imageprocessing.filter.GroupFilter
 * 
 */
public class PaintFilter extends GroupFilter {

	// FILTERS
	BasicAdjustmentFilter basicAdjustmentFilter;

	/**
	 * The resource id and scaling are passed straight to the texture mix that overlays the paint
	 * surface.
	 */
	public PaintFilter(Context ctx, int resourceId, int scaling) {

		basicAdjustmentFilter = new BasicAdjustmentFilter(); 
		UnsharpMaskFilter unsharpFilter = new UnsharpMaskFilter(1.0f, 6.0f);
		TextureMixFilter textureFilter = new TextureMixFilter(ctx, resourceId, scaling);
		FastKuwaharaFilter fastKuwaharaFilter = new FastKuwaharaFilter(2);

		// WIRE UP THE FILTER
		basicAdjustmentFilter.addTarget(unsharpFilter); 
		// Sharpening runs before the Kuwahara smoothing so edges are strengthened before the
		// colour is flattened into strokes.
		unsharpFilter.addTarget(fastKuwaharaFilter); 
		fastKuwaharaFilter.addTarget(textureFilter);
		textureFilter.addTarget(this);

		registerInitialFilter(basicAdjustmentFilter); 
		// Registration order differs from wiring order; the graph follows the addTarget links.
		registerFilter(fastKuwaharaFilter);
		registerFilter(unsharpFilter); 
		registerTerminalFilter(textureFilter); 
	}

	/*------------------------------------------------------------------------------------------*/
	@Override
	public float getParameter(String which) { 
		return basicAdjustmentFilter.getParameter(which); // simply return the internal adjustments parameter value
	}

	/*------------------------------------------------------------------------------------------*/
	@Override
	public void setParameter(String which, float value) { 
		basicAdjustmentFilter.setParameter(which, value); // simply pass the value on to the internal adjustments
	}
}
