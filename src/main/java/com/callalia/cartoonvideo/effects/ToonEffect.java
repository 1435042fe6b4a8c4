/*
 * Toon effect built on a GlamourCartoonFilter, with saturation, levels and brightness sliders.
 */
package com.callalia.cartoonvideo.effects;

import android.content.Context;
import android.widget.LinearLayout;

import com.callalia.cartoonvideo.R;
import com.callalia.cartoonvideo.filters.GlamourCartoonFilter;

import project.android.imageprocessing.filter.BasicFilter;

public class ToonEffect extends MyEffect{

	public ToonEffect(Context context) {
		super();
		name = "toon";
		filter = getNewFilter(context);
		drawableid = R.drawable.toon;
	}

	@Override
	public void addSettingViews(Context context , LinearLayout lay)
	{addSaturationHandle(context, lay, filter);
	 addLevelsHandle(context, lay, filter);
	 addBrightnessHandle(context, lay, filter);
	}

	@Override
	public BasicFilter getNewFilter(Context context) {
		// The filter takes no context, so the context passed in goes unused; saturation slides
		// from 0 to 20, while levels and brightness slide from 0 to 10.
		filter = new GlamourCartoonFilter();
		return filter;
	}
	
}
