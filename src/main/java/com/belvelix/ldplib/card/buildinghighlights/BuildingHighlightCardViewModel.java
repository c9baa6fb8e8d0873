/*
 * Answers yes/no questions about a building's amenities by looking for whole entries in the
 * building's details collection. Each single-amenity query returns false when details is null or
 * empty. hasAnyHighlight is true when details shares at least one entry with the eight keywords.
 * getDescription always returns null, so the card that reads it keeps its description row hidden.
 */
package com.belvelix.ldplib.card.buildinghighlights;

import com.belvelix.realtor_core.javalib.model.domain.building.Building;

import java.util.Arrays;
import java.util.Collections;

public class BuildingHighlightCardViewModel implements IBuildingHighlightCardViewModel {
    private static final String BUILDING_HIGHLIGHT_SWIMMING_POOL = "Swimming Pool";
    private static final String BUILDING_HIGHLIGHT_PETS = "Pets allowed";
    private static final String BUILDING_HIGHLIGHT_DECK = "Deck";
    private static final String BUILDING_HIGHLIGHT_ELEVATOR = "Elevator";
    private static final String BUILDING_HIGHLIGHT_WASHER_DRYER = "Washer/Dryer Allowed";
    private static final String BUILDING_HIGHLIGHT_DOORMAN = "Doorman";
    private static final String BUILDING_HIGHLIGHT_GYM = "Gym";
    private static final String BUILDING_HIGHLIGHT_GARAGE_PARKING = "Garage Parking";

    /**
     * Holds the same eight strings the single-amenity queries check; hasAnyHighlight reads only
     * this array, so a new highlight needs an entry here as well as its own query.
     */
    private static final String[] highlightKeywords = {
        BUILDING_HIGHLIGHT_DOORMAN, BUILDING_HIGHLIGHT_GYM,
        BUILDING_HIGHLIGHT_PETS, BUILDING_HIGHLIGHT_ELEVATOR,
        BUILDING_HIGHLIGHT_WASHER_DRYER, BUILDING_HIGHLIGHT_SWIMMING_POOL,
        BUILDING_HIGHLIGHT_GARAGE_PARKING, BUILDING_HIGHLIGHT_DECK
    };
    /**
     * Only hasAnyHighlight checks this for null; the other queries read its details directly.
     */
    private Building building;

    public BuildingHighlightCardViewModel(Building building) {
        this.building = building;
    }

    @Override public boolean hasSwimmingPool() {
        // Matches whole entries by equality, so an entry worded or capitalised differently from
        // the constant does not count.
        return (building.details != null && building.details.size() != 0) && building.details.contains(BUILDING_HIGHLIGHT_SWIMMING_POOL);
    }

    @Override public boolean hasGym() {
        return (building.details != null && building.details.size() != 0) && building.details.contains(BUILDING_HIGHLIGHT_GYM);
    }

    @Override public boolean allowsPets() {
        return (building.details != null && building.details.size() != 0) && building.details.contains(BUILDING_HIGHLIGHT_PETS);
    }

    @Override public boolean hasDeck() {
        return (building.details != null && building.details.size() != 0) && building.details.contains(BUILDING_HIGHLIGHT_DECK);
    }

    @Override public boolean hasElevator() {
        return (building.details != null && building.details.size() != 0) && building.details.contains(BUILDING_HIGHLIGHT_ELEVATOR);
    }

    @Override public boolean allowsWasherDryer() {
        return (building.details != null && building.details.size() != 0) && building.details.contains(BUILDING_HIGHLIGHT_WASHER_DRYER);
    }

    @Override public boolean hasGarageParking() {
        return (building.details != null && building.details.size() != 0) && building.details.contains(BUILDING_HIGHLIGHT_GARAGE_PARKING);
    }

    @Override public boolean hasAnyHighlight() {
        // Collections.disjoint is false when the two share any element; for example, details
        // ["Gym", "Balcony"] share "Gym", so this returns true.
        return building != null && building.details != null &&
            !Collections.disjoint(building.details, Arrays.asList(highlightKeywords));
    }

    @Override public boolean hasDoorman() {
        return (building.details != null && building.details.size() != 0) && building.details.contains(BUILDING_HIGHLIGHT_DOORMAN);
    }

    @Override public String getDescription() {
        return null;
    }
}
