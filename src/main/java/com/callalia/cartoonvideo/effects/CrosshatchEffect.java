package com.callalia.cartoonvideo.effects;

import android.content.Context;
import android.widget.LinearLayout;

import com.callalia.cartoonvideo.R;
import com.callalia.cartoonvideo.filters.CrossHatchFilter;

import project.android.imageprocessing.filter.BasicFilter;

/**
 * Crosshatch drawing from the hatch texture; the output is grey, so only contrast and brightness
 * sliders.
 */
public class CrosshatchEffect extends MyEffect{

	public CrosshatchEffect(Context context) {
		super();
		name = "crosshatch";
		// getNewFilter also stores the filter, so this assignment repeats the same object.
		filter = getNewFilter(context);
		drawableid = R.drawable.crosshatch;
	}

	@Override
	public void addSettingViews(Context context , LinearLayout lay)
	{
		// Both handles receive the filter built in the constructor.
		addContrastHandle(context, lay, filter);
		addBrightnessHandle(context, lay, filter);
	}

	@Override
	public BasicFilter getNewFilter(Context context) {
		// Hatch tiles repeated NORMAL (3) times across the frame.
		filter = new CrossHatchFilter(context, R.drawable.hatch , NORMAL);
		return filter;
	}
	
}
