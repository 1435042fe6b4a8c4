/*
 * Paint effect built from a PaintFilter with the paint1 texture in SPARSE mode, adjustable through
 * saturation, contrast and brightness sliders.
 */
package com.callalia.cartoonvideo.effects;

import android.content.Context;
import android.widget.LinearLayout;

import com.callalia.cartoonvideo.R;
import com.callalia.cartoonvideo.filters.PaintFilter;

import project.android.imageprocessing.filter.BasicFilter;

public class PaintEffect extends MyEffect{

	public PaintEffect(Context context) {
		super();
		name = "paint";
		filter = getNewFilter(context);
		drawableid = R.drawable.paint_brush;
	}

	@Override
	public void addSettingViews(Context context , LinearLayout lay)
	{ addSaturationHandle(context, lay, filter);
	addContrastHandle(context, lay, filter);
		addBrightnessHandle(context, lay, filter);
	}

	@Override
	public BasicFilter getNewFilter(Context context) {
		// Each call builds a new filter and stores it in the field, so the settings rows must be
		// rebuilt to control the new filter.
		filter = new PaintFilter(context, R.drawable.paint1 , SPARSE);
		return filter;
	}
	
}
