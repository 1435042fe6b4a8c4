/*
 * Ink effect that pairs an InkFilter with the ink texture in SPARSE mode; its settings offer
 * contrast and brightness sliders, each ranging 0–10.
 */
package com.callalia.cartoonvideo.effects;

import android.content.Context;
import android.widget.LinearLayout;

import com.callalia.cartoonvideo.R;
import com.callalia.cartoonvideo.filters.InkFilter;

import project.android.imageprocessing.filter.BasicFilter;

public class InkEffect extends MyEffect{

	public InkEffect(Context context) {
		super();
		name = "ink";
		filter = getNewFilter(context);
		drawableid = R.drawable.ink_icon;
	}

	@Override
	public void addSettingViews(Context context , LinearLayout lay)
	{ addContrastHandle(context, lay, filter);
		 addBrightnessHandle(context, lay, filter);
	}

	@Override
	public BasicFilter getNewFilter(Context context) {
		// SPARSE is MyEffect's mode constant with the value 1.
		filter = new InkFilter(context, R.drawable.ink, SPARSE);
		return filter;
	}
	
}
