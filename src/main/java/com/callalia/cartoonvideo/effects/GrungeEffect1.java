/*
 * Grunge effect that applies a ColoredSketchFilter over the grunge texture in SPARSE mode and
 * exposes saturation, contrast and brightness sliders.
 */
package com.callalia.cartoonvideo.effects;

import android.content.Context;
import android.widget.LinearLayout;

import com.callalia.cartoonvideo.R;
import com.callalia.cartoonvideo.filters.ColoredSketchFilter;

import project.android.imageprocessing.filter.BasicFilter;

public class GrungeEffect1 extends MyEffect{

	public GrungeEffect1(Context context) {
		super();
		name = "grunge1";
		filter = getNewFilter(context);
		drawableid = R.drawable.grunge1;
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
		// No parameters are preset, so each slider opens at the value the filter reports for its
		// key, truncated to an integer.
		filter = new ColoredSketchFilter(context, R.drawable.grunge , SPARSE);
		return filter;
	}
	
}
