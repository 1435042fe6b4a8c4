/*
 * Defines the colorhatch effect. The constructor builds a ColoredCrosshatchFilter on the hatch
 * drawable with the NORMAL value through getNewFilter. addSettingViews binds saturation, contrast
 * and brightness sliders to that filter.
 */
package com.callalia.cartoonvideo.effects;

import android.content.Context;
import android.widget.LinearLayout;

import com.callalia.cartoonvideo.R;
import com.callalia.cartoonvideo.filters.ColoredCrosshatchFilter;

import project.android.imageprocessing.filter.BasicFilter;

/**
 * Crosshatch lines coloured from the frame, with saturation, contrast and brightness sliders.
 */
public class ColoredCrosshatchEffect extends MyEffect{

	public ColoredCrosshatchEffect(Context context) {
		super();
		name = "colorhatch";
		filter = getNewFilter(context);
		drawableid = R.drawable.colored_crosshatch;
	}

	@Override
	public void addSettingViews(Context context , LinearLayout lay)
	{
		addSaturationHandle(context, lay, filter);
		addContrastHandle(context, lay, filter);
		addBrightnessHandle(context, lay, filter);
	}

	@Override
	public BasicFilter getNewFilter(Context context) {
		// Same drawable and NORMAL value as CrosshatchEffect; only the filter class differs, and
		// with it the added saturation slider.
		filter = new ColoredCrosshatchFilter(context, R.drawable.hatch , NORMAL);
		return filter;
	}
	
}
