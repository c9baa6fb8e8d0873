/*
 * A building-page card listing the building's for-rent units. It fixes the status to for rent and
 * sets the disable-Flutter flag when constructed. It is never expandable or count limited, and its
 * title is formatted with the model's unit total.
 */
package com.belvelix.ldplib.card.browsemodulehomes;

import android.content.Context;
import android.util.AttributeSet;

import com.belvelix.ldplib.R;
import com.belvelix.realtor_core.javalib.model.IBuilding;
import com.belvelix.realtor_core.javalib.model.ListingDetail;
import com.belvelix.realtor_core.javalib.model.domain.browsemodule.BrowseModulesResponse;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyStatus;

public class BuildingPageForRentUnitsCard extends BrowseModuleHomesCard {
    private static final PropertyStatus rentStatus = PropertyStatus.for_rent;

    public BuildingPageForRentUnitsCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() { setDisableFlutter(true); }

    /**
     * True only for a building listing whose for-rent units have a count of zero or more and at
     * least one property. A null or non-building listing gives false.
     */
    public static boolean applicable(ListingDetail listingDetail){
        if (listingDetail != null && listingDetail instanceof IBuilding){
            BrowseModulesResponse.BrowseModuleRealtyEntities entities =
                    ((IBuilding) listingDetail).getBuildUnitsByStatus(rentStatus);

            return entities.count >= 0
                    && entities.properties != null
                    && entities.properties.size() > 0;
        }
        return false;
    }

    @Override
    public PropertyStatus getPropertyStatus() { return rentStatus; }

    @Override
    boolean isCountLimited() {
        return false;
    }

    /**
     * Key name that tells this card apart from the for-sale units card.
     */
    @Override
    protected String getKeyName() {
        return "building_page_for_rent_unit_card_key";
    }

    @Override
    protected boolean isExpandable() {
        return false;
    }

    /**
     * Reads the bound model, so it is valid only once a model is set. A total of 8 is formatted
     * into the for-rent units string.
     */
    @Override
    String getTitle() {
        BrowseModuleHomeCardViewModel model = getModel();
        return getResources().getString(R.string.building_units_for_rent_format, model.realtyEntities.total);
    }
}
