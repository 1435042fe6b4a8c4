/*
 * Converts frames to a stamp look by thresholding luminance and mixing the mid-range with a stamp
 * texture. The stamp bitmap is decoded once per resource id through TextureCache. The first
 * newTextureReady uploads it to GL. After that, every frame at location 0 is paired with the stamp
 * at location 1, and destroy deletes the texture.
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

public class FourTextureFilterStamp extends MultiInputFilter {

	String shader;
	private Bitmap textureBitmap;
	/**
	 * GL texture name of the stamp; 0 means it has not been uploaded yet or has been deleted.
	 */
	private int textureid;
	
	public FourTextureFilterStamp(Context ctx, int resourceId) {
		super(2);

		BitmapFactory.Options options = new BitmapFactory.Options();
		// Keeps the resource at its native pixel size with no density scaling, decoded as 16-bit
		// RGB without alpha.
		options.inScaled = false;
		options.inPreferredConfig = Bitmap.Config.RGB_565;

		// Instances share the decoded bitmap by resource id; the resource is decoded only on a
		// cache miss.
		textureBitmap = TextureCache.getCache().getBitmapFromMemCache(resourceId);
		if (textureBitmap == null) {
			textureBitmap = BitmapFactory.decodeResource(ctx.getResources(),
					resourceId, options);
			TextureCache.getCache().addBitmapToMemoryCache(resourceId, textureBitmap);
		}
	}

	@Override
	public void destroy() {
		super.destroy();
		// Clearing the name lets a later frame upload the stamp again instead of using a deleted
		// texture.
		if (textureid != 0) {
			int[] textures = { textureid };
			GLES20.glDeleteTextures(1, textures, 0);
			textureid = 0;
		}
	}

	/**
	 * Thresholds are gray > 0.20 and gray > 0.05. Only the bottom-right quarter of the stamp is
	 * sampled, stretched over the frame, because (x/2+0.5, y/2+0.5) spans 0.5 to 1. The stamp
	 * alpha is 1, so the mix reduces to gray*(gray/0.8 + 2*stamp*(1 - gray/0.8)) + stamp*0.2; for
	 * example, gray 0.1 and stamp 0.5 give 0.1*(0.125+0.875) + 0.1 = 0.2.
	 */
	@Override
	protected String getFragmentShader() {

		// Bright pixels become white, dark ones black, the middle range is blended with the stamp texture
		return "precision mediump float;\n"
				+ "uniform sampler2D u_Texture0;\n"
				+ "uniform sampler2D u_Texture1;\n"
				+ "uniform sampler2D u_Texture2;\n"
				+ "varying vec2 v_TexCoord;\n"

				+ "const vec3 W = vec3(0.2125, 0.7154, 0.0721);\n"

				+ "void main()\n"
				+ "{\n"
				+"vec3 color;\n"+ 
				"vec3 sample4 = texture2D(u_Texture0, vec2(v_TexCoord.x, v_TexCoord.y)).rgb;\n"
				+  
				"float gray = dot(sample4, W);\n"
				+ "if (gray > 0.20)\n"
				+ 
				"color= vec3(1.0);\n"
				+ "else if (gray > 0.05){\n"+
				"color= texture2D(u_Texture1, vec2(v_TexCoord.x/2.0 + 0.5, v_TexCoord.y/2.0  + 0.5)).rgb;\n"+
				  "vec4 color2;\n"+
				   "vec4 color1;\n" +
				"color2= vec4(color, 1.0);\n"+
				"color1 = vec4(1.0*gray, 1.0*gray, 1.0*gray, 0.8);\n"+
				"color = (color1 * (color2.a * (color1 / color1.a) + (2.0 * color2 * (1.0 - (color1 / color1.a)))) + color2 * (1.0 - color1.a) + color1 * (1.0 - color2.a)).rgb;}\n"+
				 "else\n"+
				 "color = vec3(0.0);\n"+
				 
				"gl_FragColor = vec4(color, 1.0);\n" +

				"}\n";
	}

	@Override
	public void newTextureReady(int texture, GLTextureOutputRenderer source,
			boolean newData) {
		// Location 0 must be the frame source and location 1 this filter; they are registered
		// again when the source changes.
		if (filterLocations.size() < 2
				|| !source.equals(filterLocations.get(0))) {
			clearRegisteredFilterLocations();
			registerFilterLocation(source, 0);
			registerFilterLocation(this, 1);
		}
		// The upload is deferred to the first frame so the GL call runs where frames arrive.
		if (textureid == 0)
			textureid = ImageHelper.bitmapToTexture(textureBitmap);

		// The stamp is supplied first under this filter's identity for location 1, then the frame
		// from source for location 0.
		super.newTextureReady(textureid, this, newData);
		super.newTextureReady(texture, source, newData);
	}

}
