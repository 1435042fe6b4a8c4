// Stand-in for the GPU image-processing library's adaptive threshold filter.
package project.android.imageprocessing.filter.colour;

import project.android.imageprocessing.filter.BasicFilter;

public class AdaptiveThresholdFilter extends BasicFilter {
}
