package com.callalia.cartoonvideo.filters;

import android.content.Context;

import com.callalia.cartoonvideo.effects.MyEffect;

import project.android.imageprocessing.filter.GroupFilter;
import project.android.imageprocessing.filter.blend.ColourBlendFilter;
import project.android.imageprocessing.filter.blend.DarkenBlendFilter;
import project.android.imageprocessing.filter.blend.SoftLightBlendFilter;
import project.android.imageprocessing.filter.colour.AdaptiveThresholdFilter;
import project.android.imageprocessing.filter.colour.MonochromeFilter;
import project.android.imageprocessing.filter.colour.SaturationFilter;
import project.android.imageprocessing.filter.effect.SmoothToonFilter;

/**
 * The cartoon effect filter which combines a tone and edge detection filter.
 * Extends project.android.imageprocessing.filter.GroupFilter
 * 
 */

/*
 * The non-traditional variant uses the AdaptiveThresholdFilter to get the edges,
 * the traditional variant uses the MildColoredPencilFilter instead.
 */
public class MyCartoonFilter extends GroupFilter {

	/**
	 * Smooth toon quantisation level count; the UI value is this minus 3, so the default 5 reads
	 * back as 2.
	 */
	int levels = 5; 
	/**
	 * Stored unscaled; the UI sees it times 10, so 1.3 reads back as 13.
	 */
	float saturation = 1.3f; 
	float brightness; // Note that the default brightness is different for each of the different types

	MonochromeFilter monochromeFilter; 
	SmoothToonFilter smoothToonFilter;
	SaturationFilter saturationFilter;

	/**
	 * Both variants build a two-stage graph: a tinted toon image blended with an edge image, then
	 * colour-blended with a saturated copy of the input.
	 */
	public MyCartoonFilter(Context ctx, boolean traditional) // Set up the filter differently for the traditional and modern cartoon effect types
	{
		if (!traditional) // modern effect
		{
			brightness = 0.35f; // set the default brightness
			monochromeFilter = new MonochromeFilter(new float[] { brightness, brightness, brightness }, 1.0f); // monochrome tint with the brightness as colour

			AdaptiveThresholdFilter adaptiveThresholdFilter = new AdaptiveThresholdFilter(); // used to get the black edge shadows
			smoothToonFilter = new SmoothToonFilter(0.27f, 0.9f, levels);

			SoftLightBlendFilter softLightBlendFilter = new SoftLightBlendFilter(); // blend between the smooth toon filter and the adaptive threshold filter
			// The toon filter is fed the monochrome-tinted input rather than the raw frame, so
			// brightness here sets the tone of the toon layer.
			monochromeFilter.addTarget(smoothToonFilter); 
			smoothToonFilter.addTarget(softLightBlendFilter); 
			adaptiveThresholdFilter.addTarget(softLightBlendFilter); 
			// Input slot 0 is the toon image and slot 1 the threshold edges; swapping them swaps
			// base and blend layers.
			softLightBlendFilter.registerFilterLocation(smoothToonFilter, 0); 
			softLightBlendFilter.registerFilterLocation(adaptiveThresholdFilter, 1); 

			saturationFilter = new SaturationFilter(saturation); 
			ColourBlendFilter colourBlendFilter = new ColourBlendFilter(); 
			softLightBlendFilter.addTarget(colourBlendFilter); 
			saturationFilter.addTarget(colourBlendFilter); 
			colourBlendFilter.addTarget(this); 
			// Slot 0 gives the luminance (toon plus edges) and slot 1 the colour, taken from the
			// saturated original.
			colourBlendFilter.registerFilterLocation(softLightBlendFilter, 0); 
			colourBlendFilter.registerFilterLocation(saturationFilter, 1); 

			// The three initial filters each receive the source frame directly, so the edge, tone
			// and colour branches run in parallel.
			registerInitialFilter(adaptiveThresholdFilter); 
			registerInitialFilter(monochromeFilter); 
			registerInitialFilter(saturationFilter); 
			registerFilter(smoothToonFilter); 
			registerFilter(softLightBlendFilter); 
			registerTerminalFilter(colourBlendFilter); 
		}
		else // traditional effect
		{
			brightness = 0.6f;
			monochromeFilter = new MonochromeFilter(new float[] { brightness, brightness, brightness }, 1.0f); // use a bigger brightness

			MildColoredPencilFilter milderColoredPencilFilter = new MildColoredPencilFilter(); // used to get the pencil edge lines
			smoothToonFilter = new SmoothToonFilter(0.17f, 0.7f, levels); // lower edge threshold than the modern effect

			DarkenBlendFilter darkenBlendFilter = new DarkenBlendFilter(); // blend between the smooth toon filter and the pencil filter
			monochromeFilter.addTarget(smoothToonFilter); 
			smoothToonFilter.addTarget(darkenBlendFilter); 
			milderColoredPencilFilter.addTarget(darkenBlendFilter); 
			// Darken blend keeps the darker of toon and pencil at each pixel, so pencil lines
			// survive over the toon tones.
			darkenBlendFilter.registerFilterLocation(smoothToonFilter, 0); 
			darkenBlendFilter.registerFilterLocation(milderColoredPencilFilter, 1); 

			saturationFilter = new SaturationFilter(saturation); 
			ColourBlendFilter colourBlendFilter = new ColourBlendFilter(); 
			darkenBlendFilter.addTarget(colourBlendFilter); 
			saturationFilter.addTarget(colourBlendFilter); 
			colourBlendFilter.addTarget(this); 
			colourBlendFilter.registerFilterLocation(darkenBlendFilter, 0); 
			colourBlendFilter.registerFilterLocation(saturationFilter, 1); 

			registerInitialFilter(milderColoredPencilFilter); 
			registerInitialFilter(monochromeFilter); 
			registerInitialFilter(saturationFilter); 

			registerFilter(smoothToonFilter); 
			registerFilter(darkenBlendFilter); 
			registerTerminalFilter(colourBlendFilter); 
		}

	}

	//Override to return the parameter
	@Override
	public float getParameter(String which) {
		// Unknown keys read as 0.
		float ret = 0f;
		if (which.equals(MyEffect.SATURATION)) {
			// Saturation 1.3 is reported as 13; setParameter divides by 10 again.
			ret = (saturation*10);
		} 
		else if (which.equals(MyEffect.LEVELS)) {
			// Levels 5 is reported as 2; setParameter adds 3 back.
			ret = (levels-3);
		} 
		else if (which.equals(MyEffect.BRIGHTNESS)) {
			ret = brightness*10;
		}
		return ret;
	}

	//Override to set the parameter
	@Override
	public void setParameter(String which, float value) {
		if (which.equals(MyEffect.SATURATION)) {
			saturation = (value/10);
			saturationFilter.setSaturation(saturation);
		} 
		else if (which.equals(MyEffect.LEVELS)) {
			// The cast truncates, so 2.7 gives levels 5, not 6.
			levels = (int)(value+3.0f);
			smoothToonFilter.setLevels(levels);
		} 
		else if (which.equals(MyEffect.LEVELS)) {
			levels = (int)(value+3.0f);
			smoothToonFilter.setLevels(levels);
		} 
		else if (which.equals(MyEffect.BRIGHTNESS)) {
			// A UI value of 6 gives brightness 0.6, applied equally to all three tint channels.
			brightness = value/10;
			monochromeFilter.setColorls(brightness, brightness, brightness);
		}
	}

}
