/*
 * Stacks several sign cards vertically as one placement that follows its first card: projection,
 * visibility, rotation and X all come from that child, while Y is raised by one or two card
 * heights depending on how many cards are stacked. Properties are gathered from every child, and
 * scaling applies to the whole stack.
 */
package com.belvelix.streetpeeklib.view;

import android.content.Context;
import android.widget.LinearLayout;

import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity;
import com.belvelix.streetpeeklib.model.CameraModel;
import com.belvelix.streetpeeklib.model.Matrix;

import java.util.ArrayList;
import java.util.List;

public class StreetPeekSignCardClusterView extends LinearLayout implements IStreetPeekSignCardPlacement {

    public StreetPeekSignCardClusterView(Context context) {
        super(context);
    }

    // Moves a stacked cluster up so that its cards rise above the anchor point.
    private static int offsetForCount(int cardCount, int cardHeight) {
        // Two cards rise by one card height and three or four by two heights; any other count gets
        // no offset. For example, three cards 100 px tall move up 200 px.
        if (cardCount == 2) {
            return -cardHeight;
        } else {
            return cardCount != 3 && cardCount != 4 ? 0 : -2 * cardHeight;
        }
    }

    @Override
    public void updatePlacement(CameraModel model, Matrix matrix, int pitchOffset) {
        ((StreetPeekSignCardView) this.getChildAt(0)).updatePlacement(model, matrix, pitchOffset);
    }

    @Override
    public boolean isPlaceable() {
        return ((StreetPeekSignCardView) this.getChildAt(0)).isPlaceable();
    }

    @Override
    public int getChildCardCount() {
        return this.getChildCount();
    }

    @Override
    public float getDistance() {
        // Returns -1 for an empty cluster instead of reading a child that is not there.
        return this.getChildCount() == 0 ? -1.0F : ((StreetPeekSignCardView) this.getChildAt(0)).getDistance();
    }

    @Override
    public float getPlacementRotation() {
        return ((StreetPeekSignCardView) this.getChildAt(0)).getPlacementRotation();
    }

    @Override
    public float getPlacementX() {
        return ((IStreetPeekSignCardPlacement) this.getChildAt(0)).getPlacementX();
    }

    @Override
    public float getPlacementY() {
        // Uses the first child's measured height, which is 0 before layout, so the offset only
        // takes effect once the cards have been measured.
        return ((IStreetPeekSignCardPlacement) this.getChildAt(0)).getPlacementY() + (float) offsetForCount(this.getChildCount(), this.getChildAt(0).getHeight());
    }

    @Override
    public List<RealtyEntity> getProperties() {
        ArrayList properties = new ArrayList();

        for (int index = 0; index < this.getChildCount(); ++index) {
            properties.addAll(((IStreetPeekSignCardPlacement) this.getChildAt(index)).getProperties());
        }

        return properties;
    }

    public void setScale(float scale) {
        this.setScaleX(scale);
        this.setScaleY(scale);
    }
}
