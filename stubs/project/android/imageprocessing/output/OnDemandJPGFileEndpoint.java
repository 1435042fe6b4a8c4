// Stand-in for the GPU image-processing library: keeps the last frame and writes it as a JPEG when asked.
package project.android.imageprocessing.output;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.media.MediaScannerConnection;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;

import project.android.imageprocessing.helper.ImageHelper;
import project.android.imageprocessing.input.GLTextureOutputRenderer;

public class OnDemandJPGFileEndpoint implements GLTextureInputRenderer {
    private static final String TAG = "JPGFileEndpoint";
    private static final int QUALITY = 90;
    protected final Context context;
    private volatile Bitmap frame;

    public OnDemandJPGFileEndpoint(Context context) {
        this.context = context;
    }

    @Override
    public void newTextureReady(int texture, GLTextureOutputRenderer source, boolean newData) {
        Bitmap b = ImageHelper.textureToBitmap(texture);
        if (b != null) frame = b;
    }

    public void save2media(String path, int exifOrientationCode, boolean toMedia) {
        if (!write(path)) return;
        try {
            ExifInterface exif = new ExifInterface(path);
            exif.setAttribute(ExifInterface.TAG_ORIENTATION, Integer.toString(exifOrientationCode));
            exif.saveAttributes();
        } catch (IOException e) {
            Log.e(TAG, "exif " + path, e);
        }
        if (toMedia) scan(path);
    }

    /** Writes the last frame as a JPEG; false if there is none or writing failed. */
    protected boolean write(String path) {
        Bitmap b = frame;
        if (b == null) return false;
        try (FileOutputStream out = new FileOutputStream(path)) {
            return b.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
        } catch (IOException e) {
            Log.e(TAG, "write " + path, e);
            return false;
        }
    }

    protected void scan(String path) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }
}
