// Stand-in for the GPU image-processing library: mixes grey and colour by a saturation.
package project.android.imageprocessing.filter.colour;

import project.android.imageprocessing.filter.BasicFilter;

public class SaturationFilter extends BasicFilter {
    public SaturationFilter(float saturation) {
        setSaturation(saturation);
    }

    public void setSaturation(float saturation) {
        setUniform("u_Saturation", saturation);
    }

    @Override
    protected String getFragmentShader() {
        return shader("uniform float u_Saturation;\n",
                "vec4 c=px(0.0,0.0);gl_FragColor=vec4(mix(vec3(dot(c.rgb,W)),c.rgb,u_Saturation),c.a);");
    }
}
