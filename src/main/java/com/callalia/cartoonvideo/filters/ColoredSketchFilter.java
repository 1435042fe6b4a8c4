/*
 * Colours a line sketch: the input passes through a BasicAdjustmentFilter into a LineSketchFilter
 * built from the given resource and scaling, while a SaturationFilter takes the same input in
 * parallel. A colour blend joins them, with the sketch in slot 0 and the saturated copy in slot 1.
 * Saturation is kept here on a tenfold slider scale, and brightness and contrast are delegated.
 */
package com.callalia.cartoonvideo.filters;

import android.content.Context;

import com.callalia.cartoonvideo.effects.MyEffect;

import project.android.imageprocessing.filter.GroupFilter;
import project.android.imageprocessing.filter.blend.ColourBlendFilter;
import project.android.imageprocessing.filter.colour.SaturationFilter;

public class ColoredSketchFilter extends GroupFilter {
    /**
     * Factor handed to the SaturationFilter; the default 1.2 reads back as 12.
     */
    float saturation = 1.2f;
    SaturationFilter saturationFilter;
    BasicAdjustmentFilter basicAdjustmentFilter = new BasicAdjustmentFilter();

    public ColoredSketchFilter(final Context context,int resourceId,int scaling) {
        LineSketchFilter linesketchfilter = new LineSketchFilter(context,resourceId,scaling);
        saturationFilter = new SaturationFilter(saturation);
        ColourBlendFilter colourBlendFilter = new ColourBlendFilter();
        basicAdjustmentFilter.addTarget(linesketchfilter);
        linesketchfilter.addTarget(colourBlendFilter);
        saturationFilter.addTarget(colourBlendFilter);
        colourBlendFilter.addTarget(this);

        // Slot order sets which input the colour blend treats as the base and which as the colour
        // source.
        colourBlendFilter.registerFilterLocation(linesketchfilter, 0);
        colourBlendFilter.registerFilterLocation(saturationFilter, 1);

        registerInitialFilter(basicAdjustmentFilter);
        registerInitialFilter(saturationFilter);
        registerFilter(linesketchfilter);
        registerTerminalFilter(colourBlendFilter);
    }

    @Override
    public float getParameter(String key) {
        float ret = 0.0f;
        // Keys other than these three return 0.0.
        if (key.equals(MyEffect.SATURATION)) {
            ret = saturation*10.0f;
        }
        else if (key.equals(MyEffect.BRIGHTNESS)) {
            ret = basicAdjustmentFilter.getParameter(key);
        }
        else if (key.equals(MyEffect.CONTRAST)) {
            ret = basicAdjustmentFilter.getParameter(key);
        }
        return ret;
    }

    @Override
    public void setParameter(String key, float value) {
        if(key.equals(MyEffect.SATURATION)){
            // Slider 10 gives factor 1.0; there is no clamp, so negative slider values pass
            // straight to the filter.
            saturation = value/10.0F;
            saturationFilter.setSaturation(saturation);
        }
        else if (key.equals(MyEffect.BRIGHTNESS)){
            basicAdjustmentFilter.setParameter(key,value);
        }
        else if (key.equals(MyEffect.CONTRAST)){
            basicAdjustmentFilter.setParameter(key,value);
        }
    }
}
