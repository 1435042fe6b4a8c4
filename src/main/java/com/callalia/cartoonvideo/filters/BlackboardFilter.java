package com.callalia.cartoonvideo.filters;

import android.content.Context;

import project.android.imageprocessing.filter.GroupFilter;
import project.android.imageprocessing.filter.blend.ColourBurnBlendFilter;
import project.android.imageprocessing.filter.effect.ThresholdSketchFilter;

/**
 * Blends the adjusted image (slot 0) with a thresholded sketch (slot 1) by colour burn, then
 * applies the texture overlay.
 */
public class BlackboardFilter extends GroupFilter {
    BasicAdjustmentFilter basicAdjustmentFilter = new BasicAdjustmentFilter();
    public BlackboardFilter(final Context context,int IMAGE_RESOURCE,int resourceType) {

        ThresholdSketchFilter sketchfilter = new ThresholdSketchFilter(0.2f);
        final ColourBurnBlendFilter colour = new
                ColourBurnBlendFilter();

        basicAdjustmentFilter.addTarget(colour);
        sketchfilter.addTarget(colour);
        // Slot order fixes which input is base and which is blend layer; swapping the slots
        // changes the result.
        colour.registerFilterLocation(basicAdjustmentFilter,0);
        colour.registerFilterLocation(sketchfilter,1);
        FourTextureFilterNoBlack fourTextureFilter = new FourTextureFilterNoBlack(context,IMAGE_RESOURCE,resourceType);

        colour.addTarget(fourTextureFilter);
        fourTextureFilter.addTarget(this);

        registerInitialFilter(basicAdjustmentFilter);
        // Both branches are initial, so each incoming frame goes to the adjustment filter and to
        // the sketch filter in parallel.
        registerInitialFilter(sketchfilter);
        registerFilter(colour);
        registerTerminalFilter(fourTextureFilter);
    }

    /**
     * All keys go to the adjustment filter, so saturation is adjustable here too, unlike in the
     * line sketch group.
     */
    @Override
    public float getParameter(String key) {
        return basicAdjustmentFilter.getParameter(key);
    }

    @Override
    public void setParameter(String key, float value) {
        basicAdjustmentFilter.setParameter(key, value);
    }
}
