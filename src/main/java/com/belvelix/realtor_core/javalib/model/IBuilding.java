/*
 * Read-only contract that extends ListingDetail with building data: unit and story counts, a slug
 * address, lead form data, and units grouped by status.
 */
package com.belvelix.realtor_core.javalib.model;

import com.belvelix.realtor_core.javalib.model.domain.Address;
import com.belvelix.realtor_core.javalib.model.domain.browsemodule.BrowseModulesResponse;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyStatus;

public interface IBuilding extends ListingDetail {

    /**
     * Returns the units whose status matches the given PropertyStatus, wrapped in the
     * browse-module response type.
     */
    BrowseModulesResponse.BrowseModuleRealtyEntities getBuildUnitsByStatus(PropertyStatus propertyStatus);

    Integer getUnits();

    Integer getStories();

    Address getSlugAddress();

    LeadFormsData[] getLeadFormData();

}
