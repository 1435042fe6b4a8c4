/*
 * Draws the picture turned by a current angle that moves toward a target angle along the shorter
 * way round. Both setters go through turnTo, which folds the angle into 0..359, records the start
 * angle and start time, and works out the direction and end time. onDraw then recomputes the
 * current angle from the elapsed time and invalidates again until the end time has passed. The
 * instant setter sets the current angle to the target at once, so nothing is animated.
 */
package com.callalia.cartoonvideo;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

/**
 * An ImageView that draws its picture turned by a degree, animated or at once.
 */
public class RotateImageView extends ImageView {

    private static final int ANIMATION_SPEED = 270; // degrees per second

    private long mAnimationEndTime = 0;
    private long mAnimationStartTime = 0;
    private boolean mClockwise = false;

    private int mCurrentDegree = 0;
    private int mStartDegree = 0;
    private int mTargetDegree = 0;

    public RotateImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDegree(int degree) {
        turnTo(degree, true);
    }

    public void setDegreeInstant(int degree) {
        turnTo(degree, false);
    }

    private void turnTo(int degree, boolean animate) {
        // Folds any int, negative ones too, into 0..359: -90 becomes 270 and 450 becomes 90.
        degree = (degree % 360 + 360) % 360;
        // Asking for the current target again does nothing, so a turn already in progress is not
        // restarted.
        if (degree == mTargetDegree) {
            return;
        }
        mTargetDegree = degree;
        mStartDegree = mCurrentDegree;
        mAnimationStartTime = AnimationUtils.currentAnimationTimeMillis();

        int diff = mTargetDegree - mCurrentDegree;
        diff = diff >= 0 ? diff : 360 + diff; // make it in range [0, 359]
        // Make it in range [-179, 180], the shortest way between the two angles
        diff = diff > 180 ? diff - 360 : diff;

        mClockwise = diff >= 0;
        // At 270 degrees per second, a 90-degree turn lasts 90 * 1000 / 270 = 333 ms in integer
        // maths.
        mAnimationEndTime = mAnimationStartTime + Math.abs(diff) * 1000 / ANIMATION_SPEED;
        if (!animate) {
            mCurrentDegree = mTargetDegree;
            mAnimationEndTime = mAnimationStartTime;
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mCurrentDegree != mTargetDegree) {
            long time = AnimationUtils.currentAnimationTimeMillis();
            if (time < mAnimationEndTime) {
                int delta = (int) (time - mAnimationStartTime);
                // Going from 0 to 270, diff becomes -90, so the angle counts down: 167 ms in, 270
                // * -167 / 1000 = -45, which folds to 315.
                int degree = mStartDegree + ANIMATION_SPEED * (mClockwise ? delta : -delta) / 1000;
                mCurrentDegree = (degree % 360 + 360) % 360;
                invalidate();
            } else {
                mCurrentDegree = mTargetDegree;
            }
        }
        canvas.save();
        // Turns by the negative angle about the view's centre; save and restore keep the turn from
        // reaching anything drawn after this view.
        canvas.rotate(-mCurrentDegree, getWidth() / 2f, getHeight() / 2f);
        super.onDraw(canvas);
        canvas.restore();
    }
}
