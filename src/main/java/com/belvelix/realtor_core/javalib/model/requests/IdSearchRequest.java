/*
 * Turns a list of property indexes into id entries for an id search, each with resource type,
 * plan, property and listing ids.
 */
package com.belvelix.realtor_core.javalib.model.requests;

import com.belvelix.realtor_core.javalib.model.domain.property.PropertyIndex;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class IdSearchRequest implements Serializable {
    List<IdSearchProperty> search_ids = new ArrayList<>();

    public IdSearchRequest(List<PropertyIndex> propertyIndexList) {
        for (PropertyIndex propertyIndex : propertyIndexList) {
            // Null indexes are skipped, so the result can be shorter than the input; a null list
            // throws NullPointerException.
            if (propertyIndex != null) {
                search_ids.add(new IdSearchProperty(propertyIndex));
            }
        }
    }

    private class IdSearchProperty {
        String mapi_resource_type;
        String plan_id;
        String property_id;
        String listing_id;


        IdSearchProperty(PropertyIndex propertyIndex) {
            if (propertyIndex == null) {
                return;
            }
            // mapi_resource_type stays null when the index has no resource type; otherwise it
            // holds that type's toString value.
            if (propertyIndex.getMapiResourceType() != null)
                mapi_resource_type = propertyIndex.getMapiResourceType().toString();
            plan_id = propertyIndex.getPlanId();
            property_id = propertyIndex.getPropertyId();
            listing_id = propertyIndex.getListingId();

        }
    }
}
