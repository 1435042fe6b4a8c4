// Stand-in for the GPU image-processing library: the luminance tinted by a colour (overlay), mixed by intensity.
package project.android.imageprocessing.filter.colour;

import project.android.imageprocessing.filter.BasicFilter;

public class MonochromeFilter extends BasicFilter {
    public MonochromeFilter(float[] color, float intensity) {
        setColorls(color[0], color[1], color[2]);
        setUniform("u_Intensity", intensity);
    }

    public void setColorls(float r, float g, float b) {
        setUniform("u_Color", r, g, b);
    }

    @Override
    protected String getFragmentShader() {
        return shader("uniform vec3 u_Color;\nuniform float u_Intensity;\n",
                "vec4 c=px(0.0,0.0);float l=dot(c.rgb,W);"
                + "vec3 o=mix(2.0*l*u_Color,1.0-2.0*(1.0-l)*(1.0-u_Color),step(0.5,l));"
                + "gl_FragColor=vec4(mix(c.rgb,o,u_Intensity),c.a);");
    }
}
