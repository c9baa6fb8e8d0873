/*
 * Builds the short texts shown on the quick filter buttons from raw criteria values, using static
 * helpers that keep no state. The three label methods each return null when nothing is set, which
 * QuickFilterBar takes to mean the default label. formatPrice and getBedLabel are the shared
 * formatting pieces.
 */
package com.belvelix.realtor.search.results.activity;

import com.belvelix.realtor_core.javalib.model.domain.enums.PropertySubType;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyType;

import java.util.ArrayList;
import java.util.List;

/**
 * Produces the labels shown on the quick filter bar buttons.
 *
 */
class QuickFilterBarLabels {

    private QuickFilterBarLabels() {

    }

    /**
     * Rounds down to one decimal of millions or to whole thousands: 1,500,000 gives "$1.5M",
     * 1,050,000 gives "$1M", 250,999 gives "$250K" and 999 gives "$999". Zero and negative prices
     * give "$0".
     */
    private static String formatPrice(int price) {
        StringBuilder sb = new StringBuilder();

        sb.append("$");

        if (price < 1) {
            sb.append(0);
            return sb.toString();
        }

        int million = price / 1000000;

        if (million >= 1) {
            int kiloMillion = (price % 1000000);
            int kiloHundred = kiloMillion / 100000;
            sb.append(million);

            if (kiloHundred > 0) {
                sb.append(".");
                sb.append(kiloHundred);
            }

            sb.append("M");
        } else {
            int thousand = price / 1000;

            if (thousand > 0) {
                sb.append(thousand).append("K");
            } else {
                sb.append(price);
            }
        }

        return sb.toString();
    }

    /**
     * Beds count as set when either bound is above -1, and baths when above 0. For example, 2 and
     * -1 beds with 0 baths give "2+ Bds / Any Ba", 1 and 3 beds give "1-3 Bds", 0 and 0 give "S
     * Bd", and 2 baths add "2+ Ba".
     */
    static String getBedBathLabel(int minBeds, int maxBeds, int minBaths) {
        StringBuilder sb = new StringBuilder();
        
        boolean isAnyBedsSelected = minBeds > -1
                || maxBeds > -1;
        boolean isAnyBathsSelected = minBaths > 0;
        
        if (!isAnyBedsSelected && !isAnyBathsSelected) {
            return null;
        }

        if (isAnyBedsSelected) {
            sb.append(getBedLabel(minBeds));

            // A minimum of 5 or an open maximum shows as "N+", so 5 to 5 beds gives "5+ Bds"
            // rather than "5 Bds".
            if (minBeds == 5 || maxBeds == -1) {
                sb.append("+");

                if (minBeds >= 2) {
                    sb.append(" Bds");
                } else {
                    sb.append(" Bd");
                }
            } else if (minBeds == maxBeds) {
                if (minBeds >= 2) {
                    sb.append(" Bds");
                } else {
                    sb.append(" Bd");
                }
            } else {
                sb.append("-");
                sb.append(getBedLabel(maxBeds));
                sb.append(" Bds");
            }
        } else {
            sb.append("Any Bd");
        }

        sb.append(" / ");

        if (isAnyBathsSelected) {
            sb.append(minBaths);
            sb.append("+");
            sb.append(" Ba");
        } else {
            sb.append("Any Ba");
        }

        return sb.toString();
    }

    /**
     * Zero and below come out as "S", so 0 to 2 beds reads "S-2 Bds".
     */
    private static String getBedLabel(int bed) {
        String result = "S";

        if (bed > 0) {
            result = Integer.toString(bed);
        }

        return result;
    }

    /**
     * Returns null when neither bound is positive. An exact 0 on one side picks the "Max" or "Min"
     * wording, so 0 and 300000 give "Max $300K", while 200000 and 300000 give "$200K - $300K".
     */
    static String getPriceLabel(int minPrice, int maxPrice) {
        String result = null;
        if (minPrice <= 0 && maxPrice <= 0) {
            return result;
        }
        
        if(minPrice == 0) {
            result = "Max " + formatPrice(maxPrice);
        } else if(maxPrice == 0) {
            result = "Min " + formatPrice(minPrice);
        } else {
            result = formatPrice(minPrice) + " - " + formatPrice(maxPrice);
        }

        return result;
    }

    static String getPropertyTypeLabel(List<PropertyType> propertyTypes, 
            List<PropertySubType> propertySubTypes) {
        
        String priceText = null;

        int totalLength = 0;

        if (propertyTypes != null && !propertyTypes.isEmpty()) {
            PropertyType duplexPropertyType = PropertyType.duplex_triplex;
            
            // This removes duplex_triplex from a copy of the caller's list, so the criteria list
            // is left as it is. It stays when it is the only type, so the list never empties here.
            if (propertyTypes.contains(duplexPropertyType) && propertyTypes.size() > 1) {
                propertyTypes = new ArrayList<>(propertyTypes);
                propertyTypes.remove(duplexPropertyType);
            }
            
            // Only the first type is named, and any sub-type replaces that name below. The
            // ellipsis marks more than one type or sub-type chosen in total, so two types plus one
            // sub-type give the sub-type's name followed by "…".
            priceText = propertyTypes.get(0).getDisplayName();
            totalLength += propertyTypes.size();
        }

        if (propertySubTypes != null && !propertySubTypes.isEmpty()) {
            priceText = propertySubTypes.get(0).getDisplayName();
            totalLength += propertySubTypes.size();
        }

        if (totalLength > 1) {
            priceText = priceText + "\u2026"; // "\u2026" is ellipsis symbol
        }

        return priceText;
    }
}
