// Stand-in for the GPU image-processing library: camera preview frames (NV21) turned into Bitmap textures.
package project.android.imageprocessing.input;

import android.graphics.Bitmap;
import android.hardware.Camera;
import android.view.MotionEvent;

import project.android.imageprocessing.FastImageProcessingView;
import project.android.imageprocessing.helper.ImageHelper;

public class CameraPreviewInput extends GLTextureOutputRenderer implements Camera.PreviewCallback {
    protected final FastImageProcessingView view;
    protected Camera camera;
    private boolean front;
    private int texture = -1;

    public CameraPreviewInput(FastImageProcessingView view) {
        this.view = view;
    }

    // Opens the camera facing the chosen way (camera 0 when none or only one is listed) and starts its preview.
    public void onResume() {
        int want = front ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        int id = 0;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == want) {
                id = i;
                break;
            }
        }
        camera = Camera.open(id);
        camera.setPreviewCallback(this);
        camera.startPreview();
        onCameraOpened(camera.getParameters().getPreviewSize());
    }

    public void onPause() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    public void switchCamera(boolean front) {
        this.front = front;
        if (camera != null) {
            onPause();
            onResume();
        }
    }

    public void onTouchEvent(MotionEvent e) {
        int a = e.getActionMasked();
        if (camera != null && (a == MotionEvent.ACTION_DOWN || a == MotionEvent.ACTION_UP))
            camera.autoFocus((ok, c) -> { });
    }

    // Hook for subclasses, called each time the camera has opened.
    protected void onCameraOpened(Camera.Size previewSize) {
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera cam) {
        Camera.Size s = cam.getParameters().getPreviewSize();
        Bitmap b = rotated(nv21ToBitmap(data, s.width, s.height));
        if (texture != -1) ImageHelper.deleteTexture(texture);
        texture = ImageHelper.bitmapToTexture(b);
        width = b.getWidth();
        height = b.getHeight();
        view.requestRender();
    }

    @Override
    public void onDrawFrame() {
        if (texture != -1) handOn(texture);
    }

    // NV21: a full Y plane, then V/U pairs for each 2x2 block; BT.601 in fixed point (x1024).
    private static Bitmap nv21ToBitmap(byte[] d, int w, int h) {
        int[] px = new int[w * h];
        for (int j = 0; j < h; j++) {
            int row = w * h + (j >> 1) * w;
            for (int i = 0; i < w; i++) {
                int y = Math.max((d[j * w + i] & 0xff) - 16, 0) * 1192;
                int v = (d[row + (i & ~1)] & 0xff) - 128, u = (d[row + (i & ~1) + 1] & 0xff) - 128;
                px[j * w + i] = 0xff000000 | clamp(y + 1634 * v) << 16
                        | clamp(y - 833 * v - 400 * u) << 8 | clamp(y + 2066 * u);
            }
        }
        return Bitmap.createBitmap(px, w, h, Bitmap.Config.ARGB_8888);
    }

    private static int clamp(int c) {
        return Math.min(Math.max(c >> 10, 0), 255);
    }
}
