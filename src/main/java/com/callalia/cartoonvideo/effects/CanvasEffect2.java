/*
 * Defines the canvas2 effect. It uses the same PaintFilter and canvas drawable as canvas1, but
 * builds the filter with SPARSE instead of NORMAL and raises its starting saturation. Saturation,
 * contrast and brightness sliders are bound to the filter.
 */
package com.callalia.cartoonvideo.effects;

import android.content.Context;
import android.widget.LinearLayout;

import com.callalia.cartoonvideo.R;
import com.callalia.cartoonvideo.filters.PaintFilter;

import project.android.imageprocessing.filter.BasicFilter;

/**
 * Coarse canvas: the canvas texture stretched once over the frame, with stronger colour.
 */
public class CanvasEffect2 extends MyEffect{

	public CanvasEffect2(Context context) {
		super();
		name = "canvas2";
		filter = getNewFilter(context);
		drawableid = R.drawable.canvas2;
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
		filter = new PaintFilter(context, R.drawable.canvas , SPARSE);
		// Starts at saturation 14 of 20.
		filter.setParameter(SATURATION, 14.0f);
		// The saturation is set inside getNewFilter, so every rebuilt filter starts from that
		// value rather than from the last slider position.
		return filter;
	}
	
}
