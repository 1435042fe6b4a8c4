// Stand-in for the GPU image-processing library: darken blend of slot 0 (a) with slot 1 (b).
package project.android.imageprocessing.filter.blend;

import project.android.imageprocessing.filter.MultiInputFilter;

public class DarkenBlendFilter extends MultiInputFilter {
    public DarkenBlendFilter() {
        super(2);
    }

    @Override
    protected String getFragmentShader() {
        return blend("vec4(min(a.rgb,b.rgb),a.a)");
    }
}
