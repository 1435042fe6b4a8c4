// Stand-in for the GPU image-processing library's Kuwahara painting filter.
package project.android.imageprocessing.filter.effect;

import project.android.imageprocessing.filter.BasicFilter;

public class KuwaharaFilter extends BasicFilter {
    public KuwaharaFilter(int radius) {}
}
