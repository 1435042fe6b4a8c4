/*
 * Zoomable image view that displays each bitmap delivered by the image-processing output and can
 * turn the shown bitmap to a new angle. A bitmap arriving from any thread is posted to the UI
 * thread before it is set. setDegree rotates the current bitmap by the shortest signed angle
 * between the old and new degree. setDegreeInstant only records the new target and redraws.
 */
package com.callalia.cartoonvideo;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;
import it.sephiroth.android.library.imagezoom.graphics.FastBitmapDrawable;

import project.android.imageprocessing.output.BitmapOutput;

public class ImageViewTarget extends ImageViewTouch implements BitmapOutput.BitmapOutputCallback {

    private static final int ANIMATION_SPEED = 540;

    /**
     * Constructor; the context must be an Activity.
     */
    public ImageViewTarget(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The context must be an Activity, or this cast throws ClassCastException; the activity is
        // kept for runOnUiThread.
        activity=(Activity)context;
    }

    @Override
    public void bitmapCreated(final Bitmap bitmap) {
        // Views may only be changed on the UI thread, so posting here lets bitmapCreated be called
        // from a worker thread.
        activity.runOnUiThread(new Runnable() {
            public void run() {
                setImageBitmap(bitmap);
                setAdjustViewBounds(true);
                setScaleType(ImageView.ScaleType.FIT_CENTER);

            }

        });

    }


    private static final String TAG = "RotateImageView";

    private long mAnimationEndTime = 0;
    private long mAnimationStartTime = 0;
    private boolean mClockwise = false;

    private int mCurrentDegree = 0;
    private int mStartDegree = 0;
    private int mTargetDegree = 0;
    Activity activity;

    /**
     * Sets the degree of the rotation.
     *
     * @param degree The degree of rotation.
     */
    public void setDegree(int degree) {

        // Brings the degree into 0 to 359 range before the comparison: 450 becomes 90 and -90
        // becomes -90 % 360 + 360 = 270.
        if (degree >= 0) {
            degree %= 360;
        } else {
            degree = degree % 360 + 360;
        }
        if (degree != mTargetDegree) {
            mTargetDegree = degree;

            mStartDegree = mCurrentDegree;
            mAnimationStartTime = AnimationUtils.currentAnimationTimeMillis();

            // Example: with current 270 and target 0, diff is -270, then 90, and stays 90, so
            // mClockwise is true and the end time is start + 90*1000/540 = start + 166 ms. With
            // current 0 and target 270, diff becomes -90.
            int diff = mTargetDegree - mCurrentDegree;
            diff = diff >= 0 ? diff : 360 + diff; // make it in range [0, 359]

            // Make it in range [-179, 180]. That's the shorted distance between
            // the
            // two angles
            diff = diff > 180 ? diff - 360 : diff;

            mClockwise = diff >= 0;
            mAnimationEndTime = mAnimationStartTime
                    + Math.abs(diff) * 1000 / ANIMATION_SPEED;
            // The bitmap is turned at once, so it now stands at the target.
            mCurrentDegree = mTargetDegree;

            // Requires the drawable to be a FastBitmapDrawable, or the cast fails. Each call
            // rotates the bitmap currently shown, so successive rotations build on one another.
            Bitmap bmp = ((FastBitmapDrawable) getDrawable()).getBitmap();
            Matrix matrix = new Matrix();
            matrix.postRotate(-diff);
            bmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
            setImageBitmap(bmp);
        }

    }

    /**
     * Same normalisation and shortest-angle math as setDegree, but the end time equals the start
     * time, and no bitmap is rotated.
     */
    public void setDegreeInstant(int degree) {

        if (degree >= 0) {
            degree %= 360;
        } else {
            degree = degree % 360 + 360;
        }
        if (degree != mTargetDegree) {
            // Unlike setDegree, this method leaves mCurrentDegree unchanged, so a later setDegree
            // measures its diff from the earlier current degree.
            mTargetDegree = degree;

            mStartDegree = mCurrentDegree;
            mAnimationStartTime = AnimationUtils.currentAnimationTimeMillis();

            int diff = mTargetDegree - mCurrentDegree;
            diff = diff >= 0 ? diff : 360 + diff; // make it in range [0, 359]

            // Make it in range [-179, 180]. That's the shorted distance between
            // the
            // two angles
            diff = diff > 180 ? diff - 360 : diff;

            mClockwise = diff >= 0;
            mAnimationEndTime = mAnimationStartTime;

            invalidate();
        }

    }
}
