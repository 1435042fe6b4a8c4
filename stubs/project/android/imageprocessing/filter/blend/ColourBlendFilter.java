// Stand-in for the GPU image-processing library: colour blend: hue and saturation of slot 1 (b), luminance of slot 0 (a).
package project.android.imageprocessing.filter.blend;

import project.android.imageprocessing.filter.MultiInputFilter;

public class ColourBlendFilter extends MultiInputFilter {
    public ColourBlendFilter() {
        super(2);
    }

    @Override
    protected String getFragmentShader() {
        return blend("vec4(clamp(b.rgb+dot(a.rgb-b.rgb,W),0.0,1.0),a.a)");
    }
}
