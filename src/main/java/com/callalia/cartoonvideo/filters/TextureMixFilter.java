package com.callalia.cartoonvideo.filters;

import android.content.Context;

/**
 * Same two-input form as FourTextureFilterNoBlack: the whole texture, repeated scaling times
 * across the frame, is overlay-blended onto it. A mid-grey texel leaves the frame unchanged.
 */
public class TextureMixFilter extends FourTextureFilterNoBlack {

	public TextureMixFilter(Context ctx, int resourceId, int scaling) {
		super(ctx, resourceId, scaling);
	}

	@Override
	protected String getFragmentShader() {
		// step picks per channel: base 0.25 with texel 0.75 gives 2 * 0.25 * 0.75 = 0.375; base
		// 0.75 gives 1 - 2 * 0.25 * 0.25 = 0.875. Unlike the tile shaders, coordinates are not
		// halved.
		return "precision highp float;\n"
				+ "uniform sampler2D u_Texture0;\n"
				+ "uniform sampler2D u_Texture1;\n"
				+ "varying vec2 v_TexCoord;\n"
				+ "const float scaling =" + scaling + ";\n"
				+ "void main()\n"
				+ "{\n"
				+ "vec3 base = texture2D(u_Texture0, v_TexCoord).rgb;\n"
				+ "vec3 tex = texture2D(u_Texture1, mod(v_TexCoord, vec2(1.0/scaling))*scaling).rgb;\n"
				+ "vec3 low = 2.0 * base * tex;\n"
				+ "vec3 high = 1.0 - 2.0 * (1.0 - base) * (1.0 - tex);\n"
				+ "gl_FragColor = vec4(mix(low, high, step(0.5, base)), 1.0);\n"
				+ "}\n";
	}
}
