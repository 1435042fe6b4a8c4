// Stand-in for the GPU image-processing library: draws its root renderers, synchronously on the caller's thread.
package project.android.imageprocessing;

import java.util.ArrayList;
import java.util.List;

import project.android.imageprocessing.input.GLTextureOutputRenderer;

public class FastImageProcessingPipeline {
    private final List<GLTextureOutputRenderer> roots = new ArrayList<>();
    private final List<GLTextureOutputRenderer> toDestroy = new ArrayList<>();
    private boolean rendering;
    private FastImageProcessingView view;

    public synchronized void addRootRenderer(GLTextureOutputRenderer root) { roots.add(root); }

    public synchronized void startRendering() { rendering = true; }

    public synchronized void pauseRendering() { rendering = false; }

    /** Destroyed before the next frame is drawn. */
    public synchronized void addFilterToDestroy(GLTextureOutputRenderer filter) { toDestroy.add(filter); }

    public FastImageProcessingView getView() { return view; }

    public void setView(FastImageProcessingView view) { this.view = view; }

    public synchronized void onDrawFrame() {
        for (GLTextureOutputRenderer f : toDestroy) f.destroy();
        toDestroy.clear();
        if (!rendering) return;
        for (GLTextureOutputRenderer root : new ArrayList<>(roots)) root.onDrawFrame();
    }
}
