/*
 * Base class for the selectable effects: each subclass sets its name and icon, creates its filter
 * in getNewFilter and overrides addSettingViews to pick its slider rows. Every add-handle method
 * passes a parameter key, slider maximum and icon to getSeekbarView and appends the returned row
 * to the given layout. Moving a slider writes the integer position into the captured filter under
 * that key, then asks for a new render when the context is an ImageviewActivity.
 */
package com.callalia.cartoonvideo.effects;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.callalia.cartoonvideo.ImageviewActivity;
import com.callalia.cartoonvideo.R;

import project.android.imageprocessing.filter.BasicFilter;

public abstract class MyEffect {
	/**
	 * Mode values that subclasses pass to filter constructors; the String keys on the next line
	 * name filter parameters for setParameter and getParameter.
	 */
	public static int NOBLACK=2, NORMAL = 3;
	public static String SATURATION = "SATURATION" , CONTRAST = "CONTRAST" , BRIGHTNESS = "BRIGHTNESS" , GAMMA="GAMMA" , LEVELS = "LEVELS";
	protected String name ;
	protected BasicFilter filter;
	protected int drawableid;
	public static int SPARSE = 1;
	/**
	 * The default adds no rows, so an effect that does not override it shows an empty settings
	 * area.
	 */
	public void addSettingViews(Context context ,LinearLayout lay)
	{
	}
	
	protected void addSaturationHandle(Context context ,LinearLayout lay, final BasicFilter myfilter)
	{	String key = SATURATION; int max = 20; int id = R.drawable.saturation;
		lay.addView(getSeekbarView(context, myfilter, max, id, key));
	}
	public BasicFilter getFilter()
	{
		return filter;
	}
	
	protected void addLevelsHandle(Context context ,LinearLayout lay, final BasicFilter myfilter)
	{ String key = LEVELS; int max = 10; int id = R.drawable.levels;
	 lay.addView(getSeekbarView(context, myfilter, max, id, key));
	}
	
	protected void addBrightnessHandle(Context context ,LinearLayout lay, final BasicFilter myfilter)
	{ String key = BRIGHTNESS; int max = 10; int id = R.drawable.brightness;
	 lay.addView(getSeekbarView(context, myfilter, max, id, key));
	}
	
	/**
	 * Subclasses override this to build their filter, store it in the filter field and return it;
	 * their constructors rely on that assignment.
	 */
	public BasicFilter getNewFilter(Context context) {
		return null;
	}
	protected void addContrastHandle(Context context , LinearLayout lay , final BasicFilter myfilter) {
		String key = CONTRAST; int max = 10; int id = R.drawable.contrast;
		lay.addView(getSeekbarView(context, myfilter, max, id, key));
	}
	protected void addGammaHandle(Context context, LinearLayout lay, final BasicFilter myfilter)
	{	String key = BRIGHTNESS; int max = 10; int id = R.drawable.brightness;
	lay.addView(getSeekbarView(context, myfilter, max, id, key));
	}
	
	// Builds a settings row whose seekbar writes its progress into the filter parameter named by key
	@TargetApi(16)
	protected View getSeekbarView( final Context context ,final BasicFilter myfilter , int max , int id ,final String key)
	{LayoutInflater inflater = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
	  LinearLayout layout = (LinearLayout)inflater.inflate(R.layout.settingsbar, null, false);
	  SeekBar seekbar = layout.findViewById(R.id.seekbar);
	  ImageView icon = layout.findViewById(R.id.icon);
	  icon.setImageResource(id);
	  // The slider starts at the filter's current value truncated to an int, so 6.0f shows as 6.
	  // This runs before the listener is attached, so setting up the bar does not write back into
	  // the filter.
	  seekbar.setProgress((int)myfilter.getParameter(key))	;
	  seekbar.getProgressDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
	  seekbar.getThumb().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
	  seekbar.setMax(max);
	  seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
		
		@Override
		public void onStopTrackingTouch(SeekBar bar) {
		}
		
		@Override
		public void onStartTrackingTouch(SeekBar bar) {
		}
		
		@Override
		public void onProgressChanged(SeekBar seekbar, int progress, boolean fromUser) {
			
			// progress runs from 0 to max and is stored on every change, whether or not fromUser
			// is set.
			myfilter.setParameter(key, progress);
			if(context instanceof ImageviewActivity)
			((ImageviewActivity)context).requestRender();
		}
	});
	return layout;
	}
	public String getName()	{		return name;	}
	public int getDrawableid() {	return drawableid;	}
	public void setDrawableid(int drawableid) {		this.drawableid = drawableid;	}
	public void setName(String name) {		this.name = name;	}
	public void setFilter(BasicFilter filter) {		this.filter = filter;	}
	
}
