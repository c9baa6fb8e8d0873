/*
 * A building-page card listing the building's for-sale units. It fixes the status to for sale and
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

public class BuildingPageForSaleUnitsCard extends BrowseModuleHomesCard {
    private static final PropertyStatus saleStatus = PropertyStatus.for_sale;

    public BuildingPageForSaleUnitsCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() { setDisableFlutter(true); }

    /**
     * True only for a building listing whose for-sale units have a count of zero or more and at
     * least one property. A null or non-building listing gives false.
     */
    public static boolean applicable(ListingDetail listingDetail){
        if (listingDetail != null && listingDetail instanceof IBuilding){
            BrowseModulesResponse.BrowseModuleRealtyEntities entities =
                    ((IBuilding) listingDetail).getBuildUnitsByStatus(saleStatus);

            return entities.count >= 0
                    && entities.properties != null
                    && entities.properties.size() > 0;
        }
        return false;
    }
    @Override
    public PropertyStatus getPropertyStatus() { return saleStatus; }


    @Override
    boolean isCountLimited() {
        return false;
    }

    /**
     * Key name that tells this card apart from the for-rent units card.
     */
    @Override
    protected String getKeyName() {
        return "building_page_for_sale_unit_card_key";
    }

    @Override
    protected boolean isExpandable() {
        return false;
    }

    /**
     * Reads the bound model, so it is valid only once a model is set. A total of 8 is formatted
     * into the for-sale units string.
     */
    @Override
    String getTitle() {
        BrowseModuleHomeCardViewModel model = getModel();
        return getResources().getString(R.string.building_units_for_sale_format, model.realtyEntities.total);
    }
}
