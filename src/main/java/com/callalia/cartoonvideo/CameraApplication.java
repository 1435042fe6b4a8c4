/*
 * Application subclass that, on creation, starts one orientation sensor listener for the whole
 * process. Each sensor reading is stored as the last known orientation. It is then passed to every
 * registered OrientationChangeListener in registration order, so screens can either read the
 * latest value on demand or subscribe for updates.
 */
package com.callalia.cartoonvideo;

import android.app.Application;
import android.content.Context;
import android.view.OrientationEventListener;

import java.util.ArrayList;

public class CameraApplication extends Application {
	public interface OrientationChangeListener {
		public void onOrientationChanged(int newOrientation);
	}

	private static final String TAG = "CameraApplication";
	/**
	 * JPEG quality used when saving
	 */
	public static final int JPEG_HIGH_QUALITY = 90;

	/**
	 * Holds ORIENTATION_UNKNOWN until the first sensor callback, and again whenever the sensor
	 * reports the device lying flat; otherwise it holds a degree from 0 to 359.
	 */
	private int mLastKnownOrientation = OrientationEventListener.ORIENTATION_UNKNOWN;
	private long mLocationLastUpdateTime = 0;
	private MyOrientationEventListener mOrientationEventListener;
	private ArrayList<OrientationChangeListener> mOrientationChangeListeners = new ArrayList<OrientationChangeListener>();


	public void deregisterOrientationChangeListener(
			OrientationChangeListener listener) {
		mOrientationChangeListeners.remove(listener);
	}

	/**
	 * Get the last known orientation
	 * 
	 * @return orientation in degrees from the OrientationEventListener (see
	 *         http
	 *         ://developer.android.com/reference/android/view/OrientationEventListener
	 *         .html)
	 */
	public int getLastKnownOrientation() {
		return mLastKnownOrientation;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		mOrientationEventListener = new MyOrientationEventListener(
				getApplicationContext());
		mOrientationEventListener.enable();
	}

	public void registerOrientationChangeListener(
			OrientationChangeListener listener) {
		mOrientationChangeListeners.add(listener);
	}



	public class MyOrientationEventListener extends OrientationEventListener {

		public MyOrientationEventListener(Context context) {
			super(context);
		}

		@Override
		public void onOrientationChanged(int orientation) {
			mLastKnownOrientation = orientation;
			// Listeners must not register or deregister inside this callback, because changing the
			// ArrayList during the for-each would throw ConcurrentModificationException.
			for (OrientationChangeListener l : mOrientationChangeListeners) {
				l.onOrientationChanged(orientation);
			}

		}

	}
}
