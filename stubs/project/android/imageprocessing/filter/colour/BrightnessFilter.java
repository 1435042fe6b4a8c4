// Stand-in for the GPU image-processing library: adds a brightness to each colour.
package project.android.imageprocessing.filter.colour;

import project.android.imageprocessing.filter.BasicFilter;

public class BrightnessFilter extends BasicFilter {
    public BrightnessFilter(float brightness) {
        setBrightness(brightness);
    }

    public void setBrightness(float brightness) {
        setUniform("u_Brightness", brightness);
    }

    @Override
    protected String getFragmentShader() {
        return shader("uniform float u_Brightness;\n", "vec4 c=px(0.0,0.0);gl_FragColor=vec4(c.rgb+u_Brightness,c.a);");
    }
}
