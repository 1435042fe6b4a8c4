/*
 * Overlay-blends a burn sketch (location 1) onto a brightness-adjusted copy of the frame (location
 * 0); both are initial filters fed the group's input. Brightness is the only parameter, scaled by
 * ten between the UI and the filter.
 */
package com.callalia.cartoonvideo.filters;

import com.callalia.cartoonvideo.effects.MyEffect;

import project.android.imageprocessing.filter.GroupFilter;
import project.android.imageprocessing.filter.blend.OverlayBlendFilter;
import project.android.imageprocessing.filter.colour.BrightnessFilter;

public class MildColoredPencilFilter extends GroupFilter {
	BrightnessFilter brightnessFilter;
	/**
	 * Brightness passed to BrightnessFilter; the default 0.2 reports as 2, and setting 3 stores
	 * 0.3.
	 */
	float br = 0.2f;
	
	public MildColoredPencilFilter(){
		BurnSketchFilter burnSketchFilter = new BurnSketchFilter(true);
		brightnessFilter = new BrightnessFilter(br);
		OverlayBlendFilter overlayBlendFilter = new OverlayBlendFilter();
		
		burnSketchFilter.addTarget(overlayBlendFilter);
		brightnessFilter.addTarget(overlayBlendFilter);
		overlayBlendFilter.addTarget(this);
		overlayBlendFilter.registerFilterLocation(brightnessFilter, 0);
		overlayBlendFilter.registerFilterLocation(burnSketchFilter, 1);
		registerInitialFilter(brightnessFilter);
		registerInitialFilter(burnSketchFilter);
		registerTerminalFilter(overlayBlendFilter);

	}

	@Override
	public float getParameter(String id) {
		// Any id other than brightness reads as 0 here and is ignored by setParameter.
		float ret = 0;
		if(id.equals(MyEffect.BRIGHTNESS))
			ret =  br*10;
		
		return ret;
	}

	@Override
	public void setParameter(String id, float value) {
		if(id.equals(MyEffect.BRIGHTNESS)){
			br = value/10;
			brightnessFilter.setBrightness(br);
		}
	}
}
