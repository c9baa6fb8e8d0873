package com.belvelix.ldplib.card.buildinghighlights;

/**
 * What the building highlights card asks of its model: which highlights a building has, and a
 * description.
 */
public interface IBuildingHighlightCardViewModel {
    boolean hasSwimmingPool();

    boolean hasGym();

    boolean allowsPets();

    boolean hasDeck();

    boolean hasElevator();

    boolean allowsWasherDryer();

    boolean hasGarageParking();

    boolean hasAnyHighlight();

    boolean hasDoorman();

    String getDescription();
}
