// Stand-in for the GPU image-processing library's darken blend filter of two inputs.
package project.android.imageprocessing.filter.blend;

import project.android.imageprocessing.filter.MultiInputFilter;

public class DarkenBlendFilter extends MultiInputFilter {
    public DarkenBlendFilter() {
        super(2);
    }
}
