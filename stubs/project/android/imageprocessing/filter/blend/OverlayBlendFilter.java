// Stand-in for the GPU image-processing library: overlay blend of slot 0 (a) with slot 1 (b).
package project.android.imageprocessing.filter.blend;

import project.android.imageprocessing.filter.MultiInputFilter;

public class OverlayBlendFilter extends MultiInputFilter {
    public OverlayBlendFilter() {
        super(2);
    }

    @Override
    protected String getFragmentShader() {
        return blend("vec4(mix(2.0*a.rgb*b.rgb,1.0-2.0*(1.0-a.rgb)*(1.0-b.rgb),step(0.5,a.rgb)),a.a)");
    }
}
