// Stand-in for the GPU image-processing library: tone curves (through control points) applied by a 256x1 lookup texture.
package project.android.imageprocessing.filter.colour;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;

import project.android.imageprocessing.filter.BasicFilter;
import project.android.imageprocessing.helper.ImageHelper;

public class ToneCurveFilter extends BasicFilter {
    private final Bitmap curves;
    private int curveTexture;

    /** Points on 0..255, sorted by x; the r, g, b curves act after the rgb one. */
    public ToneCurveFilter(Point[] rgb, Point[] r, Point[] g, Point[] b) {
        int[] all = curve(rgb), cr = curve(r), cg = curve(g), cb = curve(b);
        int[] px = new int[256];
        for (int x = 0; x < 256; x++) px[x] = Color.rgb(cr[all[x]], cg[all[x]], cb[all[x]]);
        curves = Bitmap.createBitmap(px, 256, 1, Bitmap.Config.ARGB_8888);
    }

    /** Linear through the points, flat outside them. */
    private static int[] curve(Point[] p) {
        int[] c = new int[256];
        for (int x = 0; x < 256; x++) {
            Point a = p[0], b = p[p.length - 1];
            for (Point q : p) if (q.x <= x) a = q;
            for (int k = p.length - 1; k >= 0; k--) if (p[k].x >= x) b = p[k];
            int y = b.x == a.x ? a.y : a.y + (b.y - a.y) * (x - a.x) / (b.x - a.x);
            c[x] = Math.max(0, Math.min(255, y));
        }
        return c;
    }

    @Override
    protected String getFragmentShader() {
        return shader("uniform sampler2D u_Texture1;\n", "vec4 c=px(0.0,0.0);gl_FragColor=vec4("
                + "texture2D(u_Texture1,vec2(c.r,0.5)).r,texture2D(u_Texture1,vec2(c.g,0.5)).g,texture2D(u_Texture1,vec2(c.b,0.5)).b,c.a);");
    }

    @Override
    protected void passShaderValues() {
        super.passShaderValues();
        if (curveTexture == 0) curveTexture = ImageHelper.bitmapToTexture(curves);
        bindTexture(1, curveTexture);
    }

    @Override
    public void destroy() {
        super.destroy();
        if (curveTexture != 0) ImageHelper.deleteTexture(curveTexture);
        curveTexture = 0;
    }
}
