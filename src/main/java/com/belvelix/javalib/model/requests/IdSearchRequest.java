/*
 * Turns property indexes into search ids, one entry per non-null index in list order, each with
 * the resource type as a string plus plan, property and listing ids.
 */
package com.belvelix.javalib.model.requests;

import com.belvelix.javalib.model.domain.property.PropertyIndex;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class IdSearchRequest implements Serializable {

    List<IdSearchProperty> search_ids = new ArrayList<>();
    public IdSearchRequest(List<PropertyIndex> propertyIndexes) {
        // The list itself must not be null; for [a, null, b] search_ids gets two entries, for a
        // and b.
        for(PropertyIndex propertyIndex:propertyIndexes) {

            // Skip null entries
            if (propertyIndex == null) {
                continue;
            }

            search_ids.add(new IdSearchProperty(propertyIndex));
        }
    }

    private class IdSearchProperty {
        String mapi_resource_type;
        String plan_id;
        String property_id;
        String listing_id;

        IdSearchProperty(PropertyIndex propertyIndex) {

            // Leave all fields unset for a null index
            if (propertyIndex == null) {
                return;
            }

            // A null resource type leaves mapi_resource_type null instead of calling toString on
            // it.
            if (propertyIndex.getMapiResourceType() != null) {
                mapi_resource_type = propertyIndex.getMapiResourceType().toString();
            }

            plan_id = propertyIndex.getPlanId();
            property_id = propertyIndex.getPropertyId();
            listing_id = propertyIndex.getListingId();

        }
    }

}
