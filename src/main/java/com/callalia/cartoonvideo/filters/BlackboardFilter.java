/*
 * Feeds the group's input to two starting stages in parallel: a BasicAdjustmentFilter into slot 0
 * and a ThresholdSketchFilter at 0.2 into slot 1 of a colour-burn blend. The blended image then
 * goes through a FourTextureFilterNoBlack built from the given resource and scaling, whose output
 * is the group's. Every parameter key is handed unchanged to the adjustment stage.
 */
package com.callalia.cartoonvideo.filters;

import android.content.Context;

import project.android.imageprocessing.filter.GroupFilter;
import project.android.imageprocessing.filter.blend.ColourBurnBlendFilter;
import project.android.imageprocessing.filter.effect.ThresholdSketchFilter;

public class BlackboardFilter extends GroupFilter {
    BasicAdjustmentFilter basicAdjustmentFilter = new BasicAdjustmentFilter();
    public BlackboardFilter(final Context context,int resourceId,int scaling) {

        ThresholdSketchFilter sketchfilter = new ThresholdSketchFilter(0.2f);
        final ColourBurnBlendFilter colourBurnBlendFilter = new
                ColourBurnBlendFilter();

        basicAdjustmentFilter.addTarget(colourBurnBlendFilter);
        sketchfilter.addTarget(colourBurnBlendFilter);
        // Colour burn is not symmetric, so these slot indices decide which image is the base and
        // which is the burn layer.
        colourBurnBlendFilter.registerFilterLocation(basicAdjustmentFilter,0);
        colourBurnBlendFilter.registerFilterLocation(sketchfilter,1);
        FourTextureFilterNoBlack fourTextureFilterNoBlack = new FourTextureFilterNoBlack(context,resourceId,scaling);

        colourBurnBlendFilter.addTarget(fourTextureFilterNoBlack);
        fourTextureFilterNoBlack.addTarget(this);

        registerInitialFilter(basicAdjustmentFilter);
        registerInitialFilter(sketchfilter);
        registerFilter(colourBurnBlendFilter);
        registerTerminalFilter(fourTextureFilterNoBlack);
    }

    @Override
    public float getParameter(String key) {
        // Saturation is forwarded too; keys the adjustment stage does not match come back as 0.0.
        return basicAdjustmentFilter.getParameter(key);
    }

    @Override
    public void setParameter(String key, float value) {
        basicAdjustmentFilter.setParameter(key, value);
    }
}
