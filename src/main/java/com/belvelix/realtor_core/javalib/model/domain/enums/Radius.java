/*
 * Defines fixed search radii and snaps a value up to 20 down to the largest listed radius not
 * above it.
 */
package com.belvelix.realtor_core.javalib.model.domain.enums;

@SuppressWarnings("ALL")
public enum Radius implements SelectorEnum {
    none(0.0f),
    radius1(1.0f),
    radius2(2.0f),
    radius5(5.0f),
    radius10(10.0f),
    radius20(20.0f);

    private final Float mRadius;

    Radius(Float radius) {

        mRadius = radius;
    }

    public static Radius getRadiusByValue(Float radiusValue) {
        if (radiusValue == null) {
            return null;
        }

        // Catches zero and negatives first; otherwise a negative value would index values() at -1.
        if(radiusValue <= 0.0f) {
            return Radius.none;
        }

        // Exact match, or otherwise the largest radius below the value
        for (Radius radius: Radius.values()) {
            if(radiusValue.equals(radius.getRadius())) {
                return radius;
            }
            if (radiusValue < radius.getRadius()) {
                return Radius.values()[radius.ordinal() - 1];
            }
        }
        // Values above 20 reach here and give null; e.g. 3.0 gives radius2 but 25.0 gives null.
        return null;
    }

    public Float getRadius() {
        return mRadius;
    }

}
