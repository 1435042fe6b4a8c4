// Stand-in for the GPU image-processing library: sepia colour matrix.
package project.android.imageprocessing.filter.colour;

import project.android.imageprocessing.filter.BasicFilter;

public class SepiaFilter extends BasicFilter {
    @Override
    protected String getFragmentShader() {
        return shader("", "vec4 c=px(0.0,0.0);"
                + "gl_FragColor=vec4(clamp(c.rgb*mat3(0.393,0.769,0.189,0.349,0.686,0.168,0.272,0.534,0.131),0.0,1.0),c.a);");
    }
}
