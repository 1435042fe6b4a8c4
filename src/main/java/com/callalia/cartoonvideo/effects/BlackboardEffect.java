package com.callalia.cartoonvideo.effects;

import android.content.Context;
import android.widget.LinearLayout;

import com.callalia.cartoonvideo.R;
import com.callalia.cartoonvideo.filters.BlackboardFilter;

import project.android.imageprocessing.filter.BasicFilter;

/**
 * Chalk on a blackboard; every slider goes to the filter's adjustment stage.
 */
public class BlackboardEffect extends MyEffect{

	public BlackboardEffect(Context context) {
		super();
		name = "blackboard";
		// getNewFilter already stores the filter in the field; this assignment repeats it with the
		// same object.
		filter = getNewFilter(context);
		drawableid = R.drawable.blackboard;
	}

	@Override
	public void addSettingViews(Context context , LinearLayout lay)
	{
		// Each handle is passed the filter held at this moment; a filter built later by
		// getNewFilter is not the one they got.
		addSaturationHandle(context, lay, filter);
		addContrastHandle(context, lay, filter);
		addBrightnessHandle(context, lay, filter);
	}

	@Override
	public BasicFilter getNewFilter(Context context) {
		// NOBLACK matches the no-black texture filter inside BlackboardFilter; it is its scaling.
		filter = new BlackboardFilter(context, R.drawable.chalk , NOBLACK);
		return filter;
	}
	
}
