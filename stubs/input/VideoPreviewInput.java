// Stand-in for the video camera input of the GPU image-processing library: reports the preview size, picks the video size.
package input;

import android.hardware.Camera;
import android.preference.PreferenceManager;

import output.ImageProcessingView;
import project.android.imageprocessing.input.CameraPreviewInput;

public class VideoPreviewInput extends CameraPreviewInput {
    public interface ResolutionChangedListener {
        void onResolutionChanged();

        void setViewSize(Camera.Size size);
    }

    private final ResolutionChangedListener listener;

    public VideoPreviewInput(ImageProcessingView view, ResolutionChangedListener listener) {
        super(view);
        this.listener = listener;
    }

    @Override
    protected void onCameraOpened(Camera.Size previewSize) {
        listener.setViewSize(previewSize);
    }

    // Takes the supported preview size nearest 1280x720 ("hd_video") or 640x480, then has the listener rebuild its filter.
    public void setResolutionForVideo() {
        boolean hd = PreferenceManager.getDefaultSharedPreferences(view.getContext()).getBoolean("hd_video", false);
        int w = hd ? 1280 : 640, h = hd ? 720 : 480;
        Camera.Parameters p = camera.getParameters();
        Camera.Size best = null;
        for (Camera.Size s : p.getSupportedPreviewSizes())
            if (best == null || Math.abs(s.width - w) + Math.abs(s.height - h)
                    < Math.abs(best.width - w) + Math.abs(best.height - h)) best = s;
        if (best != null && !best.equals(p.getPreviewSize())) {
            camera.stopPreview();
            p.setPreviewSize(best.width, best.height);
            camera.setParameters(p);
            camera.startPreview();
        }
        listener.onResolutionChanged();
    }
}
