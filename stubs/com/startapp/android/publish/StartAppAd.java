// Stand-in for the ad service SDK: every load succeeds at once; showing and Back do nothing.
package com.startapp.android.publish;

import android.content.Context;

public class StartAppAd extends Ad {

    public StartAppAd(Context context) {
    }

    /**
     * The real SDK fetches the ad over the network and reports later.
     */
    public void loadAd(AdEventListener listener) {
        listener.onReceiveAd(this);
    }

    public void showAd() {
    }

    public void onBackPressed() {
    }
}
