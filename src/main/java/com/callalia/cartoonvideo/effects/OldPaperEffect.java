/*
 * Old-paper effect that applies a SepiaSketchFilter over the paper texture and can be adjusted
 * with contrast and brightness sliders.
 */
package com.callalia.cartoonvideo.effects;

import android.content.Context;
import android.widget.LinearLayout;

import com.callalia.cartoonvideo.R;
import com.callalia.cartoonvideo.filters.SepiaSketchFilter;

import project.android.imageprocessing.filter.BasicFilter;

public class OldPaperEffect extends MyEffect{

	public OldPaperEffect(Context context) {
		super();
		name = "lively";
		filter = getNewFilter(context);
		drawableid = R.drawable.paper_icon;
	}

	@Override
	public void addSettingViews(Context context , LinearLayout lay)
	{	addContrastHandle(context, lay, filter);
	// Brightness is added after contrast, which fixes their order in the layout.
	addBrightnessHandle(context, lay, filter);
	}

	@Override
	public BasicFilter getNewFilter(Context context) {
		filter = new SepiaSketchFilter(context, R.drawable.paper , 4);
		return filter;
	}
	
}
