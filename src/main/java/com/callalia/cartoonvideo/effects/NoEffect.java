/*
 * Neutral entry named none that holds a NoFilter and adds no slider rows; getNewFilter ignores its
 * context, so the constructor passes null.
 */
package com.callalia.cartoonvideo.effects;

import android.content.Context;

import com.callalia.cartoonvideo.R;
import com.callalia.cartoonvideo.filters.NoFilter;

import project.android.imageprocessing.filter.BasicFilter;

public class NoEffect extends MyEffect{

	public NoEffect() {
		super();
		name = "none";
		filter = getNewFilter(null);
		drawableid = R.drawable.nofilter;
	}

	@Override
	public BasicFilter getNewFilter(Context context) {
		filter = new NoFilter();
		return filter;
	}
	
}
