/*
 * Blends a sketch of the input with a more saturated copy of it: SketchFilter output goes to slot
 * 0 and a SaturationFilter at 1.4 to slot 1 of a burn blend whose output is the group's. The
 * colorful flag picks the blend: colour burn when true, linear burn otherwise. No parameter
 * methods are overridden, so the stages keep their construction settings.
 */
package com.callalia.cartoonvideo.filters;

import project.android.imageprocessing.filter.GroupFilter;
import project.android.imageprocessing.filter.MultiInputFilter;
import project.android.imageprocessing.filter.blend.ColourBurnBlendFilter;
import project.android.imageprocessing.filter.blend.LinearBurnBlendFilter;
import project.android.imageprocessing.filter.colour.SaturationFilter;
import project.android.imageprocessing.filter.effect.SketchFilter;

public class BurnSketchFilter extends GroupFilter {

    public BurnSketchFilter(boolean colorful) {

        SketchFilter sketchfilter = new SketchFilter();
        SaturationFilter saturationFilter = new SaturationFilter(1.4f);
        // Typed as MultiInputFilter so either blend class fits the same wiring below.
        final MultiInputFilter burnBlendFilter;
        if (colorful){
            burnBlendFilter = new  ColourBurnBlendFilter();
        }
        else {
            burnBlendFilter = new LinearBurnBlendFilter();
        }
        sketchfilter.addTarget(burnBlendFilter);
        saturationFilter.addTarget(burnBlendFilter);
        burnBlendFilter.addTarget(this);
        burnBlendFilter.registerFilterLocation(sketchfilter, 0);
        burnBlendFilter.registerFilterLocation(saturationFilter, 1);

        registerInitialFilter(sketchfilter);
        registerInitialFilter(saturationFilter);
        registerTerminalFilter(burnBlendFilter);
    }
}
