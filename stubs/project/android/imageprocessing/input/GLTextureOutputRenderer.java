// Stand-in for the GPU image-processing library: a giver of frames to its targets.
package project.android.imageprocessing.input;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import java.util.ArrayList;
import java.util.List;

import project.android.imageprocessing.output.GLTextureInputRenderer;

public abstract class GLTextureOutputRenderer {
    protected int width, height;
    /** Quarter turns counter-clockwise that inputs apply to their frames. */
    protected int curRotation;
    private final List<GLTextureInputRenderer> targets = new ArrayList<>();

    public void addTarget(GLTextureInputRenderer t) {
        synchronized (targets) { targets.add(t); }
    }

    public void removeTarget(GLTextureInputRenderer t) {
        synchronized (targets) { targets.remove(t); }
    }

    public int getWidth() { return width; }

    public int getHeight() { return height; }

    public void rotateCounterClockwise90Degrees(int numOfTimes) {
        curRotation = Math.floorMod(curRotation + numOfTimes, 4);
    }

    /** b turned counter-clockwise by the stored quarter turns. */
    protected Bitmap rotated(Bitmap b) {
        if (curRotation == 0) return b;
        Matrix m = new Matrix();
        m.postRotate(-90 * curRotation);
        return Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), m, true);
    }

    public void destroy() {}

    /** A root renderer's draw; inputs hand their current texture on. */
    public void onDrawFrame() {}

    protected void handOn(int texture) {
        List<GLTextureInputRenderer> copy;
        synchronized (targets) { copy = new ArrayList<>(targets); }
        for (GLTextureInputRenderer t : copy) t.newTextureReady(texture, this, true);
    }
}
