// Stand-in for the GPU image-processing library: a one-input shader filter (builds its GL program, hands frames on unchanged).
package project.android.imageprocessing.filter;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import project.android.imageprocessing.helper.ImageHelper;
import project.android.imageprocessing.input.GLTextureOutputRenderer;
import project.android.imageprocessing.output.GLTextureInputRenderer;

public class BasicFilter extends GLTextureOutputRenderer implements GLTextureInputRenderer {
    private static final String VERTEX = "attribute vec4 a_Position;\nattribute vec2 a_TexCoord;\nvarying vec2 v_TexCoord;\n"
            + "void main(){v_TexCoord=a_TexCoord;gl_Position=a_Position;}\n";

    protected int programHandle;
    private boolean built;

    protected String getFragmentShader() {
        return "precision mediump float;\nuniform sampler2D u_Texture0;\nvarying vec2 v_TexCoord;\n"
                + "void main(){gl_FragColor=texture2D(u_Texture0,v_TexCoord);}\n";
    }

    protected void initShaderHandles() {}

    protected void passShaderValues() {}

    public float getParameter(String key) { return 0; }

    public void setParameter(String key, float value) {}

    @Override
    public void newTextureReady(int texture, GLTextureOutputRenderer source, boolean newData) {
        render(texture);
    }

    /** Runs the shader steps for one frame and hands the texture on. */
    protected void render(int texture) {
        if (!built) build();
        takeSize(texture);
        GLES20.glUseProgram(programHandle);
        passShaderValues();
        handOn(texture);
    }

    /** The frame's size, from the bitmap the texture names. */
    protected void takeSize(int texture) {
        Bitmap b = ImageHelper.textureToBitmap(texture);
        if (b != null) {
            width = b.getWidth();
            height = b.getHeight();
        }
    }

    private void build() {
        programHandle = GLES20.glCreateProgram();
        int v = compile(GLES20.GL_VERTEX_SHADER, VERTEX);
        int f = compile(GLES20.GL_FRAGMENT_SHADER, getFragmentShader());
        GLES20.glAttachShader(programHandle, v);
        GLES20.glAttachShader(programHandle, f);
        GLES20.glLinkProgram(programHandle);
        GLES20.glDeleteShader(v);
        GLES20.glDeleteShader(f);
        built = true;
        initShaderHandles();
    }

    private static int compile(int type, String source) {
        int s = GLES20.glCreateShader(type);
        GLES20.glShaderSource(s, source);
        GLES20.glCompileShader(s);
        return s;
    }

    /** Deletes the program; the next frame builds it again. */
    @Override
    public void destroy() {
        if (built) GLES20.glDeleteProgram(programHandle);
        programHandle = 0;
        built = false;
    }
}
