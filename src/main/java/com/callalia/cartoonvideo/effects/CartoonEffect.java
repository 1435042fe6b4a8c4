package com.callalia.cartoonvideo.effects;

import android.content.Context;
import android.widget.LinearLayout;

import com.callalia.cartoonvideo.R;
import com.callalia.cartoonvideo.filters.MyCartoonFilter;

import project.android.imageprocessing.filter.BasicFilter;

/**
 * Modern cartoon effect; the constructor takes no context.
 */
public class CartoonEffect extends MyEffect{

	/**
	 * Needs no Context, unlike the other effects here, so it can be made without one.
	 */
	public CartoonEffect() {
		super();
		name = "cartoon";
		// MyCartoonFilter receives a null context here; it does not use one.
		filter = getNewFilter(null);
		drawableid = R.drawable.cartoon;
	}

	@Override
	public void addSettingViews(Context context , LinearLayout lay)
	{
		addSaturationHandle(context, lay, filter);
		addLevelsHandle(context, lay, filter);
		addBrightnessHandle(context, lay, filter);
	}

	/**
	 * Passes on whatever context it gets; the constructor's call gives null.
	 */
	@Override
	public BasicFilter getNewFilter(Context context) {
		// false selects the modern variant with adaptive threshold edges.
		filter = new MyCartoonFilter(context, false);
		return filter;
	}
	
}
