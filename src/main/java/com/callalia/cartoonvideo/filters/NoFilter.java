/*
 * Draws each input texel unchanged, alpha included. It reads only the input texture, so it
 * overrides no handle or value methods.
 */
package com.callalia.cartoonvideo.filters;

import project.android.imageprocessing.filter.BasicFilter;

/**
 * Pass-through filter: each frame is drawn unchanged.
 */
public class NoFilter extends BasicFilter {

	@Override
	protected String getFragmentShader() {
		return "precision mediump float;\n"
				+ "uniform sampler2D u_Texture0;\n"
				+ "varying vec2 v_TexCoord;\n"
				+ "void main()\n"
				+ "{\n"
				+ "gl_FragColor = texture2D(u_Texture0, v_TexCoord);\n"
				+ "}\n";
	}
}
