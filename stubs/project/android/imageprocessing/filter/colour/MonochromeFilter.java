// Stand-in for the GPU image-processing library's monochrome filter.
package project.android.imageprocessing.filter.colour;

import project.android.imageprocessing.filter.BasicFilter;

public class MonochromeFilter extends BasicFilter {
    public MonochromeFilter(float[] color, float intensity) {}

    public void setColorls(float r, float g, float b) {}
}
