/*
 * Builds a one-line, readable summary of a rental search from its parameters, where each null
 * field falls back to the defaults declared here. The text runs price range, bedrooms and
 * bathrooms, then optional pet, amenity, property-type, photo and recency tags, each added after a
 * comma. With every field null the result is "$No Min - $No Max, S - 4+ bd, 1 - 5+ ba".
 */
package com.belvelix.rentals.srp_common;

import com.belvelix.core.network.mapi.RentalsSearchServiceParams;

public class SRPData {
    public static final String IS_LOADING = "isLoading";

    public static final int LISTINGS_LIMIT = 50;
    public static final int LOAD_MORE_UPPER_LIMIT = 200;

    /**
     * These defaults also act as markers: a price or bed minimum equal to its default reads "No
     * Min" or "S", and a bed or bath bound equal to its maximum default prints as "4+" or "5+".
     */
    public static final int DEFAULT_PRICE_MIN = 0;
    public static final int DEFAULT_PRICE_MAX = 5000;
    public static final int DEFAULT_BEDS_MIN = 0;
    public static final int DEFAULT_BEDS_MAX = 5;
    public static final float DEFAULT_BATHS_MIN = 1;
    public static final float DEFAULT_BATHS_MAX = 6;

    /**
     * Reads every field of sq, which must not be null, and appends the parts in a fixed order, so
     * the order of entries in the feature and type lists never changes the text.
     */
    public static String getSearchCriteria(RentalsSearchServiceParams sq) {
        StringBuffer txt = new StringBuffer("");
        int priceMin = DEFAULT_PRICE_MIN;
        if( sq.priceMin != null ) {
            priceMin = sq.priceMin;
        }
        int priceMax = DEFAULT_PRICE_MAX;
        if( sq.priceMax != null ) {
            priceMax = sq.priceMax;
        }
        // A minimum of 0 reads "No Min" whether it was given or defaulted.
        if( priceMin == DEFAULT_PRICE_MIN ) {
            txt.append( "$No Min");
        } else {
            txt.append( "$" + priceMin);
        }
        // Equal bounds collapse to one price, e.g. 1200 and 1200 give "$1200, ". A null max prints
        // "No Max" yet is compared as 5000, so a min of 5000 with no max prints just "$5000, ".
        if( priceMin == priceMax ) {
            txt.append( ", ");
        } else if( sq.priceMax == null ) {
            txt.append( " - $No Max, ");
        } else {
            txt.append( " - $" + priceMax + ", ");
        }
        int bedsMin = DEFAULT_BEDS_MIN;
        if( sq.bedsMin != null ) {
            bedsMin = sq.bedsMin;
        }
        int bedsMax = DEFAULT_BEDS_MAX;
        if( sq.bedsMax != null ) {
            bedsMax = sq.bedsMax;
        }
        // For example, bedsMin 2 with no max gives "2 - 4+ bd, ", and a bedsMin of 0 shows as "S".
        if (bedsMin == DEFAULT_BEDS_MIN ) {
            txt.append( "S");
        } else if( bedsMin == DEFAULT_BEDS_MAX ) {
            txt.append( "4+");
        } else {
            txt.append( bedsMin);
        }
        if( bedsMin == bedsMax ) {
            txt.append( " bd, ");
        } else if( bedsMax == DEFAULT_BEDS_MIN ) {
            txt.append( " - S bd, ");
        } else if( bedsMax == DEFAULT_BEDS_MAX ) {
            txt.append( " - 4+ bd, ");
        } else {
            txt.append( " - " + bedsMax + " bd, ");
        }
        float bathsMin = DEFAULT_BATHS_MIN;
        if( sq.bathsMin != null ) {
            bathsMin = sq.bathsMin;
        }
        float bathsMax = DEFAULT_BATHS_MAX;
        if( sq.bathsMax != null ) {
            bathsMax = sq.bathsMax;
        }
        // A minimum of 6 prints "5+", matching how the maximum default of 6 is shown below.
        if( bathsMin == DEFAULT_BATHS_MAX ) {
            txt.append( "5+");
        } else {
            // Whole values drop the decimal, as the % 1 check shows: 2.0 prints "2" while 1.5
            // prints "1.5".
            txt.append( (bathsMin % 1) == 0 ? "" + (int) bathsMin : "" + bathsMin );
        }
        if( bathsMin == bathsMax ) {
            txt.append( " ba");
        } else if( bathsMax == DEFAULT_BATHS_MAX ) {
            txt.append( " - 5+ ba");
        } else {
            txt.append( " - " + ((bathsMax % 1) == 0 ? Integer.toString((int) bathsMax) : Float.toString(bathsMax)) + " ba");
        }
        boolean cats = false;
        if( sq.cats != null ) {
            cats = sq.cats;
        }
        if( cats ) {
            txt.append( ", Cats ok");
        }
        boolean dogs = false;
        if( sq.dogs != null ) {
            dogs = sq.dogs;
        }
        if( dogs ) {
            txt.append( ", Dogs ok");
        }
        boolean washer_dryer = false;
        boolean pool = false;
        boolean gym = false;
        boolean parking = false;
        if( sq.communityFeatures != null ) {
            // Duplicate entries set the same flag again and still give one tag; values not matched
            // here add nothing.
            for( int q=0; q<sq.communityFeatures.size(); q++ ) {
                if( sq.communityFeatures.get(q) == RentalsSearchServiceParams.MapiCommunityFeatures.community_washer_dryer ) {
                    washer_dryer = true;
                } else if( sq.communityFeatures.get(q) == RentalsSearchServiceParams.MapiCommunityFeatures.community_pool ) {
                    pool = true;
                } else if( sq.communityFeatures.get(q) == RentalsSearchServiceParams.MapiCommunityFeatures.community_gym ) {
                    gym = true;
                } else if( sq.communityFeatures.get(q) == RentalsSearchServiceParams.MapiCommunityFeatures.community_parking ) {
                    parking = true;
                }
            }
        }
        if( washer_dryer ) {
            txt.append( ", Washer/Dryer");
        }
        if( pool ) {
            txt.append( ", Pool");
        }
        if( gym ) {
            txt.append( ", Gym/Fitness Center");
        }
        if( parking ) {
            txt.append( ", Parking/Garage");
        }
        boolean apartments = false;
        boolean homes = false;
        boolean condos = false;
        boolean other = false;
        if( sq.propertyTypes != null ) {
            for( int p=0; p<sq.propertyTypes.size(); p++ ) {
                if( sq.propertyTypes.get(p) == RentalsSearchServiceParams.MapiPropertyTypes.apartment ) {
                    apartments = true;
                } else if( sq.propertyTypes.get(p) == RentalsSearchServiceParams.MapiPropertyTypes.single_family ) {
                    homes = true;
                } else if( sq.propertyTypes.get(p) == RentalsSearchServiceParams.MapiPropertyTypes.mapi_condo_townhome ) {
                    condos = true;
                } else if( sq.propertyTypes.get(p) == RentalsSearchServiceParams.MapiPropertyTypes.other ) {
                    other = true;
                }
            }
        }
        if( apartments ) {
            txt.append( ", Apartments");
        }
        if( homes ) {
            txt.append( ", Homes");
        }
        if( condos ) {
            txt.append( ", Townhomes/Condos");
        }
        if( other ) {
            txt.append( ", Other");
        }

        boolean have_photos = false;
        if( sq.minPhotoCount != null ) {
            // Only a count of exactly 1 adds "Have Photos"; 0, 2 or more leave it out.
            if( sq.minPhotoCount == 1 ) {
                have_photos = true;
            } else {
                have_photos = false;
            }
        }
        if( have_photos ) {
            txt.append( ", Have Photos");
        }

        boolean new_recent = false;
        if( sq.recentlyAdded != null ) {
            new_recent = sq.recentlyAdded;
        }
        if( new_recent ) {
            txt.append( ", New/Recent");
        }

        return txt.toString();
    }

}
