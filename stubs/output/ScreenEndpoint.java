// Stand-in for the screen output of the GPU image-processing library: shows each frame, and feeds it to a video encoder while recording.
package output;

import android.graphics.Bitmap;

import encoder.MediaVideoEncoder;
import project.android.imageprocessing.FastImageProcessingPipeline;
import project.android.imageprocessing.helper.ImageHelper;
import project.android.imageprocessing.input.GLTextureOutputRenderer;
import project.android.imageprocessing.output.GLTextureInputRenderer;

public class ScreenEndpoint implements GLTextureInputRenderer {
    private final FastImageProcessingPipeline pipeline;
    private MediaVideoEncoder encoder;

    public ScreenEndpoint(FastImageProcessingPipeline pipeline) {
        this.pipeline = pipeline;
    }

    public void startRecording(MediaVideoEncoder encoder) {
        this.encoder = encoder;
    }

    public void stopRecording() {
        encoder = null;
    }

    @Override
    public void newTextureReady(int texture, GLTextureOutputRenderer source, boolean newData) {
        Bitmap b = ImageHelper.textureToBitmap(texture);
        pipeline.getView().showFrame(b);
        if (encoder != null) encoder.encodeFrame(b);
    }
}
