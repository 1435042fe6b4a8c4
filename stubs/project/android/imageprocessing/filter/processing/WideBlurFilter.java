// Stand-in for the GPU image-processing library: 3x3 box blur with taps a given distance apart (in texture coordinates).
package project.android.imageprocessing.filter.processing;

import project.android.imageprocessing.filter.BasicFilter;

public class WideBlurFilter extends BasicFilter {
    public WideBlurFilter(float blur) {
        setBlur(blur);
    }

    public void setBlur(float blur) {
        setUniform("u_Blur", blur);
    }

    @Override
    protected String getFragmentShader() {
        return shader("uniform float u_Blur;\n", "vec3 s=vec3(0.0);for(int i=-1;i<=1;i++)for(int j=-1;j<=1;j++)"
                + "s+=texture2D(u_Texture0,v_TexCoord+vec2(float(i),float(j))*u_Blur).rgb;gl_FragColor=vec4(s/9.0,1.0);");
    }
}
