// Stand-in for the GPU image-processing library: emboss convolution of a given intensity.
package project.android.imageprocessing.filter.effect;

import project.android.imageprocessing.filter.BasicFilter;

public class EmbossFilter extends BasicFilter {
    public EmbossFilter(float intensity) {
        setUniform("u_Intensity", intensity);
    }

    @Override
    protected String getFragmentShader() {
        return shader("uniform float u_Intensity;\n", "vec4 c=px(0.0,0.0);"
                + "vec3 d=2.0*(px(1.0,1.0).rgb-px(-1.0,-1.0).rgb)+px(1.0,0.0).rgb-px(-1.0,0.0).rgb+px(0.0,1.0).rgb-px(0.0,-1.0).rgb;"
                + "gl_FragColor=vec4(c.rgb+u_Intensity*d,c.a);");
    }
}
