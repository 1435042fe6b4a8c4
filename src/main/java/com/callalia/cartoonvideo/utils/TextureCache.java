package com.callalia.cartoonvideo.utils;

import android.graphics.Bitmap;

import java.util.HashMap;

/**
 * One shared store of decoded textures, one bitmap per drawable resource id. The app has only a
 * handful of textures, so nothing is evicted.
 */
public class TextureCache {
    /**
     * Created on first use under the class lock; later calls return the same instance.
     */
    private static TextureCache cache;
    private final HashMap<Integer, Bitmap> bitmaps = new HashMap<Integer, Bitmap>();

    public static synchronized TextureCache getCache() {
        if (cache == null)
            cache = new TextureCache();
        return cache;
    }

    public synchronized Bitmap getBitmapFromMemCache(int key) {
        return bitmaps.get(key);
    }

    /**
     * A second put for the same id replaces the first bitmap, which is not recycled here.
     */
    public synchronized void addBitmapToMemoryCache(int key, Bitmap bitmap) {
        bitmaps.put(key, bitmap);
    }
}
