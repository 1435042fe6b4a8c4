// Stand-in for the ad service SDK: an ad as handed to AdEventListener.
package com.startapp.android.publish;

public class Ad {
}
