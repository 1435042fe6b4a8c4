package com.callalia.cartoonvideo;

import android.app.Activity;

public class Util {

    /**
     * The display's rotation in degrees: Surface.ROTATION_0..ROTATION_270 are 0..3.
     */
    public static int getDisplayRotation(Activity activity) {
        // Rotation index times 90: ROTATION_270, index 3, gives 270.
        return activity.getWindowManager().getDefaultDisplay().getRotation() * 90;
    }
}
