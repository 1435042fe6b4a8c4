/*
 * Effect named subtle that runs a TestCartoonFilter and offers just a levels slider from 0 to 10.
 */
package com.callalia.cartoonvideo.effects;

import android.content.Context;
import android.widget.LinearLayout;

import com.callalia.cartoonvideo.R;
import com.callalia.cartoonvideo.filters.TestCartoonFilter;

import project.android.imageprocessing.filter.BasicFilter;

public class SubtleSketchEffect extends MyEffect{

	public SubtleSketchEffect(Context context) {
		super();
		name = "subtle";
		filter = getNewFilter(context);
		drawableid = R.drawable.subtle;
	}

	@Override
	public void addSettingViews(Context context , LinearLayout lay)
	{ addLevelsHandle(context, lay, filter);
	}

	@Override
	public BasicFilter getNewFilter(Context context) {
		// No LEVELS value is preset, so the slider opens at the filter's reported value truncated
		// to an integer.
		filter = new TestCartoonFilter(context);
		return filter;
	}
	
}
