// Stand-in for the GPU image-processing library: a still image as the root of a pipeline.
package project.android.imageprocessing.input;

import android.graphics.Bitmap;

import project.android.imageprocessing.FastImageProcessingView;
import project.android.imageprocessing.helper.ImageHelper;

public class ImageResourceInput extends GLTextureOutputRenderer {
    private int texture;

    public ImageResourceInput(FastImageProcessingView view, Bitmap bitmap) {
        setImage(bitmap);
    }

    public void setImage(Bitmap bitmap) {
        if (texture != 0) ImageHelper.deleteTexture(texture);
        Bitmap b = rotated(bitmap);
        width = b.getWidth();
        height = b.getHeight();
        texture = ImageHelper.bitmapToTexture(b);
    }

    @Override
    public void onDrawFrame() {
        handOn(texture);
    }
}
