/*
 * Oil-paint effect built on an OilFilter, with contrast, saturation and brightness sliders.
 */
package com.callalia.cartoonvideo.effects;

import android.content.Context;
import android.widget.LinearLayout;

import com.callalia.cartoonvideo.R;
import com.callalia.cartoonvideo.filters.OilFilter;

import project.android.imageprocessing.filter.BasicFilter;

public class OilEffect extends MyEffect{

	public OilEffect(Context context) {
		super();
		name = "oil";
		filter = getNewFilter(context);
		drawableid = R.drawable.oil;
	}

	@Override
	public void addSettingViews(Context context , LinearLayout lay)
	{	addContrastHandle(context, lay, filter);
	 addSaturationHandle(context, lay, filter);
		addBrightnessHandle(context, lay, filter);
	}

	@Override
	public BasicFilter getNewFilter(Context context) {
		filter = new OilFilter();
		// Saturation is preset to 8, so its 0–20 slider opens at 8, and the filter the constructor
		// stores already carries that value.
		filter.setParameter(SATURATION, 8.0f);
		return filter;
	}
	
}
