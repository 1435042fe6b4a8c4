/*
 * Poster effect built on a PosterFilter that exposes levels, contrast, saturation and brightness
 * sliders, in that row order.
 */
package com.callalia.cartoonvideo.effects;

import android.content.Context;
import android.widget.LinearLayout;

import com.callalia.cartoonvideo.R;
import com.callalia.cartoonvideo.filters.PosterFilter;

import project.android.imageprocessing.filter.BasicFilter;

public class PosterEffect extends MyEffect{

	public PosterEffect(Context context) {
		super();
		name = "poster";
		filter = getNewFilter(context);
		drawableid = R.drawable.crazy;
	}

	@Override
	public void addSettingViews(Context context , LinearLayout lay)
	{	addLevelsHandle(context, lay, filter);
	 	addContrastHandle(context, lay, filter);
	 	addSaturationHandle(context, lay, filter);
	 	addBrightnessHandle(context, lay, filter);
	}

	@Override
	public BasicFilter getNewFilter(Context context) {
		filter = new PosterFilter(context);
		// These presets open the saturation slider at 6 of 20 and the brightness slider at 5 of
		// 10, its midpoint; levels and contrast start at the filter's own values.
		filter.setParameter(SATURATION, 6.0f);
		filter.setParameter(BRIGHTNESS, 5.0f);
		return filter;
	}
	
}
