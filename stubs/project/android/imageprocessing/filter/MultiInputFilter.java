// Stand-in for the GPU image-processing library: a filter that draws once each registered source gave a frame.
package project.android.imageprocessing.filter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import project.android.imageprocessing.input.GLTextureOutputRenderer;

public class MultiInputFilter extends BasicFilter {
    protected List<GLTextureOutputRenderer> filterLocations = new ArrayList<>();
    private final int[] textures;
    private final boolean[] received;

    public MultiInputFilter(int numOfInputs) {
        textures = new int[numOfInputs];
        received = new boolean[numOfInputs];
    }

    /** Fragment shader of a two-input blend: a is slot 0, b slot 1, expr the result colour. */
    protected static String blend(String expr) {
        return shader("uniform sampler2D u_Texture1;\n",
                "vec4 a=px(0.0,0.0);vec4 b=texture2D(u_Texture1,v_TexCoord);gl_FragColor=" + expr + ";");
    }

    public void registerFilterLocation(GLTextureOutputRenderer filter) {
        registerFilterLocation(filter, filterLocations.size());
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
        if (slot < 0 || slot >= textures.length) return;
        textures[slot] = texture;
        received[slot] = true;
        for (int i = 0; i < filterLocations.size(); i++) if (!received[i]) return;
        Arrays.fill(received, false);
        render(textures[0]);
    }

    @Override
    protected void passShaderValues() {
        super.passShaderValues();
        for (int i = 1; i < textures.length; i++) bindTexture(i, textures[i]);
    }

    @Override
    public void destroy() {
        super.destroy();
        Arrays.fill(received, false);
    }
}
