/*
 * Chalk-textured sketch effect using GenericSketchFilter, with a saturation slider from 0 to 20
 * and contrast and brightness sliders from 0 to 10.
 */
package com.callalia.cartoonvideo.effects;

import android.content.Context;
import android.widget.LinearLayout;

import com.callalia.cartoonvideo.R;
import com.callalia.cartoonvideo.filters.GenericSketchFilter;

import project.android.imageprocessing.filter.BasicFilter;

public class LivelyEffect extends MyEffect{

	public LivelyEffect(Context context) {
		super();
		name = "lively";
		filter = getNewFilter(context);
		drawableid = R.drawable.lively_icon;
	}

	@Override
	public void addSettingViews(Context context , LinearLayout lay)
	{	 addSaturationHandle(context, lay, filter);
		 addContrastHandle(context, lay, filter);
		 addBrightnessHandle(context, lay, filter);
	}

	@Override
	public BasicFilter getNewFilter(Context context) {
		// Both mode slots take NORMAL, which is 3, rather than SPARSE (1) or NOBLACK (2).
		filter = new GenericSketchFilter(context, R.drawable.chalk , NORMAL , NORMAL , false );
		return filter;
	}
	
}
