/*
 * Builds a sketch effect whose pattern filter variant is chosen by effectid. In realtime mode the
 * frame goes through an adjustment filter, an unsharp mask and the pattern filter in series.
 * Otherwise a SaturationFilter also works on the original frame, and a ColourBlendFilter merges
 * its result with the pattern output. Saturation is stored as the UI value divided by ten; every
 * other parameter is forwarded to the adjustment filter.
 */
package com.callalia.cartoonvideo.filters;

import android.content.Context;

import com.callalia.cartoonvideo.effects.MyEffect;

import project.android.imageprocessing.filter.GroupFilter;
import project.android.imageprocessing.filter.blend.ColourBlendFilter;
import project.android.imageprocessing.filter.colour.SaturationFilter;

public class GenericSketchFilter extends GroupFilter {
	SaturationFilter saturationFilter;
	/**
	 * Held as the UI value divided by 10, so a UI value of 12 is stored as 1.2, and getParameter
	 * multiplies by 10 again.
	 */
	float saturation = 1;
	float con = 1;

	/**
	 * Assigned in every constructor branch, so the parameter fallbacks below always have a filter
	 * to call.
	 */
	BasicAdjustmentFilter basicAdjustmentFilter;
	
	public GenericSketchFilter(Context ctx, int resourceId, int scaling, int effectid, boolean realtime) {
		
		FourTextureFilter fourTextureFilter = null;
		FourTextureFilterNoBlack fourTextureFilterNoBlack = null;
		FourTextureFilterSparse fourTextureFilterSparse = null;
		// Exactly one of the three pattern filters is created, and the other two stay null; the
		// chosen one receives the same resourceId and scaling.
		if(effectid == MyEffect.SPARSE)
			fourTextureFilterSparse = new FourTextureFilterSparse(ctx, resourceId, scaling);
		else if(effectid == MyEffect.NOBLACK)
			fourTextureFilterNoBlack = new FourTextureFilterNoBlack(ctx, resourceId, scaling);
		else
			fourTextureFilter = new FourTextureFilter(ctx, resourceId, scaling);

		// Assigned only on the non-realtime paths.
		ColourBlendFilter colourBlendFilter;
		
		// The realtime branch uses whichever pattern filter effectid chose.
		if(realtime){
			// Realtime chain: no saturation blending
			FourTextureFilterNoBlack patternFilter = fourTextureFilter != null ? fourTextureFilter
					: fourTextureFilterSparse != null ? fourTextureFilterSparse : fourTextureFilterNoBlack;
			// Here the pattern filter's output is the group's output directly, and
			// saturationFilter is left null, which setParameter has to tolerate.
			this.basicAdjustmentFilter = new BasicAdjustmentFilter();
			MonoUnsharpMaskFilter  monoUnsharpMaskFilter = new MonoUnsharpMaskFilter( 1, 2);
			
			this.basicAdjustmentFilter.addTarget(monoUnsharpMaskFilter);
			monoUnsharpMaskFilter.addTarget(patternFilter);
			patternFilter.addTarget(this);
			// Registration mirrors the targets: the initial filter gets the group's input, and the
			// terminal filter's output leaves the group.
			registerInitialFilter(basicAdjustmentFilter);
			registerFilter(monoUnsharpMaskFilter);
			registerTerminalFilter(patternFilter);
		}else{
			// The three branches build the same graph and differ only in their pattern filter, so
			// any change to the chain must be repeated in each. The group's input reaches two
			// initial filters: the adjustment/unsharp/pattern line and a SaturationFilter on the
			// raw frame.
			if(effectid == MyEffect.SPARSE){
				this.basicAdjustmentFilter = new BasicAdjustmentFilter();
				MonoUnsharpMaskFilter  monoUnsharpMaskFilter = new MonoUnsharpMaskFilter( 1, 2);
				 colourBlendFilter = new ColourBlendFilter();
				 saturationFilter = new SaturationFilter(saturation);
				fourTextureFilterSparse.addTarget(colourBlendFilter);
				saturationFilter.addTarget(colourBlendFilter);
				// ColourBlendFilter always takes the pattern as input 0 and the saturated frame as
				// input 1.
				colourBlendFilter.registerFilterLocation(fourTextureFilterSparse, 0);
				colourBlendFilter.registerFilterLocation(saturationFilter, 1);
				
				this.basicAdjustmentFilter.addTarget(monoUnsharpMaskFilter);
				monoUnsharpMaskFilter.addTarget(fourTextureFilterSparse);
				colourBlendFilter.addTarget(this);
				registerInitialFilter(basicAdjustmentFilter);
				registerInitialFilter(saturationFilter);
				registerFilter(monoUnsharpMaskFilter);
				registerFilter(fourTextureFilterSparse);
				registerTerminalFilter(colourBlendFilter);
			}else if(effectid == MyEffect.NOBLACK){
				this.basicAdjustmentFilter = new BasicAdjustmentFilter();
				MonoUnsharpMaskFilter  monoUnsharpMaskFilter = new MonoUnsharpMaskFilter( 1, 2);
				 colourBlendFilter = new ColourBlendFilter();
				 saturationFilter = new SaturationFilter(saturation);
				fourTextureFilterNoBlack.addTarget(colourBlendFilter);
				saturationFilter.addTarget(colourBlendFilter);
				colourBlendFilter.registerFilterLocation(fourTextureFilterNoBlack, 0);
				colourBlendFilter.registerFilterLocation(saturationFilter, 1);
				
				this.basicAdjustmentFilter.addTarget(monoUnsharpMaskFilter);
				monoUnsharpMaskFilter.addTarget(fourTextureFilterNoBlack);
				colourBlendFilter.addTarget(this);
				registerInitialFilter(basicAdjustmentFilter);
				registerInitialFilter(saturationFilter);
				registerFilter(monoUnsharpMaskFilter);
				registerFilter(fourTextureFilterNoBlack);
				registerTerminalFilter(colourBlendFilter);
				
			}else{
				this.basicAdjustmentFilter = new BasicAdjustmentFilter();
				MonoUnsharpMaskFilter  monoUnsharpMaskFilter = new MonoUnsharpMaskFilter( 1, 2);
				 colourBlendFilter = new ColourBlendFilter();
				 saturationFilter = new SaturationFilter(saturation);
				fourTextureFilter.addTarget(colourBlendFilter);
				saturationFilter.addTarget(colourBlendFilter);
				colourBlendFilter.registerFilterLocation(fourTextureFilter, 0);
				colourBlendFilter.registerFilterLocation(saturationFilter, 1);
				
				this.basicAdjustmentFilter.addTarget(monoUnsharpMaskFilter);
				monoUnsharpMaskFilter.addTarget(fourTextureFilter);
				colourBlendFilter.addTarget(this);
				registerInitialFilter(basicAdjustmentFilter);
				registerInitialFilter(saturationFilter);
				registerFilter(monoUnsharpMaskFilter);
				registerFilter(fourTextureFilter);
				registerTerminalFilter(colourBlendFilter);
			}
		}
	}

	/**
	 * Saturation is answered from the stored field even in realtime mode, where no saturation
	 * filter exists; any other id is delegated.
	 */
	@Override
	public float getParameter(String id) {
		if(id.equals(MyEffect.SATURATION))
			return (saturation*10);
		else
			return basicAdjustmentFilter.getParameter(id);
	}

	@Override
	public void setParameter(String id, float value) {
		if(id.equals(MyEffect.SATURATION)){
			// For example, a UI value of 15 sets saturation 1.5.
			saturation = value/10;
			// The realtime chain has no saturation filter
			if (saturationFilter != null)
				saturationFilter.setSaturation(saturation);
		}
		else{
			basicAdjustmentFilter.setParameter(id, value);
		}		
	}
}
