// Stand-in for the GPU image-processing library: a filter whose fragment shader is given as text.
package project.android.imageprocessing.filter;

public class GenericFilter extends BasicFilter {
    private String fragmentShader = super.getFragmentShader();

    public void setFragmentShader(String shader) {
        fragmentShader = shader;
    }

    @Override
    protected String getFragmentShader() {
        return fragmentShader;
    }
}
