// Stand-in for the GPU image-processing library: linear burn blend of slot 0 (a) with slot 1 (b).
package project.android.imageprocessing.filter.blend;

import project.android.imageprocessing.filter.MultiInputFilter;

public class LinearBurnBlendFilter extends MultiInputFilter {
    public LinearBurnBlendFilter() {
        super(2);
    }

    @Override
    protected String getFragmentShader() {
        return blend("vec4(clamp(a.rgb+b.rgb-1.0,0.0,1.0),a.a)");
    }
}
