// Stand-in for the GPU image-processing library: smoothed, quantized colours with black edges.
package project.android.imageprocessing.filter.effect;

import project.android.imageprocessing.filter.BasicFilter;

public class SmoothToonFilter extends BasicFilter {
    /** threshold: edge strength drawn black; blurSize: smoothing reach in texels; levels: colour steps. */
    public SmoothToonFilter(float threshold, float blurSize, float levels) {
        setUniform("u_Threshold", threshold);
        setUniform("u_Blur", blurSize);
        setLevels(levels);
    }

    public void setLevels(float levels) {
        setUniform("u_Levels", levels);
    }

    @Override
    protected String getFragmentShader() {
        return shader("uniform float u_Threshold;\nuniform float u_Blur;\nuniform float u_Levels;\n",
                "vec3 c=(4.0*px(0.0,0.0).rgb+px(-u_Blur,0.0).rgb+px(u_Blur,0.0).rgb+px(0.0,-u_Blur).rgb+px(0.0,u_Blur).rgb)/8.0;"
                + "c=floor(c*u_Levels+0.5)/u_Levels;gl_FragColor=vec4(c*(1.0-step(u_Threshold,sobel())),1.0);");
    }
}
