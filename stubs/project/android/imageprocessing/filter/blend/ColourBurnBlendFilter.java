// Stand-in for the GPU image-processing library's colour burn blend filter of two inputs.
package project.android.imageprocessing.filter.blend;

import project.android.imageprocessing.filter.MultiInputFilter;

public class ColourBurnBlendFilter extends MultiInputFilter {
    public ColourBurnBlendFilter() {
        super(2);
    }
}
