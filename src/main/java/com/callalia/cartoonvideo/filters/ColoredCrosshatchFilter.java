/*
 * Runs the input through a BasicAdjustmentFilter and then a CrossHatchFilter, and in parallel
 * through a SaturationFilter, then colour-blends the hatching (slot 0) with the saturated copy
 * (slot 1). Brightness and contrast go to the adjustment stage. Saturation is held here and pushed
 * to the SaturationFilter, on a slider scale ten times the filter's factor.
 */
package com.callalia.cartoonvideo.filters;

import android.content.Context;

import com.callalia.cartoonvideo.effects.MyEffect;

import project.android.imageprocessing.filter.GroupFilter;
import project.android.imageprocessing.filter.blend.ColourBlendFilter;
import project.android.imageprocessing.filter.colour.SaturationFilter;

public class ColoredCrosshatchFilter extends GroupFilter {
    BasicAdjustmentFilter basic = new BasicAdjustmentFilter();
    SaturationFilter color;
    /**
     * Filter factor; the default 0.9 reads back as 9 through getParameter.
     */
    float saturation = 0.9f;
    public ColoredCrosshatchFilter(final Context context, int resourceId, int scaling){

        CrossHatchFilter crosshatchFilter = new CrossHatchFilter(context,resourceId,scaling);
        color = new SaturationFilter(saturation);
        ColourBlendFilter colourBlendFilter = new ColourBlendFilter();
        basic.addTarget(crosshatchFilter);
        crosshatchFilter.addTarget(colourBlendFilter);
        color.addTarget(colourBlendFilter);
        colourBlendFilter.addTarget(this);

        colourBlendFilter.registerFilterLocation(crosshatchFilter, 0);
        colourBlendFilter.registerFilterLocation(color, 1);

        registerInitialFilter(basic);
        registerFilter(crosshatchFilter);
        registerInitialFilter(color);
        registerTerminalFilter(colourBlendFilter);
    }

    @Override
    public float getParameter(String key) {
        float ret = 0.0f;
        // Keys other than these three return 0.0, and the adjustment stage's own saturation cannot
        // be reached from this group.
        if (key.equals(MyEffect.SATURATION)) {
            ret = saturation*10.0f;
        }
        else if (key.equals(MyEffect.BRIGHTNESS)) {
            ret = basic.getParameter(key);
        }
        else if (key.equals(MyEffect.CONTRAST)) {
            ret = basic.getParameter(key);
        }
        return ret;
    }

    @Override
    public void setParameter(String key, float value) {
        if(key.equals(MyEffect.SATURATION)){
            // Slider 7 gives factor 0.7; the field is updated as well so getParameter reports the
            // new value.
            saturation = value/10.0F;
            color.setSaturation(saturation);
        }
        else if (key.equals(MyEffect.BRIGHTNESS)){
            basic.setParameter(key,value);
        }
        else if (key.equals(MyEffect.CONTRAST)){
            basic.setParameter(key,value);
        }
    }
}
