// Stand-in for the GPU image-processing library: soft light blend of slot 0 (a) with slot 1 (b).
package project.android.imageprocessing.filter.blend;

import project.android.imageprocessing.filter.MultiInputFilter;

public class SoftLightBlendFilter extends MultiInputFilter {
    public SoftLightBlendFilter() {
        super(2);
    }

    @Override
    protected String getFragmentShader() {
        return blend("vec4(a.rgb*(a.rgb+2.0*b.rgb*(1.0-a.rgb)),a.a)");
    }
}
