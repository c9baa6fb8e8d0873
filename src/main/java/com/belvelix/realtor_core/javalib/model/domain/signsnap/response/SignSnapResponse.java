package com.belvelix.realtor_core.javalib.model.domain.signsnap.response;

import com.belvelix.realtor_core.javalib.model.domain.Metadata;
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 *
 * Defines the root response for the SignSnap API
 *
 */
public class SignSnapResponse {

    public Metadata meta;

    public static class Sign implements Serializable {

        /**
         * The property id
         */
        public String id;

        /**
         * Does this property match the criteria of the search
         */
        public boolean match;

        /**
         * Did this property have the highest score, a.k.a the winner
         */
        public boolean winner;

        /**
         * A score number applied in relationship to the criteria of the search
         */
        public double score;

        /**
         * The distance from the property and the current location
         */
        public long distance;

        /**
         * A percent number applied in relationship to the criteria of the search
         */
        public int percent;
    }

    /**
     * When the API is called, data for the specified properties is
     * returned (mls, id, listing_id, address, etc)
     */
    public static class SignSnapProperty implements Serializable {

        RealtyEntity property;
    }

    public List<Sign> sign;

    public List<SignSnapProperty> properties;


    private static boolean signMatchProperty(Sign sign, SignSnapProperty property) {
        // A sign matches a property when its id equals either the property id or the listing id,
        // ignoring case; null ids on the property never match.
        return ((property.property.property_id != null &&
                property.property.property_id.equalsIgnoreCase(sign.id)) ||
                (property.property.listing_id != null &&
                        property.property.listing_id.equalsIgnoreCase(sign.id)));
    }

    /**
     * Returns null when properties is null, but an empty list when nothing matched.
     */
    public List<RealtyEntity> getLoserListings() {
        if (properties == null) {
            return null;
        }

        ArrayList<RealtyEntity> listings = new ArrayList<>();
        if (this.sign == null) {
            return listings;
        }
        for (SignSnapProperty property : properties) {
            // A property is added at most once; the break stops after the first matching sign, so
            // a property matched by both a winning and a losing sign lands in whichever list that
            // first sign decides.
            for (Sign sign : this.sign) {
                if (signMatchProperty(sign, property) && !sign.winner) {
                    listings.add(property.property);
                    break;
                }
            }
        }

        return listings;
    }

    /**
     * Same matching as getLoserListings, keeping only properties whose first matching sign is a
     * winner.
     */
    public List<RealtyEntity> getWinnerListings() {
        if (properties == null) {
            return null;
        }

        ArrayList<RealtyEntity> listings = new ArrayList<>();
        if (this.sign == null) {
            return listings;
        }
        for (SignSnapProperty property : properties) {
            for (Sign sign : this.sign) {
                if (signMatchProperty(sign, property) && sign.winner) {
                    listings.add(property.property);
                    break;
                }
            }
        }

        return listings;
    }

}
