package com.callalia.cartoonvideo.effects;

import android.content.Context;
import android.widget.LinearLayout;

import com.callalia.cartoonvideo.R;
import com.callalia.cartoonvideo.filters.MildColoredPencilFilter;

import project.android.imageprocessing.filter.BasicFilter;

/**
 * Mild coloured pencil; brightness is the only parameter of its filter.
 */
public class ColPencilEffect extends MyEffect{

	public ColPencilEffect(Context context) {
		super();
		name = "pencil";
		// getNewFilter ignores its context, so the filter would be the same with null.
		filter = getNewFilter(context);
		drawableid = R.drawable.col_pencil;
	}

	@Override
	public void addSettingViews(Context context , LinearLayout lay)
	{
		// The sole handle is passed the filter held at the call; a filter built later is not the
		// one it got.
		addBrightnessHandle(context, lay, filter);
	}

	@Override
	public BasicFilter getNewFilter(Context context) {
		// MildColoredPencilFilter takes no context, so the one passed in is unused.
		filter = new MildColoredPencilFilter();
		return filter;
	}
	
}
