package com.belvelix.javalib.model;

import com.belvelix.javalib.model.domain.Address;
import com.belvelix.javalib.model.domain.browsemodule.BrowseModulesResponse;
import com.belvelix.javalib.model.domain.enums.PropertyStatus;

/**
 * Building listing that adds stories, units and per-status unit lookup to the listing detail.
 */
public interface IBuilding extends ListingDetail {

    Address getSlugAddress();

    Integer getStories();

    Integer getUnits();

    /**
     * Returns an array of lead form entries, one per form configuration.
     */
    LeadFormsData[] getLeadFormData();

    /**
     * Obtain the units that match a specific status
     *
     * @param status property status to obtain units for
     * @return units matching the given status
     */
    BrowseModulesResponse.BrowseModuleRealtyEntities getBuildUnitsByStatus(final PropertyStatus status);
}
