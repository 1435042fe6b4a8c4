package com.callalia.cartoonvideo.filters;

import android.content.Context;

/**
 * Like FourTextureFilterNoBlack, but light areas stay white and only the three darker tiles are
 * used.
 */
public class FourTextureFilterSparse extends FourTextureFilterNoBlack {

	public FourTextureFilterSparse(Context ctx, int resourceId, int scaling) {
		super(ctx, resourceId, scaling);
	}

	/**
	 * The top-left quarter of the texture is never sampled. Thresholds 0.45 and 0.20 sit lower
	 * than the 0.50 and 0.30 in FourTextureFilter, and no pixel turns black: at or below 0.20 the
	 * fourth quarter is used.
	 */
	@Override
	protected String getFragmentShader() {
		// White above 0.7, then the second, third and fourth tile as the pixel gets darker
		return "precision highp float;\n"
				+ "uniform sampler2D u_Texture0;\n"
				+ "uniform sampler2D u_Texture1;\n"
				+ "varying vec2 v_TexCoord;\n"
				+ "const float scaling =" + scaling + ";\n"
				+ "const vec3 W = vec3(0.2125, 0.7154, 0.0721);\n"
				+ "void main()\n"
				+ "{\n"
				+ "vec3 color;\n"
				+ "float gray = dot(texture2D(u_Texture0, v_TexCoord).rgb, W);\n"
				+ "vec2 modi = mod(v_TexCoord, vec2(1.0/scaling))*scaling/2.0;\n"
				+ "if(gray > 0.70)\n"
				+ "color= vec3(1.0);\n"
				+ "else if (gray > 0.45)\n"
				+ "color= texture2D(u_Texture1, modi + vec2(0.5, 0.0)).rgb;\n"
				+ "else if (gray > 0.20)\n"
				+ "color= texture2D(u_Texture1, modi + vec2(0.0, 0.5)).rgb;\n"
				+ "else\n"
				+ "color= texture2D(u_Texture1, modi + vec2(0.5, 0.5)).rgb;\n"
				+ "gl_FragColor = vec4(color, 1.0);\n"
				+ "}\n";
	}
}
