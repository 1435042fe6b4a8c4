package com.callalia.cartoonvideo.effects;

import android.content.Context;
import android.widget.LinearLayout;

import com.callalia.cartoonvideo.R;
import com.callalia.cartoonvideo.filters.MyCartoonFilter;

import project.android.imageprocessing.filter.BasicFilter;

/**
 * Traditional cartoon: toon tones darkened by pencil edge lines.
 */
public class CartoonEdgeEffect extends MyEffect{

	public CartoonEdgeEffect(Context context) {
		super();
		name = "cartoonedge";
		// Built with the given context, unlike CartoonEffect, which passes null.
		filter = getNewFilter(context);
		drawableid = R.drawable.cartoon_edge;
	}

	@Override
	public void addSettingViews(Context context , LinearLayout lay)
	{
		// Levels takes the place of contrast, as in CartoonEffect; each handle is passed the
		// filter held at the call.
		addSaturationHandle(context, lay, filter);
		addLevelsHandle(context, lay, filter);
		addBrightnessHandle(context, lay, filter);
	}

	@Override
	public BasicFilter getNewFilter(Context context) {
		// true selects the traditional variant, whose edges come from the coloured pencil filter.
		filter = new MyCartoonFilter(context, true);
		return filter;
	}
	
}
