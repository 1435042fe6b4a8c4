// Stand-in for the GPU image-processing library's emboss filter.
package project.android.imageprocessing.filter.effect;

import project.android.imageprocessing.filter.BasicFilter;

public class EmbossFilter extends BasicFilter {
    public EmbossFilter(float intensity) {}
}
