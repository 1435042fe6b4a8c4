// Stand-in for the GPU image-processing library's soft light blend filter of two inputs.
package project.android.imageprocessing.filter.blend;

import project.android.imageprocessing.filter.MultiInputFilter;

public class SoftLightBlendFilter extends MultiInputFilter {
    public SoftLightBlendFilter() {
        super(2);
    }
}
