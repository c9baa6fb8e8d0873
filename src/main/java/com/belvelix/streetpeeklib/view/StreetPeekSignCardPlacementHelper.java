/*
 * Projects a target location onto the screen relative to an origin location. setOrigin and
 * setTarget recompute a world offset in meters (east, up, south), and projectToScreen transforms
 * that point and a point one unit above it by the orientation matrix and projects both through the
 * camera model. The upper point gives the screen position, the line between the two points gives
 * the rotation, and the lower point's depth decides whether the target is behind the camera.
 */
package com.belvelix.streetpeeklib.view;

import android.location.Location;

import com.belvelix.streetpeeklib.model.CameraModel;
import com.belvelix.streetpeeklib.model.Matrix;
import com.belvelix.streetpeeklib.model.Vector;

class StreetPeekSignCardPlacementHelper {
    private Location targetLocation;
    /**
     * The label point is the anchor raised by this vector; because position is zero, the anchor is
     * the world offset itself.
     */
    private final Vector upVector = new Vector(0.0F, 1.0F, 0.0F);
    private final Vector position = new Vector(0.0F, 0.0F, 0.0F);
    /**
     * Scratch buffer shared by computeRotation and isBehindCamera, so calls to them must not
     * overlap across threads.
     */
    private final float[] anchorComponents = new float[3];
    private final Vector worldOffset = new Vector();
    private final Vector labelScreenPosition = new Vector();
    private final Vector anchorScreenPosition = new Vector();
    private Location originLocation;

    private static float bearingDegrees(float fromX, float fromY, float toX, float toY) {
        float deltaX = toX - fromX;
        float deltaY = toY - fromY;

        // Angle in degrees of the vector from the first point to the second, in [-180, 180] and
        // negative when the second point has a smaller Y; identical points give NaN from 0 / 0.
        float degrees = (float) Math.toDegrees(Math.acos(deltaX / (float) Math.sqrt(deltaX * deltaX + deltaY * deltaY)));
        if (deltaY < 0.0F) {
            degrees *= -1.0F;
        }

        return degrees;
    }

    private void updateWorldOffset() {
        if (this.originLocation != null && this.targetLocation != null) {
            Location target = this.targetLocation;
            // An altitude of exactly 0 is replaced by the origin's altitude, which makes the
            // height difference zero; the copy leaves the caller's location untouched.
            if (target.getAltitude() == 0.0D) {
                target = new Location(target);
                target.setAltitude(this.originLocation.getAltitude());
            }

            computeOffset(this.originLocation, target, this.worldOffset);
        }

    }

    private float computeRotation() {
        float[] labelComponents = new float[3];
        this.labelScreenPosition.getComponents(labelComponents);
        this.anchorScreenPosition.getComponents(this.anchorComponents);
        // Adding 90 makes an upright sign read 0: anchor (100, 200) and label (100, 150) give
        // deltaY -50 and acos(0) = 90, which is negated to -90, and adding 90 gives 0.
        return bearingDegrees(this.anchorComponents[0], this.anchorComponents[1], labelComponents[0], labelComponents[1]) + 90.0F;
    }

    // Writes the east, up and south offset in meters from one location to another.
    private static void computeOffset(Location from, Location to, Vector result) {
        if (from != null && to != null && result != null) {
            float[] eastDistance = new float[1];
            float[] southDistance = new float[1];
            // The north-south distance is measured along the origin's longitude and the east-west
            // distance along its latitude; Location.distanceBetween gives only magnitudes in
            // meters, so the signs are set below.
            Location.distanceBetween(from.getLatitude(), from.getLongitude(), to.getLatitude(), from.getLongitude(), southDistance);
            Location.distanceBetween(from.getLatitude(), from.getLongitude(), from.getLatitude(), to.getLongitude(), eastDistance);
            double heightDifference = to.getAltitude() - from.getAltitude();
            // A target to the north gets a negative south component, and a target to the west gets
            // a negative east component.
            if (from.getLatitude() < to.getLatitude()) {
                southDistance[0] *= -1.0F;
            }

            if (from.getLongitude() > to.getLongitude()) {
                eastDistance[0] *= -1.0F;
            }

            result.set(eastDistance[0], (float) heightDifference, southDistance[0]);
        } else {
            throw new NullPointerException("fromLocation, toLocation, and Vector cannot be NULL.");
        }
    }

    void projectToScreen(CameraModel model, Matrix matrix, int pitchOffset) {
        Vector anchor = new Vector();
        Vector label = new Vector();
        Vector projected = new Vector();
        anchor.setFromVector(this.position);
        anchor.addVector(this.worldOffset);
        anchor.transform(matrix);
        label.setFromVector(this.upVector);
        label.addVector(this.worldOffset);
        label.transform(matrix);
        // Both points go through the same projection, and the shared projected vector is copied
        // out after each call so the second call does not overwrite the first result.
        model.project(anchor, projected, 0.0F, pitchOffset);
        this.anchorScreenPosition.setFromVector(projected);
        model.project(label, projected, 0.0F, pitchOffset);
        this.labelScreenPosition.setFromVector(projected);
    }

    float getRotation() {
        return this.computeRotation();
    }

    public float getScreenX() {
        return this.labelScreenPosition.getX();
    }

    public float getScreenY() {
        return this.labelScreenPosition.getY();
    }

    boolean isBehindCamera() {
        this.anchorScreenPosition.getComponents(this.anchorComponents);
        // Reads the anchor's projected depth from the last projectToScreen; values below -1 count
        // as behind the camera.
        return this.anchorComponents[2] < -1.0F;
    }

    void setOrigin(Location origin) {
        this.originLocation = origin;
        this.updateWorldOffset();
    }

    void setTarget(Location target) {
        this.targetLocation = target;
        this.updateWorldOffset();
    }
}
