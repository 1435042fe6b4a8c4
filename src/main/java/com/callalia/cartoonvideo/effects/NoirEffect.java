/*
 * Noir effect wrapping a NoirFilter, with a contrast row placed above a brightness row in its
 * settings.
 */
package com.callalia.cartoonvideo.effects;

import android.content.Context;
import android.widget.LinearLayout;

import com.callalia.cartoonvideo.R;
import com.callalia.cartoonvideo.filters.NoirFilter;

import project.android.imageprocessing.filter.BasicFilter;

public class NoirEffect extends MyEffect{

	public NoirEffect(Context context) {
		super();
		name = "noir";
		filter = getNewFilter(context);
		drawableid = R.drawable.noir;
	}

	@Override
	public void addSettingViews(Context context , LinearLayout lay)
	{	addContrastHandle(context, lay, filter);
	addBrightnessHandle(context, lay, filter);
	}

	@Override
	public BasicFilter getNewFilter(Context context) {
		// No parameters are preset here, so both sliders open at whatever the filter reports for
		// CONTRAST and BRIGHTNESS.
		filter = new NoirFilter(context);
		return filter;
	}
	
}
