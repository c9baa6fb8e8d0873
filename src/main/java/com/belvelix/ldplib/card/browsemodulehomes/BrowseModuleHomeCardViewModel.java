package com.belvelix.ldplib.card.browsemodulehomes;

import com.belvelix.realtor_core.javalib.model.domain.Address;
import com.belvelix.realtor_core.javalib.model.domain.browsemodule.BrowseModulesResponse;

/**
 * What a browse-module homes card shows: a building's units by status, or the similar homes of a
 * listing, with the address they belong to.
 */
public class BrowseModuleHomeCardViewModel {
    public final boolean isBuildingUnits;
    public final boolean isVisible;
    public final BrowseModulesResponse.BrowseModuleRealtyEntities realtyEntities;
    public final Address address;
    /**
     * Passed on to showBuildingUnits when See All is clicked; null for similar homes.
     */
    public final String buildingId;
    public final boolean isSeeAllEnabled;

    public BrowseModuleHomeCardViewModel(boolean isBuildingUnits, boolean isVisible,
                                         BrowseModulesResponse.BrowseModuleRealtyEntities realtyEntities,
                                         Address address, String buildingId, boolean isSeeAllEnabled) {
        this.isBuildingUnits = isBuildingUnits;
        this.isVisible = isVisible;
        this.realtyEntities = realtyEntities;
        this.address = address;
        this.buildingId = buildingId;
        this.isSeeAllEnabled = isSeeAllEnabled;
    }
}
