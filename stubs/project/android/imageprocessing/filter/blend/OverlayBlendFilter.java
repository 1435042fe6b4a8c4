// Stand-in for the GPU image-processing library's overlay blend filter of two inputs.
package project.android.imageprocessing.filter.blend;

import project.android.imageprocessing.filter.MultiInputFilter;

public class OverlayBlendFilter extends MultiInputFilter {
    public OverlayBlendFilter() {
        super(2);
    }
}
