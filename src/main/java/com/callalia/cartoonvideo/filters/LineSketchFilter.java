/*
 * Chains an unsharp mask into the pattern filter built from resourceId and scaling; the pattern
 * filter's output is the group's output, and no parameter handling is added.
 */
package com.callalia.cartoonvideo.filters;

import android.content.Context;

import project.android.imageprocessing.filter.GroupFilter;

public class LineSketchFilter extends GroupFilter {
	
	public LineSketchFilter(Context ctx, int resourceId, int scaling) {
		
	
		MonoUnsharpMaskFilter  monoUnsharpMaskFilter = new MonoUnsharpMaskFilter( 1, 2);
		FourTextureFilter fourTextureFilter = new FourTextureFilter(ctx, resourceId, scaling);
		monoUnsharpMaskFilter.addTarget(fourTextureFilter);
		fourTextureFilter.addTarget(this);
		registerInitialFilter(monoUnsharpMaskFilter);
		registerTerminalFilter(fourTextureFilter);
	}
}
