/*
 * Projects camera-space points onto a screen of a given size with a pinhole model. setup stores
 * the size and derives the focal distance from the horizontal view angle, and project scales
 * points by that distance over depth and shifts them to the screen centre.
 */
package com.belvelix.streetpeeklib.model;

public class CameraModel {

    private int mWidth = 0;

    private int mHeight = 0;

    private float mViewAngleInRadians = 0;

    private float mDistance = 0;

    public CameraModel(int w, int h, float viewAngle) {
        setup(w, h, viewAngle);
    }

    public void project(Vector pointInWorld, Vector dstPoint, float xTranslate, float yTranslate) {
        // Points in front of the camera have negative z, so dividing by -z keeps their sign: with
        // distance 500, the point (2,1,-4) gives x 250 and y 125.
        float xOnImagePlane = pointInWorld.getX() * mDistance / -pointInWorld.getZ();
        float yOnImagePlane = pointInWorld.getY() * mDistance / -pointInWorld.getZ();
        // y is negated because screen y grows downward; with width 1000, height 800 and no
        // translation, (250,125) lands at (750,275).
        dstPoint.set((xOnImagePlane + xTranslate) + (mWidth / 2),
                (-yOnImagePlane + yTranslate) + (mHeight / 2),
                pointInWorld.getZ());

    }

    public void setup(int w, int h, float viewAngle) {
        mWidth = w;
        mHeight = h;
        setViewAngle(viewAngle);
    }

    public void setViewAngle(float viewAngle) {
        mViewAngleInRadians = viewAngle;
        // Half the width over the tangent of half the angle: width 1000 and angle π/2 give 500 / 1
        // = 500. mWidth / 2 is integer division, so width 1001 also uses 500.
        mDistance = (float) (mWidth / 2) / (float) Math.tan(viewAngle / 2.0f);
    }

    @Override
    public String toString() {
        return "[" + "mWidth:" + mWidth + ", " + "mHeight:" + mHeight + ", " +
                "mViewAngleInRadians:" + mViewAngleInRadians + ", " + "mDistance:" + mDistance +
                "]";
    }

}
