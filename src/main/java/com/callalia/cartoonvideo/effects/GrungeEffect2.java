/*
 * Second grunge variant that runs an AdjustableLineSketchFilter over the same grunge texture as
 * GrungeEffect1, with only contrast and brightness sliders.
 */
package com.callalia.cartoonvideo.effects;

import android.content.Context;
import android.widget.LinearLayout;

import com.callalia.cartoonvideo.R;
import com.callalia.cartoonvideo.filters.AdjustableLineSketchFilter;

import project.android.imageprocessing.filter.BasicFilter;

public class GrungeEffect2 extends MyEffect{

	public GrungeEffect2(Context context) {
		super();
		name = "grunge2";
		filter = getNewFilter(context);
		drawableid = R.drawable.grunge2;
	}

	@Override
	public void addSettingViews(Context context , LinearLayout lay)
	{	 addContrastHandle(context, lay, filter);
		 addBrightnessHandle(context, lay, filter);
	}

	@Override
	public BasicFilter getNewFilter(Context context) {
		// Each call builds a fresh filter and replaces the field, while sliders built earlier keep
		// driving the filter they captured.
		filter = new AdjustableLineSketchFilter(context, R.drawable.grunge);
		return filter;
	}
	
}
