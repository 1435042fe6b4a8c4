// Stand-in for the GPU image-processing library's colour blend filter of two inputs.
package project.android.imageprocessing.filter.blend;

import project.android.imageprocessing.filter.MultiInputFilter;

public class ColourBlendFilter extends MultiInputFilter {
    public ColourBlendFilter() {
        super(2);
    }
}
