// Stand-in for the GPU image-processing library: a filter made of inner filters.
package project.android.imageprocessing.filter;

import java.util.ArrayList;
import java.util.List;

import project.android.imageprocessing.input.GLTextureOutputRenderer;

public class GroupFilter extends BasicFilter {
    private final List<BasicFilter> initialFilters = new ArrayList<>();
    private final List<BasicFilter> terminalFilters = new ArrayList<>();
    private final List<BasicFilter> filters = new ArrayList<>();

    public void registerInitialFilter(BasicFilter filter) {
        initialFilters.add(filter);
        filters.add(filter);
    }

    public void registerFilter(BasicFilter filter) {
        filters.add(filter);
    }

    public void registerTerminalFilter(BasicFilter filter) {
        terminalFilters.add(filter);
        filters.add(filter);
    }

    /** Input from outside goes to the initial filters; what a terminal filter gives goes to the group's targets. */
    @Override
    public void newTextureReady(int texture, GLTextureOutputRenderer source, boolean newData) {
        if (terminalFilters.contains(source)) {
            takeSize(texture);
            handOn(texture);
        } else {
            for (BasicFilter f : initialFilters) f.newTextureReady(texture, this, newData);
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        for (BasicFilter f : filters) f.destroy();
    }
}
