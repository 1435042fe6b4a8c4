/*
 * Builds a three-stage chain in which the group's input passes through a BasicAdjustmentFilter,
 * then a MonoUnsharpMaskFilter, then a FourTextureFilter built from the given resource, and that
 * last stage's output is the group's output. Only brightness and contrast are exposed, and both
 * are forwarded to the adjustment stage, which maps them to shader values.
 */
package com.callalia.cartoonvideo.filters;

import android.content.Context;

import com.callalia.cartoonvideo.effects.MyEffect;

import project.android.imageprocessing.filter.GroupFilter;

public class AdjustableLineSketchFilter extends GroupFilter {
    /**
     * Kept as a field so the parameter methods can reach the first stage after construction.
     */
    BasicAdjustmentFilter basicAdjustmentFilter = new BasicAdjustmentFilter();
    public AdjustableLineSketchFilter(final Context context,int resourceId){
        MonoUnsharpMaskFilter unsharpMaskFilter = new  MonoUnsharpMaskFilter(1,2);
        FourTextureFilter textureFilter = new FourTextureFilter(context,resourceId,1);

        basicAdjustmentFilter.addTarget(unsharpMaskFilter);
        unsharpMaskFilter.addTarget(textureFilter);
        textureFilter.addTarget(this);

        registerInitialFilter(basicAdjustmentFilter);
        registerFilter(unsharpMaskFilter);
        registerTerminalFilter(textureFilter);
    }

    @Override
    public float getParameter(String key) {
        // Keys other than brightness and contrast, saturation included, fall through and report
        // 0.0.
        float value = 0.0f;
        if (key.equals(MyEffect.BRIGHTNESS)) {
            value =  basicAdjustmentFilter.getParameter(key);
        }
        else if (key.equals(MyEffect.CONTRAST)) {
            value =  basicAdjustmentFilter.getParameter(key);
        }
        return value;
    }

    @Override
    public void setParameter(String key, float value) {
        // Other keys are ignored, so the adjustment stage's saturation stays at its default in
        // this group.
        if (key.equals(MyEffect.BRIGHTNESS)) {
            basicAdjustmentFilter.setParameter(key, value);
        }
        else if (key.equals(MyEffect.CONTRAST)) {
            basicAdjustmentFilter.setParameter(key, value);
        }
    }
}
