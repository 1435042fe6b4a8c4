// Stand-in for the GPU image-processing library: a filter that draws once each registered source gave a frame.
package project.android.imageprocessing.filter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import project.android.imageprocessing.input.GLTextureOutputRenderer;

public class MultiInputFilter extends BasicFilter {
    protected List<GLTextureOutputRenderer> filterLocations = new ArrayList<>();
    private final boolean[] received;
    private int texture0;

    public MultiInputFilter(int numOfInputs) {
        received = new boolean[numOfInputs];
    }

    public void registerFilterLocation(GLTextureOutputRenderer filter, int location) {
        filterLocations.remove(filter);
        filterLocations.add(Math.min(location, filterLocations.size()), filter);
    }

    public void clearRegisteredFilterLocations() {
        filterLocations.clear();
        Arrays.fill(received, false);
    }

    @Override
    public void newTextureReady(int texture, GLTextureOutputRenderer source, boolean newData) {
        int slot = filterLocations.indexOf(source);
        if (slot < 0 || slot >= received.length) return;
        if (slot == 0) texture0 = texture;
        received[slot] = true;
        for (int i = 0; i < filterLocations.size(); i++) if (!received[i]) return;
        Arrays.fill(received, false);
        render(texture0);
    }

    @Override
    public void destroy() {
        super.destroy();
        Arrays.fill(received, false);
    }
}
