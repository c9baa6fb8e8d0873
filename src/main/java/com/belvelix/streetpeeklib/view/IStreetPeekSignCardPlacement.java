/*
 * Describes an item whose on-screen placement is recomputed by updatePlacement from the camera,
 * the device rotation matrix and an orientation value. The getters then report whether the item
 * can be placed, its position, rotation and distance, and the properties and child cards it
 * groups.
 */
package com.belvelix.streetpeeklib.view;

import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity;
import com.belvelix.streetpeeklib.model.CameraModel;
import com.belvelix.streetpeeklib.model.Matrix;

import java.util.List;

public interface IStreetPeekSignCardPlacement {

    void updatePlacement(CameraModel camera, Matrix deviceRotationMatrix, int orientation);

    boolean isPlaceable();

    List<RealtyEntity> getProperties();

    int getChildCardCount();

    float getPlacementX();

    float getPlacementY();

    float getPlacementRotation();

    float getDistance();
}
