// Stand-in for the GPU image-processing library: keeps the last frame and writes it as a JPEG to a path.
package project.android.imageprocessing.output;

import android.content.Context;

public class JPGFileEndpoint extends OnDemandJPGFileEndpoint {
    private final boolean storeToMedia;

    /** The app passes increment false and names each file itself, so neither it nor filePath is kept. */
    public JPGFileEndpoint(Context context, boolean increment, String filePath, boolean storeToMedia) {
        super(context);
        this.storeToMedia = storeToMedia;
    }

    public void save2media(String path) {
        if (write(path) && storeToMedia) scan(path);
    }
}
