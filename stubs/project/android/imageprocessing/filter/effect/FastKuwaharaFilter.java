// Stand-in for the GPU image-processing library: Kuwahara painting with sparser sampling.
package project.android.imageprocessing.filter.effect;

public class FastKuwaharaFilter extends KuwaharaFilter {
    public FastKuwaharaFilter(int radius) {
        super(radius, 2);
    }
}
