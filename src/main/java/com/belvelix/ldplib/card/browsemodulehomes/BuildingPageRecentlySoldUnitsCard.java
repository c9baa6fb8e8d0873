/*
 * Shows a building's recently sold units as a card that never expands and has no count cap, and
 * decides whether a listing gets that card. The status is fixed to recently_sold. The static check
 * fetches the building's units of that same status, so the card and its gate refer to the same set
 * of units.
 */
package com.belvelix.ldplib.card.browsemodulehomes;

import android.content.Context;
import android.util.AttributeSet;

import com.belvelix.ldplib.R;
import com.belvelix.realtor_core.javalib.model.IBuilding;
import com.belvelix.realtor_core.javalib.model.ListingDetail;
import com.belvelix.realtor_core.javalib.model.domain.browsemodule.BrowseModulesResponse;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyStatus;

public class BuildingPageRecentlySoldUnitsCard extends BrowseModuleHomesCard {

    /**
     * Used both as the card's status and as the filter in applicable, keeping the two in step.
     */
    private static final PropertyStatus recentlySoldStatus = PropertyStatus.recently_sold;

    public BuildingPageRecentlySoldUnitsCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setDisableFlutter(true);
    }

    @Override
    public PropertyStatus getPropertyStatus() {
        return recentlySoldStatus;
    }

    @Override
    String getTitle() {
        BrowseModuleHomeCardViewModel model = getModel();
        // The model's realtyEntities.total fills the title placeholder, so getModel must already
        // hold a model here.
        return getResources().getString(R.string.building_recently_sold_units_title, model.realtyEntities.total);
    }

    @Override
    boolean isCountLimited() {
        return false;
    }

    @Override
    protected String getKeyName() {
        return "building_page_for_recently_sold_unit_card_key";
    }

    @Override
    protected boolean isExpandable() {
        return false;
    }

    public static boolean applicable(ListingDetail detail) {
        boolean applicable = false;
        // Null details and details that are not buildings are rejected without asking for units.
        if (detail != null && detail instanceof IBuilding) {
            final BrowseModulesResponse.BrowseModuleRealtyEntities forRentUnits =
                    ( (IBuilding) detail ).getBuildUnitsByStatus(recentlySoldStatus);
            // Requires a non-negative count and a non-null, non-empty property list. With count 0
            // and one property the card still shows; with an empty list it does not.
            applicable = forRentUnits.count >= 0 &&
                    forRentUnits.properties != null &&
                    forRentUnits.properties.size() > 0;
        }
        return applicable;
    }
}
