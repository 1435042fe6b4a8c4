package com.callalia.cartoonvideo.effects;

import android.content.Context;
import android.widget.LinearLayout;

import com.callalia.cartoonvideo.R;
import com.callalia.cartoonvideo.filters.GenericSketchFilter;

import project.android.imageprocessing.filter.BasicFilter;

/**
 * Charcoal drawing; starts without colour, which the saturation slider brings back.
 */
public class CoalEffect extends MyEffect{

	public CoalEffect(Context context) {
		super();
		name = "coal";
		// getNewFilter sets both the field and the starting saturation; this assignment stores the
		// same object again.
		filter = getNewFilter(context);
		drawableid = R.drawable.coal;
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
		// Charcoal tiles twice across the frame, in the mode whose darkest areas turn black.
		filter = new GenericSketchFilter(context, R.drawable.charcoal , 2 , NORMAL , false );
		// Set on every new filter, so a rebuilt one starts without colour again.
		filter.setParameter(SATURATION, 0.0f);
		return filter;
	}
	
}
