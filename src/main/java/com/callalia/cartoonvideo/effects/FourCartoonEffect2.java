/*
 * Sketch effect named sketch, built on a FourCartoonFilter with the sketch1 texture, offering
 * contrast, levels, saturation and brightness sliders.
 */
package com.callalia.cartoonvideo.effects;

import android.content.Context;
import android.widget.LinearLayout;

import com.callalia.cartoonvideo.R;
import com.callalia.cartoonvideo.filters.FourCartoonFilter;

import project.android.imageprocessing.filter.BasicFilter;

public class FourCartoonEffect2 extends MyEffect{

	public FourCartoonEffect2(Context context) {
		super();
		name = "sketch";
		filter = getNewFilter(context);
		drawableid = R.drawable.soft;
	}

	@Override
	public void addSettingViews(Context context , LinearLayout lay)
	{	addContrastHandle(context, lay, filter);	addLevelsHandle(context, lay, filter);
	addSaturationHandle(context, lay, filter);
		addBrightnessHandle(context, lay, filter);
	}

	@Override
	public BasicFilter getNewFilter(Context context) {
		filter = new FourCartoonFilter(context, R.drawable.sketch1 , 4);
		// Setting LEVELS to 6 makes the levels slider open at 6 of its 0–10 range when its row is
		// built.
		filter.setParameter(LEVELS, 6.0f);
		return filter;
	}
	
}
