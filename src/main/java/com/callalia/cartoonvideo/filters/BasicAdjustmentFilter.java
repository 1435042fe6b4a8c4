/*
 * Adjusts saturation, brightness and contrast of a texture in one fragment-shader pass, holding
 * the three values as fields. setParameter and getParameter convert between a slider-style scale
 * and shader values, while the plain setters store shader values directly. initShaderHandles looks
 * up each uniform by name and passShaderValues uploads the current fields, so a changed value
 * reaches the shader only when values are next passed.
 */
package com.callalia.cartoonvideo.filters;

import android.opengl.GLES20;

import com.callalia.cartoonvideo.effects.MyEffect;

import project.android.imageprocessing.filter.BasicFilter;

public class BasicAdjustmentFilter extends BasicFilter {
    /**
     * Stored in shader units: brightness 0, contrast 1 and saturation 1 each leave their step of
     * the shader unchanged.
     */
    private float brightness = 0.0f;
    private float contrast = 1f;
    private float saturation = 1f;

    /**
     * These names must match the uniform declarations in getFragmentShader; otherwise
     * glGetUniformLocation returns -1 and GL ignores uploads to that location.
     */
    private static final String UNIFORM_BRIGHTNESS = "u_Brightness";
    private static final String UNIFORM_CONTRAST = "u_Contrast";
    private static final String UNIFORM_SATURATION = "u_Saturation";

    private int brightnessHandle;
    private int contrastHandle;
    private int saturationHandle;

    @Override protected String getFragmentShader() {
        StringBuilder str = new StringBuilder();

        str.append("precision mediump float;\n");
        str.append("uniform sampler2D u_Texture0;\n");
        str.append("uniform float u_Saturation;\n");
        str.append("uniform float u_Contrast;\n");
        str.append("uniform float u_Brightness;\n");

        str.append("const vec3 luminanceWeighting = vec3(0.2125, 0.7154, 0.0721);\n");

        str.append("varying vec2 v_TexCoord;\n");
        str.append("void main(){\n");
        str.append("  vec4 lutColor = texture2D(u_Texture0,v_TexCoord);\n");
        // Skips the luminance work at saturation 1; otherwise mix moves from grey (0) towards the
        // original colour (1), and past it for values above 1.
        str.append("  if (u_Saturation != 1.0)\n");
        str.append("  {\n");
        str.append("   float luminance = dot(lutColor.rgb, luminanceWeighting);\n");
        str.append("   vec3 greyScaleColor = vec3(luminance);\n");
        str.append("   lutColor = vec4(mix(greyScaleColor, lutColor.rgb, u_Saturation), lutColor.a);\n");
        str.append("  }\n");
        str.append("  vec4 br = vec4(u_Brightness, u_Brightness, u_Brightness, 1);\n");
        str.append("  lutColor = lutColor + br;\n");
        // Contrast scales each channel's distance from mid-grey 0.5, after brightness has already
        // been added.
        str.append("  gl_FragColor = vec4(((lutColor.rgb - vec3(0.5)) * u_Contrast + vec3(0.5)), lutColor.a);\n");
        str.append("}\n");

        return str.toString();
    }

    @Override public void destroy() {
        super.destroy();
    }

    /**
     * Takes a shader-unit value, unlike setParameter, and nothing is clamped; the same holds for
     * the other two setters.
     */
    public void setBrightness(float brightness) {
        this.brightness = brightness;
    }

    public void setContrast(float contrast) {
        this.contrast = contrast;
    }

    public void setSaturation(float saturation) {
        this.saturation = saturation;
    }

    @Override
    public float getParameter(String key) {
        float value = 0.0f;
        if (key.equals(MyEffect.BRIGHTNESS)) {
            // Inverse of setParameter: the default brightness 0 reads back as (0 + 0.3) / 0.06 =
            // 5.
            value =  (brightness + 0.3f)/0.06f;
        }
        else if (key.equals(MyEffect.SATURATION)) {
        value =  saturation/0.1f;
        }
        else if (key.equals(MyEffect.CONTRAST)) {
            // Default contrast 1 reads back as (1 - 0.5) / 0.15 ≈ 3.33; an unmatched key returns
            // 0.0.
            value =  (contrast-0.5f)/0.15f;
        }
        return value;
    }

    @Override
    public void setParameter(String key, float value) {
        if (key.equals(MyEffect.BRIGHTNESS)) {
            // Slider 0 gives -0.3, 5 gives 0 and 10 gives 0.3, with no clamping.
            brightness = 0.06f * value - 0.3f;
        }
        if (key.equals(MyEffect.SATURATION)) {
            // Slider 10 gives factor 1.0 (unchanged colour) and 0 gives full grey.
            saturation = 0.1f * value;
        }
        if (key.equals(MyEffect.CONTRAST)) {
            // Slider 0 gives 0.5 and 10 gives 2.0; the default 1.0 corresponds to about 3.33.
            contrast = value * 0.15f+0.5f;
        }
    }

    @Override protected void initShaderHandles() {
        super.initShaderHandles();
        // Relies on programHandle already holding the linked program when this runs.
        saturationHandle = GLES20.glGetUniformLocation(programHandle, UNIFORM_SATURATION);
        contrastHandle = GLES20.glGetUniformLocation(programHandle, UNIFORM_CONTRAST);
        brightnessHandle = GLES20.glGetUniformLocation(programHandle, UNIFORM_BRIGHTNESS);
    }

    @Override protected void passShaderValues() {
        super.passShaderValues();
        // Uniforms are written only here, so a setter's new value takes effect when this next
        // runs, not at the moment it is set.
        GLES20.glUniform1f(saturationHandle, saturation);
        GLES20.glUniform1f(contrastHandle, contrast);
        GLES20.glUniform1f(brightnessHandle, brightness);
    }
}
