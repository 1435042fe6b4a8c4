/*
 * Wraps one Activity to test and ask for the camera, audio recording and external storage write
 * permissions. Every check goes through one shared helper, so all three answer true below API 23
 * without asking the system. Every request asks for a single permission under its own request
 * code, and the activity gets that code back with the user's answer in its permission result
 * callback.
 */
package com.callalia.cartoonvideo;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * Checks and asks for the runtime permissions the screens need.
 */
public class MarshMallowPermission {

    /**
     * The codes 1, 2 and 3 differ, so a result callback can tell which of the three requests it is
     * answering.
     */
    private static final int CAMERA_PERMISSION_REQUEST_CODE = 1;
    private static final int RECORD_PERMISSION_REQUEST_CODE = 2;
    private static final int EXTERNAL_STORAGE_PERMISSION_REQUEST_CODE = 3;
    Activity activity;

    public MarshMallowPermission(Activity activity) {
        this.activity = activity;
    }

    private boolean granted(String permission) {
        // Below Android M (API 23) permissions are granted at install.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public boolean checkPermissionForCamera() {
        return granted(Manifest.permission.CAMERA);
    }

    public boolean checkPermissionForRecord() {
        return granted(Manifest.permission.RECORD_AUDIO);
    }

    public boolean checkPermissionForExternalStorage() {
        return granted(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * The request is asynchronous: a check made straight after it still reports the old state
     * until the user has answered.
     */
    public void requestPermissionForCamera() {
        activity.requestPermissions(new String[]{Manifest.permission.CAMERA},
                CAMERA_PERMISSION_REQUEST_CODE);
    }

    public void requestPermissionForRecord() {
        activity.requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO},
                RECORD_PERMISSION_REQUEST_CODE);
    }

    public void requestPermissionForExternalStorage() {
        activity.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                EXTERNAL_STORAGE_PERMISSION_REQUEST_CODE);
    }
}
