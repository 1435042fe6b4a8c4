/*
 * Combines a hatching texture with edge detail. A RangeSketchFilter and a MonoUnsharpMaskFilter
 * both read the group's input and meet in a colour-burn blend, with the unsharp mask in slot 0 and
 * the sketch in slot 1. The burn result and a BasicAdjustmentFilter's output both target one
 * FourTextureFilterSparse, built from the resource and scaling, whose output is the group's. All
 * parameter keys go to the adjustment stage.
 */
package com.callalia.cartoonvideo.filters;

import android.content.Context;

import project.android.imageprocessing.filter.GroupFilter;
import project.android.imageprocessing.filter.blend.ColourBurnBlendFilter;

public class CrossHatchFilter extends GroupFilter {
    BasicAdjustmentFilter basicAdjustmentFilter = new BasicAdjustmentFilter();

    public CrossHatchFilter(final Context context,int resourceId,int scaling){
        RangeSketchFilter sketchfilter = new RangeSketchFilter();
        // An initial filter like the sketch: both take the group's input for the burn blend.
        MonoUnsharpMaskFilter unsharpMaskFilter = new MonoUnsharpMaskFilter(1,2.0f);
        ColourBurnBlendFilter colourBurnBlendFilter = new ColourBurnBlendFilter();
        FourTextureFilterSparse textureFilter = new FourTextureFilterSparse(context,resourceId,scaling);

        // The adjustment stage bypasses the sketch and burn blend, so brightness and contrast act
        // on a separate path into the texture stage, not on what the blend sees.
        basicAdjustmentFilter.addTarget(textureFilter);
        unsharpMaskFilter.addTarget(colourBurnBlendFilter);
        sketchfilter.addTarget(colourBurnBlendFilter);
        colourBurnBlendFilter.addTarget(textureFilter);

        colourBurnBlendFilter.registerFilterLocation(unsharpMaskFilter, 0);
        colourBurnBlendFilter.registerFilterLocation(sketchfilter, 1);

        textureFilter.addTarget(this);

        registerInitialFilter(basicAdjustmentFilter);
        registerInitialFilter(sketchfilter);
        registerInitialFilter(unsharpMaskFilter);
        registerFilter(colourBurnBlendFilter);
        registerTerminalFilter(textureFilter);
    }

    @Override
    public float getParameter(String key) {
        return basicAdjustmentFilter.getParameter(key);
    }

    @Override
    public void setParameter(String key, float value) {
        basicAdjustmentFilter.setParameter(key, value);
    }


}
