// Stand-in for the GPU image-processing library: a plain view in place of the GL surface; shows the last frame.
package project.android.imageprocessing;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public class FastImageProcessingView extends View {
    private FastImageProcessingPipeline pipeline;
    private volatile Bitmap lastFrame;
    private final Rect dst = new Rect();

    public FastImageProcessingView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setPipeline(FastImageProcessingPipeline pipeline) {
        this.pipeline = pipeline;
        pipeline.setView(this);
    }

    /** Draws one frame through the pipeline, now. */
    public void requestRender() {
        if (pipeline != null) pipeline.onDrawFrame();
    }

    public void showFrame(Bitmap frame) {
        lastFrame = frame;
        postInvalidate();
    }

    public Bitmap getLastFrame() { return lastFrame; }

    /** Like a GL surface coming up, draws a first frame once attached. */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        post(this::requestRender);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Bitmap b = lastFrame;
        if (b == null) return;
        dst.set(0, 0, getWidth(), getHeight());
        canvas.drawBitmap(b, null, dst, null);
    }
}
