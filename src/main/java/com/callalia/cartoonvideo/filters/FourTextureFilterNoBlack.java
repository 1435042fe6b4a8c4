/*
 * Renders a pattern image whose quadrant is chosen per pixel by luminance and tiled across the
 * output. The constructor decodes the pattern bitmap once per resource id through the shared
 * TextureCache. The first newTextureReady uploads that bitmap to a GL texture. After that, every
 * call feeds the texture to the base MultiInputFilter at location 1, next to the incoming frame at
 * location 0. destroy releases the GL texture.
 */
package com.callalia.cartoonvideo.filters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;

import com.callalia.cartoonvideo.utils.TextureCache;

import project.android.imageprocessing.filter.MultiInputFilter;
import project.android.imageprocessing.helper.ImageHelper;
import project.android.imageprocessing.input.GLTextureOutputRenderer;

public class FourTextureFilterNoBlack extends MultiInputFilter {

	String shader;
	private Bitmap textureBitmap;
	/**
	 * GL texture name of the pattern; 0 means it has not been uploaded yet or has been deleted,
	 * and newTextureReady tests for 0 to upload lazily.
	 */
	private int textureid;
	/**
	 * Number of pattern repeats along each axis. It is stored as a float so that concatenating it
	 * into the shader prints a decimal point: 4 becomes "4.0", which GLSL accepts for a const
	 * float.
	 */
	float scaling;

	
	public FourTextureFilterNoBlack(Context ctx, int resourceId, int scaling) {
		super(2);

		
		BitmapFactory.Options options = new BitmapFactory.Options();
		// inScaled false keeps the decoded pixel size independent of screen density; RGB_565 uses
		// two bytes per pixel and has no alpha.
		options.inScaled = false;
		options.inPreferredConfig = Bitmap.Config.RGB_565;

		// Bitmaps are shared between filter instances by resource id, so decoding happens only on
		// a cache miss.
		textureBitmap = TextureCache.getCache().getBitmapFromMemCache(resourceId);
		if (textureBitmap == null) {
			textureBitmap = BitmapFactory.decodeResource(ctx.getResources(),
					resourceId, options);
			TextureCache.getCache().addBitmapToMemoryCache(resourceId, textureBitmap);
		}
		
		this.scaling = scaling;
	}

	@Override
	public void destroy() {
		super.destroy();
		// Resetting to 0 makes a later newTextureReady upload the bitmap again instead of binding
		// a deleted texture name.
		if (textureid != 0) {
			int[] textures = { textureid };
			GLES20.glDeleteTextures(1, textures, 0);
			textureid = 0;
		}
	}

	/**
	 * With scaling 4 and v_TexCoord.x 0.3: mod(0.3, 0.25) is 0.05, times 4 is 0.2, halved is 0.1.
	 * modi therefore stays in [0, 0.5), the 0.5 offsets choose a quadrant, and the pattern repeats
	 * four times per axis.
	 */
	@Override
	protected String getFragmentShader() {
		// Picks one of four tiles of the pattern texture by the source pixel's brightness
		return "precision highp float;\n"
				+ "uniform sampler2D u_Texture0;\n"
				+ "uniform sampler2D u_Texture1;\n"
				+ "uniform sampler2D u_Texture2;\n"
				+ "varying vec2 v_TexCoord;\n"
				
				+ "const float scaling ="+scaling+";\n"+

				"const vec3 W = vec3(0.2125, 0.7154, 0.0721);\n"

				+ "void main()\n"
				+ "{\n"
				+ "vec3 color;\n"
				+ "vec3 sample4 = texture2D(u_Texture0, vec2(v_TexCoord.x, v_TexCoord.y)).rgb;\n"
				+ "float gray = dot(sample4, W);\n"
				+ "vec2 modi = mod(vec2(v_TexCoord.x, v_TexCoord.y), vec2(1.0/scaling))*scaling/2.0;\n"
				+ "if(gray > 0.75)\n"
				+ "color= texture2D(u_Texture1, modi).rgb;\n"
				+ "else if (gray > 0.50)\n"
				+ "color= texture2D(u_Texture1, modi + vec2(0.5, 0.0)).rgb;\n"
				+ "else if (gray > 0.25)\n"
				+ "color= texture2D(u_Texture1, modi + vec2(0.0, 0.5)).rgb;\n"
				+ "else\n"
				+ "color= texture2D(u_Texture1, modi + vec2(0.5, 0.5)).rgb;\n"
				
				+ "gl_FragColor = vec4(color, 1.0);\n"
				+ "}\n";
	}

	@Override
	public void newTextureReady(int texture, GLTextureOutputRenderer source,
			boolean newData) {
		// Location 0 must be the live frame and location 1 this filter's pattern; both are
		// registered again whenever the upstream source changes.
		if (filterLocations.size() < 2
				|| !source.equals(filterLocations.get(0))) {
			clearRegisteredFilterLocations();
			registerFilterLocation(source, 0);
			registerFilterLocation(this, 1);
		}
		// Upload waits for the first frame, so the GL call runs where frames are delivered rather
		// than in the constructor.
		if (textureid == 0)
			textureid = ImageHelper.bitmapToTexture(textureBitmap);

		// The pattern is handed over as if it came from this filter, matching location 1, before
		// the frame from source arrives for location 0.
		super.newTextureReady( textureid, this, newData);
		super.newTextureReady( texture, source, newData);
	}

}
