// Stand-in for the GPU image-processing library's tone curve filter.
package project.android.imageprocessing.filter.colour;

import android.graphics.Point;

import project.android.imageprocessing.filter.BasicFilter;

public class ToneCurveFilter extends BasicFilter {
    public ToneCurveFilter(Point[] rgb, Point[] r, Point[] g, Point[] b) {}
}
