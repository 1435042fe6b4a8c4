/*
 * Builds a cartoon look from two joined paths. The input is sharpened, tinted by a
 * MonochromeFilter and posterised by a SmoothToonFilter, then soft-light blended with an
 * adaptive-threshold image. That result passes through a FourTextureFilter and is colour-blended
 * with a SaturationFilter copy of the input. Four slider keys map onto the stages held as fields,
 * which is why those stages outlive the constructor while the threshold and blend filters stay
 * local.
 */
package com.callalia.cartoonvideo.filters;

import android.content.Context;

import com.callalia.cartoonvideo.effects.MyEffect;

import project.android.imageprocessing.filter.GroupFilter;
import project.android.imageprocessing.filter.blend.ColourBlendFilter;
import project.android.imageprocessing.filter.blend.SoftLightBlendFilter;
import project.android.imageprocessing.filter.colour.AdaptiveThresholdFilter;
import project.android.imageprocessing.filter.colour.MonochromeFilter;
import project.android.imageprocessing.filter.colour.SaturationFilter;
import project.android.imageprocessing.filter.effect.SmoothToonFilter;
import project.android.imageprocessing.filter.processing.UnsharpMaskFilter;

public class FourCartoonFilter extends GroupFilter {
    /**
     * Each value field mirrors a stage setting so getParameter can report it without querying the
     * stage.
     */
    float saturation = 1.3f;
    UnsharpMaskFilter unsharpMaskFilter;
    float sharpness = 2.0f;
    MonochromeFilter monochromeFilter;
    /**
     * Grey level for the monochrome tint, used for all three channels.
     */
    float dark = 0.35f;
    SaturationFilter saturationFilter;

    SmoothToonFilter smoothToonFilter;
    int levels = 5;
    public FourCartoonFilter(final Context context,int resourceId,int scaling){
        AdaptiveThresholdFilter adaptiveThresholdFilter = new AdaptiveThresholdFilter();
        // Built from the field defaults so the first getParameter calls match the settings the
        // stages start with.
        unsharpMaskFilter = new UnsharpMaskFilter(1.0f,sharpness);
        monochromeFilter = new MonochromeFilter(new float[]{dark,dark,dark},1.0f);
        smoothToonFilter = new SmoothToonFilter(0.27f,0.9f,levels);
        SoftLightBlendFilter softLightBlendFilter = new SoftLightBlendFilter();
        unsharpMaskFilter.addTarget(monochromeFilter);
        monochromeFilter.addTarget(smoothToonFilter);
        smoothToonFilter.addTarget(softLightBlendFilter);
        adaptiveThresholdFilter.addTarget(softLightBlendFilter);

        // The toon image is slot 0 and the threshold image is slot 1 of the soft-light blend.
        softLightBlendFilter.registerFilterLocation(smoothToonFilter, 0);
        softLightBlendFilter.registerFilterLocation(adaptiveThresholdFilter, 1);
        FourTextureFilter textureFilter = new FourTextureFilter(context,resourceId,scaling);
        saturationFilter = new SaturationFilter(saturation);

        softLightBlendFilter.addTarget(textureFilter);

        ColourBlendFilter colourBlendFilter = new ColourBlendFilter();
        textureFilter.addTarget(colourBlendFilter);
        saturationFilter.addTarget(colourBlendFilter);
        colourBlendFilter.addTarget(this);
        // The textured cartoon is slot 0 and the saturated input is slot 1 of the colour blend.
        colourBlendFilter.registerFilterLocation(textureFilter, 0);
        colourBlendFilter.registerFilterLocation(saturationFilter, 1);

        registerInitialFilter(unsharpMaskFilter);
        registerInitialFilter(adaptiveThresholdFilter);
        registerFilter(monochromeFilter);
        registerInitialFilter(saturationFilter);
        registerFilter(softLightBlendFilter);
        registerFilter(textureFilter);
        registerFilter(smoothToonFilter);
        registerTerminalFilter(colourBlendFilter);
    }

    @Override
    public float getParameter(String key) {
        float ret = 0.0f;
        if (key.equals(MyEffect.SATURATION)) {
            ret = saturation*10.0f;
        }
        else if (key.equals(MyEffect.LEVELS)) {
            // Levels are shown offset by 3, so the default 5 reads as 2.
            ret = levels-3;
        }
        else if (key.equals(MyEffect.BRIGHTNESS)){
            // The default 0.35 reads as (0.35 - 0.2) × 40 = 6.
            ret = (dark-0.2f)*40.0f;
        }
        else if (key.equals(MyEffect.CONTRAST)){
            // Contrast is the unsharp intensity itself, with no rescaling.
            ret = sharpness;
        }
        return ret;
    }

    @Override
    public void setParameter(String key, float value) {
        if(key.equals(MyEffect.SATURATION)){
            // Slider 13 gives factor 1.3; the field is kept in step for getParameter.
            saturation = value/10.0F;
            saturationFilter.setSaturation(saturation);
        }
        else if (key.equals(MyEffect.LEVELS)){
            // The cast truncates toward zero: 2.9 gives (int)5.9 = 5 and -3.5 gives (int)-0.5 = 0.
            // Nothing is clamped.
            levels = (int)(value+3.0f);
            smoothToonFilter.setLevels(levels);
        }
        else if (key.equals(MyEffect.BRIGHTNESS)){
            // Slider 6 gives 0.2 + 6/40 = 0.35, the default; the same grey goes to all three
            // channels.
            dark = 0.2f+value/40.0f;
            monochromeFilter.setColorls(dark,dark,dark);
        }
        else if (key.equals(MyEffect.CONTRAST)){
            // The field is updated alongside the stage so getParameter returns the value just set.
            sharpness = value;
            unsharpMaskFilter.setIntensity(value);
        }
    }
}
