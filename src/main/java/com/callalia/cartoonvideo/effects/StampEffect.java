/*
 * Stamp effect using a StampFilter whose only adjustable setting is contrast, shown as a single
 * 0–10 slider.
 */
package com.callalia.cartoonvideo.effects;

import android.content.Context;
import android.widget.LinearLayout;

import com.callalia.cartoonvideo.R;
import com.callalia.cartoonvideo.filters.StampFilter;

import project.android.imageprocessing.filter.BasicFilter;

public class StampEffect extends MyEffect{

	public StampEffect(Context context) {
		super();
		name = "stamp";
		filter = getNewFilter(context);
		drawableid = R.drawable.stamp;
	}

	@Override
	public void addSettingViews(Context context , LinearLayout lay)
	{	
		addContrastHandle(context, lay, filter);
	}

	@Override
	public BasicFilter getNewFilter(Context context) {
		// The filter receives only the context, so its parameters start at its own defaults.
		filter = new StampFilter(context);
		return filter;
	}
	
}
