// Stand-in for the GPU image-processing library's fast Kuwahara painting filter.
package project.android.imageprocessing.filter.effect;

public class FastKuwaharaFilter extends KuwaharaFilter {
    public FastKuwaharaFilter(int radius) {
        super(radius);
    }
}
