/*
 * Watercolour effect wrapping a WaterColorFilter, with contrast and saturation sliders but no
 * brightness control.
 */
package com.callalia.cartoonvideo.effects;

import android.content.Context;
import android.widget.LinearLayout;

import com.callalia.cartoonvideo.R;
import com.callalia.cartoonvideo.filters.WaterColorFilter;

import project.android.imageprocessing.filter.BasicFilter;

public class WaterColorEffect extends MyEffect{

	public WaterColorEffect(Context context) {
		super();
		name = "watercolor";
		filter = getNewFilter(context);
		drawableid = R.drawable.aqua;
	}

	@Override
	public void addSettingViews(Context context , LinearLayout lay)
	{	 addContrastHandle(context, lay, filter);
	 addSaturationHandle(context, lay, filter);
	}

	@Override
	public BasicFilter getNewFilter(Context context) {
		// Both sliders start from the filter's own CONTRAST and SATURATION values, because none
		// are set here.
		filter = new WaterColorFilter(context);
		return filter;
	}
	
}
