/*
 * Sharpens the frame into a grey image in one shader pass. The constructor and setIntensity only
 * store fields. initShaderHandles looks up the three uniforms once the program exists, and
 * passShaderValues sends the intensity and the sample spacing before each draw. A changed
 * intensity therefore shows on the next frame drawn.
 */
package com.callalia.cartoonvideo.filters;

import android.opengl.GLES20;

import project.android.imageprocessing.filter.BasicFilter;

/**
 * Greyscale unsharp mask in one pass: the grey value plus intensity times its difference from a
 * 3x3 blur whose samples lie blurSize texels apart.
 */
public class MonoUnsharpMaskFilter extends BasicFilter {
	private static final String UNIFORM_INTENSITY = "u_Intensity";
	private static final String UNIFORM_TEXELWIDTH = "u_TexelWidth";
	private static final String UNIFORM_TEXELHEIGHT = "u_TexelHeight";

	/**
	 * Gap in pixels between neighbouring blur samples; a larger value compares each pixel with a
	 * wider area.
	 */
	private int blurSize;
	private float intensity;
	private int intensityHandle;
	private int texelWidthHandle;
	private int texelHeightHandle;

	public MonoUnsharpMaskFilter(int blurSize, float intensity) {
		this.blurSize = blurSize;
		this.intensity = intensity;
	}

	public void setIntensity(float intensity) {
		this.intensity = intensity;
	}

	@Override
	protected String getFragmentShader() {
		// The output is g + (g - blurred) * intensity. With g 0.6, blurred 0.5 and intensity 2 it
		// gives 0.8, and an intensity of 0 gives the plain grey.
		return "precision mediump float;\n"
				+ "uniform sampler2D u_Texture0;\n"
				+ "uniform float u_Intensity;\n"
				+ "uniform float u_TexelWidth;\n"
				+ "uniform float u_TexelHeight;\n"
				+ "varying vec2 v_TexCoord;\n"
				+ "const vec3 W = vec3(0.2125, 0.7154, 0.0721);\n"
				+ "float grey(vec2 d) {\n"
				+ "  return dot(texture2D(u_Texture0, v_TexCoord + d * vec2(u_TexelWidth, u_TexelHeight)).rgb, W);\n"
				+ "}\n"
				+ "void main()\n"
				+ "{\n"
				+ "  float g = grey(vec2(0.0));\n"
				// Gaussian-like weights 4 (centre), 2 (sides), 1 (corners), summing to 16
				+ "  float blurred = (4.0 * g\n"
				+ "   + 2.0 * (grey(vec2(-1.0, 0.0)) + grey(vec2(1.0, 0.0)) + grey(vec2(0.0, -1.0)) + grey(vec2(0.0, 1.0)))\n"
				+ "   + grey(vec2(-1.0, -1.0)) + grey(vec2(1.0, -1.0)) + grey(vec2(-1.0, 1.0)) + grey(vec2(1.0, 1.0))) / 16.0;\n"
				+ "  float o = g + (g - blurred) * u_Intensity;\n"
				+ "  gl_FragColor = vec4(vec3(o), 1.0);\n"
				+ "}\n";
	}

	@Override
	protected void initShaderHandles() {
		super.initShaderHandles();
		// Has to follow super, which sets programHandle. A name not found in the program gives -1,
		// and glUniform1f on location -1 is ignored.
		intensityHandle = GLES20.glGetUniformLocation(programHandle, UNIFORM_INTENSITY);
		texelWidthHandle = GLES20.glGetUniformLocation(programHandle, UNIFORM_TEXELWIDTH);
		texelHeightHandle = GLES20.glGetUniformLocation(programHandle, UNIFORM_TEXELHEIGHT);
	}

	@Override
	protected void passShaderValues() {
		super.passShaderValues();
		GLES20.glUniform1f(intensityHandle, intensity);
		// Turns the pixel gap into texture coordinates: a blurSize of 2 on a 640-wide frame gives
		// 2 / 640 = 0.003125 per step.
		GLES20.glUniform1f(texelWidthHandle, (float) blurSize / getWidth());
		GLES20.glUniform1f(texelHeightHandle, (float) blurSize / getHeight());
	}
}
