// Stand-in for the ad service SDK: setting up needs no network and keeps nothing.
package com.startapp.android.publish;

import android.content.Context;

public class StartAppSDK {

    public static void init(Context context, String appId, boolean returnAds) {
    }
}
