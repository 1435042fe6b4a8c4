// Stand-in for the GPU image-processing library's brightness filter.
package project.android.imageprocessing.filter.colour;

import project.android.imageprocessing.filter.BasicFilter;

public class BrightnessFilter extends BasicFilter {
    public BrightnessFilter(float brightness) {}

    public void setBrightness(float brightness) {}
}
