// Stand-in for the GPU image-processing library: a one-input shader filter (builds its GL program, hands frames on unchanged).
package project.android.imageprocessing.filter;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import java.util.HashMap;
import java.util.Map;

import project.android.imageprocessing.helper.ImageHelper;
import project.android.imageprocessing.input.GLTextureOutputRenderer;
import project.android.imageprocessing.output.GLTextureInputRenderer;

public class BasicFilter extends GLTextureOutputRenderer implements GLTextureInputRenderer {
    private static final String VERTEX = "attribute vec4 a_Position;\nattribute vec2 a_TexCoord;\nvarying vec2 v_TexCoord;\n"
            + "void main(){v_TexCoord=a_TexCoord;gl_Position=a_Position;}\n";
    /** Shared fragment-shader head: px(x,y) samples x,y texels away, lum its luminance, sobel the edge strength. */
    protected static final String HEAD = "precision mediump float;\nuniform sampler2D u_Texture0;\nuniform vec2 u_TexelSize;\n"
            + "varying vec2 v_TexCoord;\nconst vec3 W=vec3(0.2125,0.7154,0.0721);\n"
            + "vec4 px(float x,float y){return texture2D(u_Texture0,v_TexCoord+vec2(x,y)*u_TexelSize);}\n"
            + "float lum(float x,float y){return dot(px(x,y).rgb,W);}\n"
            + "float sobel(){float h=lum(1.0,-1.0)+2.0*lum(1.0,0.0)+lum(1.0,1.0)-lum(-1.0,-1.0)-2.0*lum(-1.0,0.0)-lum(-1.0,1.0);\n"
            + " float v=lum(-1.0,1.0)+2.0*lum(0.0,1.0)+lum(1.0,1.0)-lum(-1.0,-1.0)-2.0*lum(0.0,-1.0)-lum(1.0,-1.0);\n"
            + " return length(vec2(h,v));}\n";

    protected int programHandle;
    private boolean built;
    private int texture;
    private final Map<String, float[]> uniforms = new HashMap<>();

    protected static String shader(String decls, String body) {
        return HEAD + decls + "void main(){" + body + "}\n";
    }

    protected String getFragmentShader() {
        return shader("", "gl_FragColor=px(0.0,0.0);");
    }

    protected void initShaderHandles() {}

    /** Kept value of a float or vec3 uniform, passed each frame. */
    protected void setUniform(String name, float... value) {
        uniforms.put(name, value);
    }

    protected void passShaderValues() {
        bindTexture(0, texture);
        GLES20.glUniform2f(GLES20.glGetUniformLocation(programHandle, "u_TexelSize"), 1f / width, 1f / height);
        for (Map.Entry<String, float[]> u : uniforms.entrySet()) {
            int loc = GLES20.glGetUniformLocation(programHandle, u.getKey());
            float[] v = u.getValue();
            if (v.length == 3) GLES20.glUniform3f(loc, v[0], v[1], v[2]);
            else GLES20.glUniform1f(loc, v[0]);
        }
    }

    protected void bindTexture(int unit, int tex) {
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + unit);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, tex);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(programHandle, "u_Texture" + unit), unit);
    }

    public float getParameter(String key) { return 0; }

    public void setParameter(String key, float value) {}

    @Override
    public void newTextureReady(int texture, GLTextureOutputRenderer source, boolean newData) {
        render(texture);
    }

    /** Runs the shader steps for one frame and hands the texture on. */
    protected void render(int texture) {
        if (!built) build();
        this.texture = texture;
        Bitmap b = ImageHelper.textureToBitmap(texture);
        if (b != null) {
            width = b.getWidth();
            height = b.getHeight();
        }
        GLES20.glUseProgram(programHandle);
        passShaderValues();
        handOn(texture);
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
