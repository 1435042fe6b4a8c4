// Stand-in for the GPU image-processing library: keeps the last frame and writes it as a JPEG to a path.
package project.android.imageprocessing.output;

import android.content.Context;

public class JPGFileEndpoint extends OnDemandJPGFileEndpoint {
    private final boolean increment, storeToMedia;
    private int count;

    public JPGFileEndpoint(Context context, boolean increment, String filePath, boolean storeToMedia) {
        super(context);
        this.increment = increment;
        this.storeToMedia = storeToMedia;
    }

    /** With increment, each save puts a counter before ".jpg". */
    private String name(String path) {
        return increment ? path.replaceFirst("\\.jpg$", "_" + count++ + ".jpg") : path;
    }

    public void save2media(String path) {
        String p = name(path);
        if (write(p) && storeToMedia) scan(p);
    }
}
