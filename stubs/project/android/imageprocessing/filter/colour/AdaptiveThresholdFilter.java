// Stand-in for the GPU image-processing library: black where a pixel is darker than its neighbourhood.
package project.android.imageprocessing.filter.colour;

import project.android.imageprocessing.filter.BasicFilter;

public class AdaptiveThresholdFilter extends BasicFilter {
    @Override
    protected String getFragmentShader() {
        return shader("", "float m=0.0;for(int i=-2;i<=2;i++)for(int j=-2;j<=2;j++)m+=lum(float(i),float(j));"
                + "gl_FragColor=vec4(vec3(step(m/25.0-0.05,lum(0.0,0.0))),1.0);");
    }
}
