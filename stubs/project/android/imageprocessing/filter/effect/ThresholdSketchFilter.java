// Stand-in for the GPU image-processing library: black where the Sobel edge passes a threshold, else white.
package project.android.imageprocessing.filter.effect;

import project.android.imageprocessing.filter.BasicFilter;

public class ThresholdSketchFilter extends BasicFilter {
    public ThresholdSketchFilter(float threshold) {
        setUniform("u_Threshold", threshold);
    }

    @Override
    protected String getFragmentShader() {
        return shader("uniform float u_Threshold;\n", "gl_FragColor=vec4(vec3(1.0-step(u_Threshold,sobel())),1.0);");
    }
}
