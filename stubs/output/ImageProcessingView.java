// Stand-in for the recording view of the GPU image-processing library: the preview view that is handed the video encoder.
package output;

import android.content.Context;
import android.util.AttributeSet;

import encoder.MediaVideoEncoder;
import project.android.imageprocessing.FastImageProcessingView;

public class ImageProcessingView extends FastImageProcessingView {
    public ImageProcessingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoEncoder(MediaVideoEncoder encoder, Integer texture) {}
}
