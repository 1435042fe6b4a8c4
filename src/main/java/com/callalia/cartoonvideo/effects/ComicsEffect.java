/*
 * Defines the comics effect. The constructor builds a ComicsFilter from the context alone through
 * getNewFilter. addSettingViews binds saturation, contrast and brightness sliders to it.
 */
package com.callalia.cartoonvideo.effects;

import android.content.Context;
import android.widget.LinearLayout;

import com.callalia.cartoonvideo.R;
import com.callalia.cartoonvideo.filters.ComicsFilter;

import project.android.imageprocessing.filter.BasicFilter;

/**
 * Comics look from the comics shader, with saturation, contrast and brightness sliders.
 */
public class ComicsEffect extends MyEffect{

	public ComicsEffect(Context context) {
		super();
		name = "comics";
		filter = getNewFilter(context);
		drawableid = R.drawable.comics;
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
		// Unlike the texture-based effects, no drawable or scaling value is passed here.
		filter = new ComicsFilter(context);
		return filter;
	}
	
}
