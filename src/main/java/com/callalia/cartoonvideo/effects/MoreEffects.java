/*
 * Entry named more that holds a NoFilter; it has no addSettingViews override, so the inherited
 * no-op adds no slider rows.
 */
package com.callalia.cartoonvideo.effects;

import android.content.Context;

import com.callalia.cartoonvideo.R;
import com.callalia.cartoonvideo.filters.NoFilter;

import project.android.imageprocessing.filter.BasicFilter;

public class MoreEffects extends MyEffect{

	public MoreEffects(Context context) {
		super();
		name = "more";
		filter = getNewFilter(context);
		drawableid = R.drawable.more;
	}
	
	@Override
	public BasicFilter getNewFilter(Context context) {
		filter = new NoFilter();
		return filter;
	}
	
}
