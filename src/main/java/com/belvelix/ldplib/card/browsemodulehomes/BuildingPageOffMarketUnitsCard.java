/*
 * Shows a building's off-market units as a card that never expands and has no count cap, and
 * decides whether a listing gets that card at all. The card's status is fixed to off_market. The
 * static check asks the building for its units of that same status, so the card and its gate look
 * at the same set of units.
 */
package com.belvelix.ldplib.card.browsemodulehomes;

import android.content.Context;
import android.util.AttributeSet;

import com.belvelix.ldplib.R;
import com.belvelix.realtor_core.javalib.model.IBuilding;
import com.belvelix.realtor_core.javalib.model.ListingDetail;
import com.belvelix.realtor_core.javalib.model.domain.browsemodule.BrowseModulesResponse;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyStatus;

public class BuildingPageOffMarketUnitsCard extends BrowseModuleHomesCard {

    /**
     * Shared by getPropertyStatus and applicable, so the card and its gate cannot ask for
     * different statuses.
     */
    private static final PropertyStatus offMarketStatus = PropertyStatus.off_market;

    public BuildingPageOffMarketUnitsCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setDisableFlutter(true);
    }

    @Override
    public PropertyStatus getPropertyStatus() {
        return offMarketStatus;
    }

    @Override
    String getTitle() {
        BrowseModuleHomeCardViewModel model = getModel();
        // Reads realtyEntities.total from the current model, so a model must be set before the
        // title is built.
        return getResources().getString(R.string.building_off_market_units_title, model.realtyEntities.total);
    }

    @Override
    boolean isCountLimited() {
        return false;
    }

    @Override
    protected String getKeyName() {
        return "building_page_for_offmarket_unit_card_key";
    }

    @Override
    protected boolean isExpandable() {
        return false;
    }

    public static boolean applicable(ListingDetail detail) {
        boolean applicable = false;
        // Only building details qualify; for null or any other detail the result stays false.
        if (detail != null && detail instanceof IBuilding) {
            final BrowseModulesResponse.BrowseModuleRealtyEntities forRentUnits =
                    ( (IBuilding) detail ).getBuildUnitsByStatus(offMarketStatus);
            // A non-negative count alone is not enough: properties must be non-null and hold at
            // least one home, so an empty unit list hides the card.
            applicable = forRentUnits.count >= 0 &&
                    forRentUnits.properties != null &&
                    forRentUnits.properties.size() > 0;
        }
        return applicable;
    }
}
