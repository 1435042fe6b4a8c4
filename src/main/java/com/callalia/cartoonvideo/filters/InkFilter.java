/*
 * Produces an ink look in two stages. First, a colour burn combines an unsharp-masked copy of the
 * adjusted frame (location 0) with a range sketch of the raw frame (location 1). Then the result
 * passes through the pattern filter built from resourceId and scaling. basicAdjustmentFilter and
 * rangeSketchFilter are both initial filters, so each receives the group's input. Parameter calls
 * reach only basicAdjustmentFilter.
 */
package com.callalia.cartoonvideo.filters;

import android.content.Context;

import project.android.imageprocessing.filter.GroupFilter;
import project.android.imageprocessing.filter.blend.ColourBurnBlendFilter;

public class InkFilter extends GroupFilter {
	BasicAdjustmentFilter basicAdjustmentFilter;
	
	public InkFilter(Context ctx, int resourceId, int scaling) {
		RangeSketchFilter rangeSketchFilter = new RangeSketchFilter();
		this.basicAdjustmentFilter = new BasicAdjustmentFilter();
		MonoUnsharpMaskFilter  monoUnsharpMaskFilter = new MonoUnsharpMaskFilter( 1, 2);
		ColourBurnBlendFilter colourBurnBlendFilter = new ColourBurnBlendFilter();
		FourTextureFilter fourTextureFilter = new FourTextureFilter(ctx, resourceId, scaling);
	
		
		basicAdjustmentFilter.addTarget(monoUnsharpMaskFilter);
		monoUnsharpMaskFilter.addTarget(colourBurnBlendFilter);
		rangeSketchFilter.addTarget(colourBurnBlendFilter);
		colourBurnBlendFilter.addTarget(fourTextureFilter);
		// The locations make the sharpened frame the burn's base and the sketch its blend layer.
		colourBurnBlendFilter.registerFilterLocation(monoUnsharpMaskFilter, 0);
		colourBurnBlendFilter.registerFilterLocation(rangeSketchFilter, 1);
		
		fourTextureFilter.addTarget(this);
		registerInitialFilter(basicAdjustmentFilter);
		registerInitialFilter(rangeSketchFilter);
		registerFilter(monoUnsharpMaskFilter);
		registerFilter(colourBurnBlendFilter);
		registerTerminalFilter(fourTextureFilter);
	}
	
	@Override
	public float getParameter(String id) {
		return basicAdjustmentFilter.getParameter(id);
	}

	@Override
	public void setParameter(String id, float value) {
		basicAdjustmentFilter.setParameter(id, value);
	}
}
