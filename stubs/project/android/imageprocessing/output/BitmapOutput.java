// Stand-in for the GPU image-processing library: hands a copy of each frame to a callback.
package project.android.imageprocessing.output;

import android.graphics.Bitmap;

import project.android.imageprocessing.helper.ImageHelper;
import project.android.imageprocessing.input.GLTextureOutputRenderer;

public class BitmapOutput implements GLTextureInputRenderer {
    public interface BitmapOutputCallback {
        void bitmapCreated(Bitmap bitmap);
    }

    private final BitmapOutputCallback callback;

    public BitmapOutput(BitmapOutputCallback callback) {
        this.callback = callback;
    }

    @Override
    public void newTextureReady(int texture, GLTextureOutputRenderer source, boolean newData) {
        Bitmap b = ImageHelper.textureToBitmap(texture);
        if (b != null) callback.bitmapCreated(b.copy(Bitmap.Config.ARGB_8888, false));
    }
}
