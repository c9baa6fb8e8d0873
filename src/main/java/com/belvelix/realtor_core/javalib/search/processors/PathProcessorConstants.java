/*
 * Holds the regular expressions and path tokens that the search path processors use to recognise
 * and split segments of a search results path. Processors compare a segment against these strings
 * with equals, contains or startsWith, and split segments that carry values on HYPEN.
 */
package com.belvelix.realtor_core.javalib.search.processors;

public final class PathProcessorConstants {
    private PathProcessorConstants() {}

    /**
     * Matches letters or hyphens, an underscore, letters or hyphens, another underscore, then two
     * capitals, as in 'Midtown_Springfield_IL'. There is no end anchor, so more text may follow.
     */
    public static final String REGEX_NEIGHBOURHOOD_SEARCH = "^[a-zA-Z-]*_[a-zA-Z-]*_[A-Z]{2}";
    /**
     * Also matches a city path whose state is in capitals, such as 'Springfield_IL'. It does not
     * match a neighbourhood path, because the class before the single underscore cannot cross a
     * second underscore.
     */
    public static final String REGEX_COUNTY_SEARCH = "^[a-zA-Z-]*_[A-Z]{2}";
    /**
     * Unlike the county pattern, the two trailing letters may be either case.
     */
    public static final String REGEX_CITY_SEARCH = "^[a-zA-Z-]*_[a-zA-Z]{2}"; /*inclusively includes neighbourhood*/
    /**
     * Fully anchored: '12345' and '12345-6789' match, while '1234' and '12345-678' do not.
     */
    public static final String REGEX_ZIP_SEARCH = "^[0-9]{5}(?:-[0-9]{4})?$"; /*5 digit or 9 digit zip matched as search*/
    /**
     * Needs at least one hyphen, but the letters after it may be zero, so 'new-' also matches.
     */
    public static final String STATE_SEARCH_VARIANT_1 = "^[a-zA-Z-]*-[a-zA-Z]*"; /*state with city*/
    /**
     * Can match zero characters, so it finds a match at the start of any string.
     */
    public static final String STATE_SEARCH_VARIANT_2 = "^[a-zA-Z-]*"; /*state with no city*/

    /**
     * Because of the star, an empty string matches; any digit, hyphen or space makes it fail.
     */
    public static final String REGEX_MATCH_LETTERS_ONLY = "^[a-zA-Z'.()_]*$"; /* This would be ideal regex to see if any string contains only chars from english dict

    All
    a-z ; lower case
    A-Z ; upper case
    ' ; consider encoded apostrophe
    . ; consider dot
    ( ; consider encoded opening parentheses
    ) ; consider encoded closing parentheses
    _ ; consider underscores
    ^ ; start
    $ ; end
    */

    //path-identifiers for extracting data from request url
    public static final String SPACE = " ";
    public static final String PATH_IDENTIFIER_COUNTY = "County";
    public static final String PATH_IDENTIFIER_STREET = "street-";
    public static final String PATH_IDENTIFIER_PRICE = "price-";
    public static final String PATH_IDENTIFIER_BEDS = "beds";
    public static final String STUDIO_IDENTIFIER_BEDS = "studio";
    public static final String PATH_IDENTIFIER_BATHS = "baths";
    public static final String AFFORDABLE = "affordable";
    public static final String LUXURY = "luxury";
    public static final String HOME_AGE_PATH_IDENTIFIER = "age-";
    public static final String LOT_SIZE_IDENTIFIER = "lot-sqft-";
    public static final String RADIUS_IDENTIFIER = "radius-";
    public static final String IS_BUILDING_FLAG = "is_building";
    public static final String PROPERTY_ID = "property_id";
    public static final String LOCATION_PREFIX = "location-";
    public static final String FEATURE_PREFIX = "features-";
    public static final String POINTS_PREFIX = "points-";
    public static final String PROPERTY_TYPE_PREFIX = "type-";
    public static final String PATH_IDENTIFIER_TOUR = "tour";
    public static final String PET_POLICY_PREFIX = "pets-";
    public static final String SQFT = "sqft-";
    /**
     * Separator used to split segments that carry values, such as price bounds, a property id or
     * feature codes.
     */
    public static final String HYPEN = "-";
    public static final String CATS_ALLOWED_DOGS_ALLOWED_PET_POLICY_IDENTIFIER = "with_petsallowed";
    public static final String PATH_IDENTIFIER_VT = "vt";
    public static final String PATH_IDENTIFIER_VIRTUAL = "virtual";
    public static final String PATH_IDENTIFIER_MATTERPORT = "matterport";
    public static final String PATH_IDENTIFIER_3D = "3d";
    /**
     * Short 'shw-' tokens and long 'show-' tokens name the same flag, and the price-reduced and
     * open-house processors accept either form.
     */
    public static final String PATH_IDENTIFIER_PRICE_REDUCED = "shw-pr";
    public static final String PATH_IDENTIFIER_SHOW_PRICE_REDUCED = "show-price-reduced";
    public static final String PATH_IDENTIFIER_NEW_LISTINGS = "shw-nl";
    public static final String PATH_IDENTIFIER_SHOW_NEW_LISTINGS = "show-newest-listings";
    public static final String PATH_IDENTIFIER_NEW_CONSTRUCTIONS = "shw-nc";
    public static final String PATH_IDENTIFIER_OPEN_HOUSE = "shw-oh";
    public static final String PATH_IDENTIFIER_SHOW_OPEN_HOUSE = "show-open-house";
    public static final int SHOW_OPEN_HOUSES_FOR_NEXT_X_DAYS = 14; //Specify the next X number of Open House listings by number of days
    public static final String PATH_IDENTIFIER_WITH_FEATURES_VIEW = "features-vw";
    public static final String PATH_PREFIX_SORT_BY = "sby-";
    public static final String PATH_PREFIX_RENTALS_SORT_BY = "rntsby-";
    public static final String PATH_IDENTIFIER_FORECLOSURE = "show-foreclosure";
    public static final String PATH_IDENTIFIER_DAYS_ON_MARKET = "dom-";
    public static final String PATH_IDENTIFIER_SAVED_SEARCH_ID = "saved_search_id";
    public static final String PATH_IDENTIFIER_HIDE_FORECLOSURE = "fc-hide";
    public static final String PATH_IDENTIFIER_HIDE_PENDING_CONTINGENT = "pnd-hide";
    public static final String PATH_IDENTIFIER_HIDE_NEW_CONSTRUCTIONS = "nc-hide";
    public static final String PATH_IDENTIFIER_SCHOOL_LAYER_OPTIONS = "schools&layer_options";


    /**
     * After a segment such as 'price-100000-250000' is split on HYPEN, index 1 holds the lower
     * bound and index 2 the upper.
     */
    public static final int INDEX_START_RANGE = 1;
    public static final int INDEX_END_RANGE = 2;
}
