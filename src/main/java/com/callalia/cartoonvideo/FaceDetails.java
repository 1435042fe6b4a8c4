/*
 * Holds a face's center point plus an effect strength and radius derived from its width; a width
 * of 0.6 gives strength 0.6/3+0.1 = 0.3 and radius 0.3*1.2 = 0.36.
 */
package com.callalia.cartoonvideo;

import android.graphics.PointF;

public class FaceDetails {
    PointF center;
    float radius;
    float strength;

    public FaceDetails(float centerX, float centerY, float width) {
        center = new PointF(centerX, centerY);
        strength = width / 3 + 0.1f;
        radius = strength * 1.2f;
        System.out.println();
    }

    /**
     * Returns a new point shifted 0.01 on both axes, whereas getCenter returns the stored PointF
     * itself, so changing that object changes this face.
     */
    public PointF getAroundThere() {
        return new PointF(center.x + 0.01f, center.y + 0.01f);
    }

    public PointF getCenter() {
        return center;
    }

    public float getRadius() {
        return radius;
    }

    public float getStrength() {
        return strength;
    }

    public void setCenter(PointF center) {
        this.center = center;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    public void setStrength(float strength) {
        this.strength = strength;
    }

}
