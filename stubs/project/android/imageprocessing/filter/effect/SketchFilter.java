// Stand-in for the GPU image-processing library's Sobel sketch filter.
package project.android.imageprocessing.filter.effect;

import project.android.imageprocessing.filter.BasicFilter;

public class SketchFilter extends BasicFilter {
}
