// Stand-in for the GPU image-processing library's unsharp mask filter.
package project.android.imageprocessing.filter.processing;

import project.android.imageprocessing.filter.BasicFilter;

public class UnsharpMaskFilter extends BasicFilter {
    public UnsharpMaskFilter(float blurSize, float intensity) {}

    public void setIntensity(float intensity) {}
}
