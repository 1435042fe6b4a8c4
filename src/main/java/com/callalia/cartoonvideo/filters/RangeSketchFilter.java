/*
 * Turns each frame into dark edge lines on white. initShaderHandles finds the two texel-size
 * uniforms once the program is linked. passShaderValues sets each to one pixel before every draw,
 * so the shader samples the eight pixels around each pixel.
 */
package com.callalia.cartoonvideo.filters;

import android.opengl.GLES20;

import project.android.imageprocessing.filter.BasicFilter;

/**
 * Sketch of the frame's edges: Sobel gradient of the luminance, inverted so edges are dark lines
 * on white.
 */
public class RangeSketchFilter extends BasicFilter {
	private static final String UNIFORM_TEXELWIDTH = "u_TexelWidth";
	private static final String UNIFORM_TEXELHEIGHT = "u_TexelHeight";

	private int texelWidthHandle;
	private int texelHeightHandle;

	@Override
	protected String getFragmentShader() {
		// gx weighs the right column against the left and gy the bottom row against the top, each
		// with weights 1, 2, 1. At a black-to-white vertical edge, gx is 4 and gy is 0, so the
		// length clamps to 1 and the pixel turns black; a flat area gives 0 and stays white.
		return "precision mediump float;\n"
				+ "uniform sampler2D u_Texture0;\n"
				+ "uniform float u_TexelWidth;\n"
				+ "uniform float u_TexelHeight;\n"
				+ "varying vec2 v_TexCoord;\n"
				+ "const vec3 W = vec3(0.2125, 0.7154, 0.0721);\n"
				+ "float lum(float x, float y) {\n"
				+ "  return dot(texture2D(u_Texture0, v_TexCoord + vec2(x * u_TexelWidth, y * u_TexelHeight)).rgb, W);\n"
				+ "}\n"
				+ "void main()\n"
				+ "{\n"
				+ "  float tl = lum(-1.0, -1.0); float t = lum(0.0, -1.0); float tr = lum(1.0, -1.0);\n"
				+ "  float l = lum(-1.0, 0.0); float r = lum(1.0, 0.0);\n"
				+ "  float bl = lum(-1.0, 1.0); float b = lum(0.0, 1.0); float br = lum(1.0, 1.0);\n"
				+ "  float gx = (tr + 2.0 * r + br) - (tl + 2.0 * l + bl);\n"
				+ "  float gy = (bl + 2.0 * b + br) - (tl + 2.0 * t + tr);\n"
				+ "  float edge = clamp(length(vec2(gx, gy)), 0.0, 1.0);\n"
				+ "  gl_FragColor = vec4(vec3(1.0 - edge), 1.0);\n"
				+ "}\n";
	}

	@Override
	protected void initShaderHandles() {
		super.initShaderHandles();
		texelWidthHandle = GLES20.glGetUniformLocation(programHandle, UNIFORM_TEXELWIDTH);
		texelHeightHandle = GLES20.glGetUniformLocation(programHandle, UNIFORM_TEXELHEIGHT);
	}

	@Override
	protected void passShaderValues() {
		super.passShaderValues();
		// The reciprocal of the frame size, for example 1 / 720 on a 720-wide frame, so offsets of
		// ±1 land on adjacent pixels at any resolution.
		GLES20.glUniform1f(texelWidthHandle, 1.0f / getWidth());
		GLES20.glUniform1f(texelHeightHandle, 1.0f / getHeight());
	}
}
