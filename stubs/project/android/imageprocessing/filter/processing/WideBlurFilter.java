// Stand-in for the GPU image-processing library's wide blur filter.
package project.android.imageprocessing.filter.processing;

import project.android.imageprocessing.filter.BasicFilter;

public class WideBlurFilter extends BasicFilter {
    public WideBlurFilter(float blur) {}

    public void setBlur(float blur) {}
}
