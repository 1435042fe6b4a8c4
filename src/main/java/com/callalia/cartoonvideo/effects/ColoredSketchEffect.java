/*
 * Defines the colorsketch effect. The constructor builds a ColoredSketchFilter on the sketch1
 * drawable with the NORMAL value through getNewFilter. addSettingViews binds saturation, contrast
 * and brightness sliders to the field that getNewFilter also sets.
 */
package com.callalia.cartoonvideo.effects;

import android.content.Context;
import android.widget.LinearLayout;

import com.callalia.cartoonvideo.R;
import com.callalia.cartoonvideo.filters.ColoredSketchFilter;

import project.android.imageprocessing.filter.BasicFilter;

/**
 * Pencil sketch coloured from the frame, with saturation, contrast and brightness sliders.
 */
public class ColoredSketchEffect extends MyEffect{

	public ColoredSketchEffect(Context context) {
		super();
		name = "colorsketch";
		filter = getNewFilter(context);
		drawableid = R.drawable.colored_sketch;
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
		// Replaces the field too, so a later addSettingViews binds its sliders to this newest
		// filter.
		filter = new ColoredSketchFilter(context, R.drawable.sketch1 , NORMAL);
		return filter;
	}
	
}
