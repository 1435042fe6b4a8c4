/*
 * Sharpens and stylises frames: the input goes through a BasicAdjustmentFilter, then a
 * MonoUnsharpMaskFilter, then a GenericFilter whose fragment shader text is read from the raw
 * comics resource. All parameter keys are passed to the adjustment stage.
 */
package com.callalia.cartoonvideo.filters;

import android.content.Context;

import com.callalia.cartoonvideo.R;
import com.callalia.cartoonvideo.RawResourceReader;

import project.android.imageprocessing.filter.GenericFilter;
import project.android.imageprocessing.filter.GroupFilter;

public class ComicsFilter extends GroupFilter {
    BasicAdjustmentFilter basicAdjustmentFilter = new BasicAdjustmentFilter();

    public ComicsFilter(final Context context){
        MonoUnsharpMaskFilter unsharpMaskFilter =  new MonoUnsharpMaskFilter(1,1.0f);
        GenericFilter comicsShaderFilter = new GenericFilter();
        // The shader source is loaded once, in the constructor, so the Context is needed only
        // here.
        String fragmentShader = RawResourceReader.readTextFileFromRawResource(context, R.raw.comics);
        comicsShaderFilter.setFragmentShader(fragmentShader);

        basicAdjustmentFilter.addTarget(unsharpMaskFilter);
        unsharpMaskFilter.addTarget(comicsShaderFilter);
        comicsShaderFilter.addTarget(this);

        registerInitialFilter(basicAdjustmentFilter);
        registerFilter(unsharpMaskFilter);
        registerTerminalFilter(comicsShaderFilter);
    }

    @Override
    public float getParameter(String key) {
        return  basicAdjustmentFilter.getParameter(key);
    }

    @Override
    public void setParameter(String key, float value) {
        basicAdjustmentFilter.setParameter(key,value);
    }
}
