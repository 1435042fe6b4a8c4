package com.callalia.cartoonvideo;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.callalia.cartoonvideo.effects.PosterEffect;
import com.callalia.cartoonvideo.filters.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import project.android.imageprocessing.filter.BasicFilter;
import project.android.imageprocessing.helper.ImageHelper;

import static com.callalia.cartoonvideo.effects.MyEffect.*;
import static org.junit.Assert.assertEquals;

/** The slider scales: what each filter reports for a key (the slider's start) and reads back after a write. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FilterRulesTest {
    private Context c;

    @Before
    public void setUp() throws Exception {
        StartApp.host();
        c = RuntimeEnvironment.getApplication();
    }

    /** Reads start on key, writes v, reads want back; an ignored key is (0, v, 0). */
    private static void scale(BasicFilter f, String key, float start, float v, float want) {
        // Names the filter and key in any failure.
        String at = f.getClass().getSimpleName() + " " + key;
        // Values are scaled floats, so they are compared within 0.001.
        assertEquals(at, start, f.getParameter(key), 1e-3f);
        f.setParameter(key, v);
        assertEquals(at, want, f.getParameter(key), 1e-3f);
    }

    // Adjustment scales and the filters that route to them; saturation ignored where not exposed
    @Test
    public void adjustmentScales() {
        BasicAdjustmentFilter adj = new BasicAdjustmentFilter();
        scale(adj, BRIGHTNESS, 5, 8, 8);
        scale(adj, SATURATION, 10, 4, 4);
        // Contrast starts at 10/3, about 3.333, and a write reads back as written.
        scale(adj, CONTRAST, 10 / 3f, 9, 9);
        // LEVELS is ignored here: it reads 0 before and after the write.
        scale(adj, LEVELS, 0, 7, 0);
        for (BasicFilter f : new BasicFilter[]{new AdjustableLineSketchFilter(c, R.drawable.grunge),
                new SepiaSketchFilter(c, R.drawable.paper, 4)}) {
            scale(f, BRIGHTNESS, 5, 2, 2);
            scale(f, CONTRAST, 10 / 3f, 6, 6);
            // Saturation is ignored on the sketch filters that route to the adjustment.
            scale(f, SATURATION, 0, 7, 0);
        }
        PosterFilter poster = new PosterFilter(c);
        scale(poster, CONTRAST, 10, 6, 6); // the adjustment's saturation
        scale(poster, SATURATION, 8, 3, 3);
        scale(poster, LEVELS, 3, 7, 7); // blur * 1000
        scale(poster, BRIGHTNESS, 5, 1, 1);
        BasicFilter sketch = new GenericSketchFilter(c, R.drawable.chalk, NORMAL, NORMAL, false);
        scale(sketch, SATURATION, 10, 4, 4);
        scale(sketch, BRIGHTNESS, 5, 9, 9);
    }

    // Cartoon scales: levels offset 3 and truncated, brightness tints, raw contrast
    @Test
    public void cartoonScales() {
        BasicFilter four = new FourCartoonFilter(c, R.drawable.ink, NORMAL);
        // Levels are truncated: 2.9 reads back as 2.
        scale(four, LEVELS, 2, 2.9f, 2);
        scale(four, BRIGHTNESS, 6, 10, 10);
        scale(four, CONTRAST, 2, 7, 7);
        scale(four, SATURATION, 13, 5, 5);
        BasicFilter modern = new MyCartoonFilter(c, false);
        scale(modern, LEVELS, 2, 2.7f, 2);
        scale(modern, BRIGHTNESS, 3.5f, 8, 8);
        scale(modern, SATURATION, 13, 4, 4);
        // The tinted variant starts brightness at 6, not 3.5.
        scale(new MyCartoonFilter(c, true), BRIGHTNESS, 6, 2, 2);
        BasicFilter glam = new GlamourCartoonFilter();
        // 5.5 truncates to 5.
        scale(glam, LEVELS, 3, 5.5f, 5);
        scale(glam, BRIGHTNESS, 4, 7, 7);
        scale(glam, SATURATION, 12, 3, 3);
        // Its levels start at 45; 12.6 truncates to 12.
        scale(new TestCartoonFilter(c), LEVELS, 45, 12.6f, 12);
    }

    // Texture filters: raw contrast, saturation / 10, pencil brightness / 10; other keys ignored
    @Test
    public void textureScales() {
        BasicFilter stamp = new StampFilter(c);
        scale(stamp, CONTRAST, 8, 3, 3);
        scale(stamp, SATURATION, 0, 7, 0);
        BasicFilter water = new WaterColorFilter(c);
        scale(water, CONTRAST, 4, 9, 9);
        scale(water, SATURATION, 10, 6, 6);
        BasicFilter pencil = new MildColoredPencilFilter();
        scale(pencil, BRIGHTNESS, 2, 7, 7);
        scale(pencil, SATURATION, 0, 5, 0);
    }

    /** Frames that f gives for one frame in. */
    private static int framesOut(BasicFilter f) {
        // Held in an array so the lambda can count into it.
        int[] out = {0};
        f.addTarget((texture, source, newData) -> out[0]++);
        // One 8x8 frame in; each frame the filter passes on bumps the count.
        f.newTextureReady(ImageHelper.bitmapToTexture(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)), null, true);
        return out[0];
    }

    // Sketch groups carry frames: both cross-hatch paths reach the texture filter; realtime takes any pattern and keeps saturation
    @Test
    public void sketchGroupsCarryFrames() {
        // One frame in gives two out: one down each cross-hatch path.
        assertEquals(2, framesOut(new CrossHatchFilter(c, R.drawable.hatch, NORMAL)));
        for (int pattern : new int[]{SPARSE, NOBLACK}) {
            BasicFilter sketch = new GenericSketchFilter(c, R.drawable.chalk, 2, pattern, true);
            assertEquals(1, framesOut(sketch));
            // The realtime sketch keeps saturation whatever the pattern.
            scale(sketch, SATURATION, 10, 4, 4);
        }
    }

    // MyEffect's rows: one seekbar per key (max 20 for saturation, else 10) starting at the filter's value and writing into it
    @Test
    public void effectSeekbarsWriteTheFilter() {
        PosterEffect effect = new PosterEffect(c);
        LinearLayout lay = new LinearLayout(c);
        effect.addSettingViews(c, lay);
        String[] keys = {LEVELS, CONTRAST, SATURATION, BRIGHTNESS};
        // Starts are the effect's own: saturation starts at 6 here, where a bare PosterFilter
        // reads 8.
        int[] max = {10, 10, 20, 10}, start = {3, 10, 6, 5};
        assertEquals(keys.length, lay.getChildCount());
        for (int i = 0; i < keys.length; i++) {
            SeekBar bar = lay.getChildAt(i).findViewById(R.id.seekbar);
            assertEquals(keys[i], max[i], bar.getMax());
            assertEquals(keys[i], start[i], bar.getProgress());
            // 7 is within every max, so the written value is never clamped.
            bar.setProgress(7);
            assertEquals(keys[i], 7, effect.getFilter().getParameter(keys[i]), 1e-3f);
        }
    }
}
