/*
 * Makes a two-tone poster look: frames go through an adjustment stage, a wide blur, a hard tone
 * curve and a saturation stage before leaving the group. Parameter calls are routed by name to the
 * blur size, the adjustment stage or the saturation stage. The blursize and saturation fields
 * mirror the values last pushed into their filters.
 */
package com.callalia.cartoonvideo.filters;

import android.content.Context;
import android.graphics.Point;

import com.callalia.cartoonvideo.effects.MyEffect;

import project.android.imageprocessing.filter.GroupFilter;
import project.android.imageprocessing.filter.colour.SaturationFilter;
import project.android.imageprocessing.filter.colour.ToneCurveFilter;
import project.android.imageprocessing.filter.processing.WideBlurFilter;

/**
 * Blurs and applies a hard tone curve to create a poster effect.
 * Extends project.android.imageprocessing.filter.GroupFilter
 *
 */
public class PosterFilter extends GroupFilter {

	WideBlurFilter wideBlurFilter;
	BasicAdjustmentFilter basicAdjustmentFilter; 
	SaturationFilter saturationFilter;
	
	float blursize = 0.003f;
	float saturation = 0.8f;
	
	public PosterFilter (final Context ctx) {
		wideBlurFilter = new WideBlurFilter(blursize);
		// These control points make the curve jump from 0 to 255 between inputs 122 and 123, and
		// the same points are passed for all four curves.
		Point[] pts = { new Point(122, 0), new Point(123, 255), new Point(255, 255) };
		ToneCurveFilter toneCurveFilter = new ToneCurveFilter(pts, pts, pts, pts);
		basicAdjustmentFilter = new BasicAdjustmentFilter();
		saturationFilter = new SaturationFilter(saturation);
		
		// WIRE UP THE FILTER
		basicAdjustmentFilter.addTarget(wideBlurFilter);
		wideBlurFilter.addTarget(toneCurveFilter);
		toneCurveFilter.addTarget(saturationFilter);
		saturationFilter.addTarget(this);
		
		registerInitialFilter(basicAdjustmentFilter); 
		registerFilter(wideBlurFilter); 
		registerFilter(toneCurveFilter);
		registerTerminalFilter(saturationFilter);
	}

	@Override
		public float getParameter(String which) {
			float ret = 0.0f;

			if (which.equals(MyEffect.LEVELS)) {
				// Blur is exposed scaled by 1000, so the default 0.003 reads as 3.
				ret = blursize*1000; 
			}
			else if (which.equals(MyEffect.CONTRAST)) {
				// CONTRAST is served by the adjustment stage's SATURATION parameter, and
				// setParameter uses the same mapping.
				ret = basicAdjustmentFilter.getParameter(MyEffect.SATURATION);  
			}
			else if (which.equals(MyEffect.BRIGHTNESS)) {
				ret = basicAdjustmentFilter.getParameter(MyEffect.BRIGHTNESS);
			}
			else if (which.equals(MyEffect.SATURATION)) {
				// Scaled by 10, so the default 0.8 reads as 8; names not matched above read as 0.
				ret = (saturation*10);
			} 
			return ret;
		}

		//Override to set the parameter
		@Override
		public void setParameter(String which, float value) {			
			if (which.equals(MyEffect.LEVELS)) { 
				blursize = value/1000;
				wideBlurFilter.setBlur(blursize);
			}
			else if (which.equals(MyEffect.CONTRAST)) {
				basicAdjustmentFilter.setParameter(MyEffect.SATURATION, value);   
			}
			else if (which.equals(MyEffect.BRIGHTNESS)) {
				basicAdjustmentFilter.setParameter(MyEffect.BRIGHTNESS, value);
			}
			else if (which.equals(MyEffect.SATURATION)) {
				saturation = (value/10);
				saturationFilter.setSaturation(saturation);
			}
		}

}
