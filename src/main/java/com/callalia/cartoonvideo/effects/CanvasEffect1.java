/*
 * Defines the canvas1 effect. The constructor builds a PaintFilter over the canvas drawable with
 * the NORMAL value through getNewFilter and records the thumbnail drawable. addSettingViews binds
 * saturation, contrast and brightness sliders to that filter.
 */
package com.callalia.cartoonvideo.effects;

import android.content.Context;
import android.widget.LinearLayout;

import com.callalia.cartoonvideo.R;
import com.callalia.cartoonvideo.filters.PaintFilter;

import project.android.imageprocessing.filter.BasicFilter;

/**
 * Painting on canvas: the canvas texture repeated three times over the painted frame.
 */
public class CanvasEffect1 extends MyEffect{

	public CanvasEffect1(Context context) {
		super();
		name = "canvas1";
		filter = getNewFilter(context);
		drawableid = R.drawable.canvas1;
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
		// Stores the new filter in the field as well as returning it, so sliders added after a
		// rebuild act on the new filter.
		filter = new PaintFilter(context, R.drawable.canvas , NORMAL);
		return filter;
	}
	
}
