// Stand-in for the GPU image-processing library: white above a luminance threshold, black below.
package project.android.imageprocessing.filter.colour;

import project.android.imageprocessing.filter.BasicFilter;

public class LuminanceThresholdFilter extends BasicFilter {
    public LuminanceThresholdFilter(float threshold) {
        setUniform("u_Threshold", threshold);
    }

    @Override
    protected String getFragmentShader() {
        return shader("uniform float u_Threshold;\n", "gl_FragColor=vec4(vec3(step(u_Threshold,lum(0.0,0.0))),1.0);");
    }
}
