/*
 * Builds a toon look from three parallel copies of the frame: a mild colored pencil sketch, a
 * monochrome copy passed through SmoothToonFilter, and a saturation-adjusted copy. The toon result
 * is soft-light blended with the sketch, with toon at location 0 and sketch at 1. That mix is then
 * colour-blended with the saturated copy at location 1 to give the output. The parameter methods
 * map UI values onto saturation, toon levels and monochrome gray.
 */
package com.callalia.cartoonvideo.filters;

import com.callalia.cartoonvideo.effects.MyEffect;

import project.android.imageprocessing.filter.GroupFilter;
import project.android.imageprocessing.filter.blend.ColourBlendFilter;
import project.android.imageprocessing.filter.blend.SoftLightBlendFilter;
import project.android.imageprocessing.filter.colour.MonochromeFilter;
import project.android.imageprocessing.filter.colour.SaturationFilter;
import project.android.imageprocessing.filter.effect.SmoothToonFilter;

public class GlamourCartoonFilter extends GroupFilter {
	MonochromeFilter mono;
	/**
	 * Gray applied to all three monochrome channels; the UI sees ten times this value, so the
	 * default reports as 4.
	 */
	float gray = 0.4f;
	SaturationFilter color;
	SmoothToonFilter toon;
	float saturation = 1.2f;
	/**
	 * The UI shows levels minus 3, so the default of 6 reports as 3.
	 */
	int levels = 6;
	
	public GlamourCartoonFilter(){
		MildColoredPencilFilter mildColoredPencilFilter = new MildColoredPencilFilter();
		
		float[]colorls = {gray, gray, gray};
		mono = new MonochromeFilter(colorls, 1f);
		toon = new SmoothToonFilter(0.27f, 1f, levels);
		SoftLightBlendFilter softLightBlendFilter = new SoftLightBlendFilter();
		
		mono.addTarget(toon);
		toon.addTarget(softLightBlendFilter);
		mildColoredPencilFilter.addTarget(softLightBlendFilter);
		softLightBlendFilter.registerFilterLocation(toon, 0);
		softLightBlendFilter.registerFilterLocation(mildColoredPencilFilter, 1);
		
		color = new SaturationFilter(saturation);
		ColourBlendFilter colourBlendFilter = new ColourBlendFilter();
		softLightBlendFilter.addTarget(colourBlendFilter);
		color.addTarget(colourBlendFilter);
		colourBlendFilter.addTarget(this);
		colourBlendFilter.registerFilterLocation(softLightBlendFilter, 0);
		colourBlendFilter.registerFilterLocation(color, 1);
		
		registerInitialFilter(mildColoredPencilFilter);
		registerInitialFilter(mono);
		registerInitialFilter(color);
		registerFilter(toon);
		registerFilter(softLightBlendFilter);
		registerTerminalFilter(colourBlendFilter);
		
	}

	@Override
	public float getParameter(String id) {
		// Ids not handled here return 0.
		float ret = 0;
		if(id.equals(MyEffect.SATURATION))
			ret =  (saturation * 10);
		else if(id.equals(MyEffect.LEVELS))
			ret =  levels-3;
		else if(id.equals(MyEffect.BRIGHTNESS))
			ret =  gray*10;
			return ret;
	}

	@Override
	public void setParameter(String id, float value) {
		if(id.equals(MyEffect.SATURATION)){
			saturation = value/10;
			color.setSaturation(saturation);
		}
		else if(id.equals(MyEffect.LEVELS)){
			// The cast truncates, so a value of 2.7 gives (int)5.7, which is 5 levels.
			levels = (int)(3+value);
			toon.setLevels(levels);
		}
		else if(id.equals(MyEffect.BRIGHTNESS)){
			gray = value/10;
			// One UI value drives all three channels of the monochrome tint.
			mono.setColorls(gray, gray, gray);
		}
	}
}
