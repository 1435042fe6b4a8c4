// Stand-in for the GPU image-processing library: dark Sobel edges on white.
package project.android.imageprocessing.filter.effect;

import project.android.imageprocessing.filter.BasicFilter;

public class SketchFilter extends BasicFilter {
    @Override
    protected String getFragmentShader() {
        return shader("", "gl_FragColor=vec4(vec3(1.0-sobel()),1.0);");
    }
}
