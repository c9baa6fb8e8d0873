/*
 * Resolves a listing's property id, plan id and web URL from either a ListingDetail or a
 * RealtyEntity. It always prefers the ListingDetail when it is non-null and then ignores the
 * RealtyEntity. Each lookup starts from an empty string, so passing two nulls yields "". Property
 * id lookups fall back to the plan id by calling getPlanId with the same pair of arguments, so
 * both lookups follow the same preference.
 */
package com.belvelix.realtor.assignedagent;

import com.belvelix.realtor_core.javalib.model.ListingDetail;
import com.belvelix.realtor_core.javalib.model.domain.property.PropertyIndex;
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity;
import com.belvelix.realtor_core.utils.Strings;

public class PostConnectionAgentHelper {

    public static String getPropertyId(RealtyEntity realtyEntity) {
        return getPropertyId(null, realtyEntity);
    }

    public static String getPlanId(ListingDetail listingDetail, RealtyEntity realtyEntity) {
        String value = "";

        if (listingDetail != null) {
            value = listingDetail.getPlanId();
        } else if (realtyEntity != null) {
            PropertyIndex propertyIndex = realtyEntity.getPropertyIndex();
            if (propertyIndex != null) {
                value = propertyIndex.getPlanId();
            }
        }

        return value;
    }

    public static String getWebUrl(ListingDetail listingDetail, RealtyEntity realtyEntity) {
        String webUrl = "";

        if (listingDetail != null) {
            webUrl = listingDetail.getCanonicalWebUrl();
        } else if (realtyEntity != null) {
            webUrl = realtyEntity.getDetailsUri();
        }

        return webUrl;
    }

    /**
     * When listingDetail is non-null, only its ids are consulted, even if they are empty. For
     * example, an empty property id with plan id "P7" returns "P7"; the RealtyEntity's property id
     * is never read in that case.
     */
    public static String getPropertyId(ListingDetail listingDetail, RealtyEntity realtyEntity) {
        String value = "";

        if (listingDetail != null) {
            value = listingDetail.getPropertyId();
        } else if (realtyEntity != null) {
            PropertyIndex propertyIndex = realtyEntity.getPropertyIndex();
            if (propertyIndex != null) {
                value = propertyIndex.getPropertyId();
            }
        }

        if (!Strings.isEmpty(value)) {
            return value;
        }

        // Fall back to the plan id when no property id is available
        return getPlanId(listingDetail, realtyEntity);
    }

    public static String getPropertyId(ListingDetail listingDetail) {
        return getPropertyId(listingDetail, null);
    }
}
