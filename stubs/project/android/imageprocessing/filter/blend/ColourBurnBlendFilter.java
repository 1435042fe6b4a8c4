// Stand-in for the GPU image-processing library: colour burn blend of slot 0 (a) with slot 1 (b).
package project.android.imageprocessing.filter.blend;

import project.android.imageprocessing.filter.MultiInputFilter;

public class ColourBurnBlendFilter extends MultiInputFilter {
    public ColourBurnBlendFilter() {
        super(2);
    }

    @Override
    protected String getFragmentShader() {
        return blend("vec4(clamp(1.0-(1.0-a.rgb)/max(b.rgb,0.001),0.0,1.0),a.a)");
    }
}
