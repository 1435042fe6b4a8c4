/*
 * Defines the inktoon effect. The constructor builds a FourCartoonFilter on the ink drawable with
 * the NORMAL value through getNewFilter. addSettingViews binds four sliders to that filter.
 */
package com.callalia.cartoonvideo.effects;

import android.content.Context;
import android.widget.LinearLayout;

import com.callalia.cartoonvideo.R;
import com.callalia.cartoonvideo.filters.FourCartoonFilter;

import project.android.imageprocessing.filter.BasicFilter;

/**
 * Toon tones drawn with the ink texture; the filter reads all four sliders.
 */
public class FourCartoonEffect extends MyEffect{

	public FourCartoonEffect(Context context) {
		super();
		name = "inktoon";
		filter = getNewFilter(context);
		drawableid = R.drawable.four_cartoon;
	}

	@Override
	public void addSettingViews(Context context , LinearLayout lay)
	{
		// Sliders are added to the layout in call order, so contrast comes first here, while the
		// other effects start with saturation.
		addContrastHandle(context, lay, filter);
		addLevelsHandle(context, lay, filter);
		addSaturationHandle(context, lay, filter);
		addBrightnessHandle(context, lay, filter);
	}

	@Override
	public BasicFilter getNewFilter(Context context) {
		filter = new FourCartoonFilter(context, R.drawable.ink , NORMAL);
		return filter;
	}
	
}
