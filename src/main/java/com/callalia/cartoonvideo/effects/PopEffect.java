/*
 * Effect named pop that wraps a PopFilter with saturation, contrast and brightness sliders; unlike
 * most effects, its constructor takes no Context.
 */
package com.callalia.cartoonvideo.effects;

import android.content.Context;
import android.widget.LinearLayout;

import com.callalia.cartoonvideo.R;
import com.callalia.cartoonvideo.filters.PopFilter;

import project.android.imageprocessing.filter.BasicFilter;

public class PopEffect extends MyEffect{

	public PopEffect() {
		super();
		name = "pop";
		// No context is available here, so getNewFilter receives null and passes it on to
		// PopFilter.
		filter = getNewFilter(null);
		drawableid = R.drawable.pop;
	}

	@Override
	public void addSettingViews(Context context , LinearLayout lay)
	{	addSaturationHandle(context, lay, filter);
	addContrastHandle(context, lay, filter);
	addBrightnessHandle(context, lay, filter);
	}

	@Override
	public BasicFilter getNewFilter(Context context) {
		filter = new PopFilter(context);
		return filter;
	}
	
}
