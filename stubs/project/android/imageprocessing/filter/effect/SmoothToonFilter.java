// Stand-in for the GPU image-processing library's smooth toon filter.
package project.android.imageprocessing.filter.effect;

import project.android.imageprocessing.filter.BasicFilter;

public class SmoothToonFilter extends BasicFilter {
    public SmoothToonFilter(float threshold, float blurSize, float levels) {}

    public void setLevels(float levels) {}
}
