// Stand-in for the GPU image-processing library: sharpens by pushing each pixel away from its blur.
package project.android.imageprocessing.filter.processing;

import project.android.imageprocessing.filter.BasicFilter;

public class UnsharpMaskFilter extends BasicFilter {
    public UnsharpMaskFilter(float blurSize, float intensity) {
        setUniform("u_Blur", blurSize);
        setIntensity(intensity);
    }

    public void setIntensity(float intensity) {
        setUniform("u_Intensity", intensity);
    }

    @Override
    protected String getFragmentShader() {
        return shader("uniform float u_Blur;\nuniform float u_Intensity;\n", "vec4 c=px(0.0,0.0);"
                + "vec3 b=(px(-u_Blur,0.0).rgb+px(u_Blur,0.0).rgb+px(0.0,-u_Blur).rgb+px(0.0,u_Blur).rgb)*0.25;"
                + "gl_FragColor=vec4(clamp(mix(b,c.rgb,u_Intensity),0.0,1.0),c.a);");
    }
}
