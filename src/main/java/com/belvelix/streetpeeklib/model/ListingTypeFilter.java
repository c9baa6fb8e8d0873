/*
 * Holds one immutable set of listing choices: four status flags, a map type string, a marker
 * anchor string and a radius. It is Serializable so it can travel in a Bundle. getStatuses and
 * matches turn the flags into PropertyStatus values for querying and testing listings, and
 * getMapTypeFlag turns the map type into a GoogleMap constant.
 */
package com.belvelix.streetpeeklib.model;

import com.google.android.gms.maps.GoogleMap;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyStatus;
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ListingTypeFilter implements Serializable {

    public final boolean forSale;
    public final boolean forRent;
    public final boolean recentlySold;
    public final boolean notForSale;

    public final String mapType;
    public final String markerAnchor;
    public final int radius;

    public ListingTypeFilter(boolean forSale, boolean forRent, boolean recentlySold, boolean notForSale, String mapType, String markerAnchor, int radius) {
        this.forSale = forSale;
        this.forRent = forRent;
        this.recentlySold = recentlySold;
        this.notForSale = notForSale;
        this.mapType = mapType;
        this.markerAnchor = markerAnchor;
        this.radius = radius;
    }

    /**
     * The order is for sale, recently sold, not for sale, then for rent; an all-false filter gives
     * an empty list.
     */
    public List<PropertyStatus> getStatuses() {
        List<PropertyStatus> result = new ArrayList<>();

        if (forSale) {
            result.add(PropertyStatus.for_sale);
        }

        if (recentlySold) {
            result.add(PropertyStatus.recently_sold);
        }

        if (notForSale) {
            result.add(PropertyStatus.not_for_sale);
        }

        if (forRent) {
            result.add(PropertyStatus.for_rent);
        }

        return result;
    }

    /**
     * Case-insensitive: "Satellite" maps to the satellite type and "hybrid" to hybrid, while null
     * or any other text, including "road", gives normal.
     */
    public int getMapTypeFlag() {
        int result = GoogleMap.MAP_TYPE_NORMAL;
        if (mapType == null)
            return result;

        if (mapType.equalsIgnoreCase("satellite")) {
            result = GoogleMap.MAP_TYPE_SATELLITE;
        } else if (mapType.equalsIgnoreCase("hybrid")) {
            result = GoogleMap.MAP_TYPE_HYBRID;
        }
        return result;
    }

    /**
     * True only when the entity's status is one of the enabled ones; an entity with any other
     * status never matches.
     */
    public boolean matches(RealtyEntity entity) {
        return (forSale && entity.prop_status == PropertyStatus.for_sale) ||
                (forRent && entity.prop_status == PropertyStatus.for_rent) ||
                (recentlySold && entity.prop_status == PropertyStatus.recently_sold) ||
                (notForSale && entity.prop_status == PropertyStatus.not_for_sale);
    }

    /**
     * Compares only the four flags; a null argument gives false.
     */
    public boolean hasSameTypes(ListingTypeFilter result) {
        return (result != null) && (result.forSale == forSale) && (result.forRent == forRent) && (result.recentlySold == recentlySold) && (result.notForSale == notForSale);
    }

    /**
     * radius is not compared, so filters that differ only in radius are equal; hashCode leaves it
     * out too, which keeps the two consistent.
     */
    @Override
    public boolean equals(Object result) {
        if (this == result) return true;
        if (!(result instanceof ListingTypeFilter)) return false;

        ListingTypeFilter filter = (ListingTypeFilter) result;

        if (forSale != filter.forSale) return false;
        if (forRent != filter.forRent) return false;
        if (recentlySold != filter.recentlySold) return false;
        if (notForSale != filter.notForSale) return false;
        if (mapType != null ? !mapType.equals(filter.mapType) : filter.mapType != null) return false;
        return markerAnchor != null ? markerAnchor.equals(filter.markerAnchor) : filter.markerAnchor == null;

    }

    @Override
    public int hashCode() {
        int result = forSale ? 1 : 0;
        result = 31 * result + (forRent ? 1 : 0);
        result = 31 * result + (recentlySold ? 1 : 0);
        result = 31 * result + (notForSale ? 1 : 0);
        result = 31 * result + (mapType != null ? mapType.hashCode() : 0);
        result = 31 * result + (markerAnchor != null ? markerAnchor.hashCode() : 0);
        return result;
    }
}
