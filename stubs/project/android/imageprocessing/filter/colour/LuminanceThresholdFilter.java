// Stand-in for the GPU image-processing library's luminance threshold filter.
package project.android.imageprocessing.filter.colour;

import project.android.imageprocessing.filter.BasicFilter;

public class LuminanceThresholdFilter extends BasicFilter {
    public LuminanceThresholdFilter(float threshold) {}
}
