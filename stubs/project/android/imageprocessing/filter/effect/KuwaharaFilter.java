// Stand-in for the GPU image-processing library: Kuwahara painting (mean of the calmest of four quadrants).
package project.android.imageprocessing.filter.effect;

import project.android.imageprocessing.filter.BasicFilter;

public class KuwaharaFilter extends BasicFilter {
    private final int radius;
    private final int step;

    public KuwaharaFilter(int radius) {
        this(radius, 1);
    }

    /** Samples every step-th texel of each quadrant. */
    protected KuwaharaFilter(int radius, int step) {
        this.radius = radius;
        this.step = step;
    }

    @Override
    protected String getFragmentShader() {
        return HEAD + "const int R=" + radius + ";\nconst float S=" + step + ".0;\n"
                + "vec4 q(float dx,float dy){vec3 m=vec3(0.0);vec3 s=vec3(0.0);\n"
                + " for(int i=0;i<=R;i++)for(int j=0;j<=R;j++){vec3 c=px(dx*float(i)*S,dy*float(j)*S).rgb;m+=c;s+=c*c;}\n"
                + " float n=float((R+1)*(R+1));m/=n;s=s/n-m*m;return vec4(m,s.r+s.g+s.b);}\n"
                + "void main(){vec4 b=q(-1.0,-1.0);vec4 c=q(1.0,-1.0);if(c.a<b.a)b=c;\n"
                + " c=q(-1.0,1.0);if(c.a<b.a)b=c;c=q(1.0,1.0);if(c.a<b.a)b=c;gl_FragColor=vec4(b.rgb,1.0);}\n";
    }
}
