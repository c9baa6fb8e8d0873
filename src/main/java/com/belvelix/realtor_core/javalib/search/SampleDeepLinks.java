/*
 * Pairs sample deep-link urls with the SearchFilter each is expected to yield, one enum constant
 * per case. The cases cover the sale, rent, sold, property-record, foreclosure and
 * new-construction sections, the location slug forms, sorts, size, age, price and bed ranges,
 * feature codes, New York types and amenities, and link forms with query strings, a custom scheme
 * or polygons. Each filter is built once through SearchFilterBuilder while the enum class
 * initializes, so the open-house dates are fixed at that moment. asUrlArray lists the urls in
 * declaration order, and the nested Constants class holds named pieces of the same strings.
 */
package com.belvelix.realtor_core.javalib.search;

import com.belvelix.realtor_core.javalib.model.SortStyle;
import com.belvelix.realtor_core.javalib.model.domain.GeoPolygon;
import com.belvelix.realtor_core.javalib.model.domain.SearchFilter;
import com.belvelix.realtor_core.javalib.model.domain.SearchFilterBuilder;
import com.belvelix.realtor_core.javalib.model.domain.enums.CommunityFeature;
import com.belvelix.realtor_core.javalib.model.domain.enums.DaysSinceListingOnMarketFeature;
import com.belvelix.realtor_core.javalib.model.domain.enums.HomeAge;
import com.belvelix.realtor_core.javalib.model.domain.enums.HomeSize;
import com.belvelix.realtor_core.javalib.model.domain.enums.LotFeature;
import com.belvelix.realtor_core.javalib.model.domain.enums.LotSize;
import com.belvelix.realtor_core.javalib.model.domain.enums.NewYorkAmenityFeatureRent;
import com.belvelix.realtor_core.javalib.model.domain.enums.NewYorkAmenityFeatureSale;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyFeatureRent;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyFeatureSale;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyStatus;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertySubType;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyType;
import com.belvelix.realtor_core.javalib.model.domain.property.OpenHouse;
import com.belvelix.realtor_core.utils.DateUtils;

import java.util.Date;

/**
 * Urls need not be unique: several constants carry the same url, and each of them still gets its
 * own entry in asUrlArray.
 */
public enum  SampleDeepLinks {

    /**
     * Plain city path under the sale section. The builder gets only city and state and no
     * setPropertyStatus call; SAN_JOSE_CITY has the same url and does set for_sale.
     */
    DEFAULT_FOR_SALE(
        "https://www.obdato.com/realestateandhomes-search/San-Jose_CA",
        new SearchFilterBuilder()
            .setCity("San Jose")
            .setState("CA")
        .build()
    ),
    /**
     * Differs from DEFAULT_FOR_SALE only in the section segment, and its filter differs only by
     * the for_rent status; city and state are the same.
     */
    DEFAULT_FOR_RENT(
        "https://www.obdato.com/homesforrent/San-Jose_CA",
        new SearchFilterBuilder()
            .setCity("San Jose")
            .setState("CA")
            .setPropertyStatus(PropertyStatus.for_rent)
            .build()
    ),
    /**
     * Rent path with no location slug, only a sort segment and query parameters naming a street, a
     * building flag and a building name. The filter keeps for_rent and the street alone, with no
     * sort, city, state or building name.
     */
    DEFAULT_FOR_RENT_NY_BUILDING(
        "https://www.obdato.com/homesforrent/sby-8/?street=150+W+51st+St&is_building=true&building_name=Executive+Plaza+Condo",
        new SearchFilterBuilder()
            .setPropertyStatus(PropertyStatus.for_rent)
            .setStreet("150 W 51st St")
            .build()
    ),
    /**
     * The sold-prices section is paired with not_for_sale plus the recently-sold flag set true;
     * DEFAULT_PROPERTY_RECORD has the same status with the flag false.
     */
    DEFAULT_RECENTLY_SOLD(
        "https://www.obdato.com/soldhomeprices/San-Jose_CA",
        new SearchFilterBuilder()
            .setCity("San Jose")
            .setState("CA")
            .setPropertyStatus(PropertyStatus.not_for_sale)
            .setIsRecentlySold(true)
            .build()
    ),
    /**
     * The property-record section shares not_for_sale with the sold-prices section; setting the
     * recently-sold flag to false is the only thing that tells the two filters apart.
     */
    DEFAULT_PROPERTY_RECORD(
        "https://www.obdato.com/propertyrecord-search/San-Jose_CA",
        new SearchFilterBuilder()
            .setCity("San Jose")
            .setState("CA")
            .setPropertyStatus(PropertyStatus.not_for_sale)
            .setIsRecentlySold(false)
            .build()
    ),
    /**
     * Same url as DEFAULT_FOR_SALE, so asUrlArray yields that url twice; this filter also sets
     * for_sale, which DEFAULT_FOR_SALE leaves unset.
     */
    SAN_JOSE_CITY(
        "https://www.obdato.com/realestateandhomes-search/San-Jose_CA",
        new SearchFilterBuilder()
            .setCity("San Jose")
            .setState("CA")
            .setPropertyStatus(PropertyStatus.for_sale)
            .build()
    ),
    /**
     * City slug of the form City_ST with a one-word city: the part before the underscore goes to
     * setCity and the two-letter part after it to setState.
     */
    SEATTLE_CITY(
            "https://www.obdato.com/realestateandhomes-search/Seattle_WA",
            new SearchFilterBuilder()
                    .setCity("Seattle")
                    .setState("WA")
                    .setPropertyStatus(PropertyStatus.for_sale)
                    .build()
    ),
    /**
     * Three-part slug Hood_City_ST: the first part is paired with the neighbourhood, its hyphen
     * turned into a space, and the other two parts with city and state as in the city samples.
     */
    NEIGHBOURHOOD_SEARCH(
            "https://www.obdato.com/realestateandhomes-search/Willow-Glen_San-Jose_CA",
            new SearchFilterBuilder()
                    .setNeighbourhood("Willow Glen")
                    .setCity("San Jose")
                    .setState("CA")
                    .setPropertyStatus(PropertyStatus.for_sale)
                    .build()
    ),
    /**
     * A bare five-digit segment is paired with a postal code; no city or state is set alongside
     * it, so the zip alone locates the search.
     */
    ZIP_SEARCH(
            "https://www.obdato.com/realestateandhomes-search/95125",
            new SearchFilterBuilder()
                    .setPostalCode("95125")
                    .setPropertyStatus(PropertyStatus.for_sale)
                    .build()
    ),
    /**
     * A "-County" suffix on the first slug part marks a county: the expected county name drops
     * that suffix and turns the remaining hyphen into a space, and the state comes from the part
     * after the underscore.
     */
    COUNTY_SEARCH(
            "https://www.obdato.com/realestateandhomes-search/Santa-Clara-County_CA",
            new SearchFilterBuilder()
                    .setCounty("Santa Clara")
                    .setState("CA")
                    .setPropertyStatus(PropertyStatus.for_sale)
                    .build()
    ),
    /**
     * Path segment sby-8 is paired with SortStyle.RELEVANCE; the sort goes into the builder as the
     * string from getParamValue, not as the enum value itself.
     */
    SORT_BY_RELEVANT_LISTINGS(
            "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/sby-8",
            new SearchFilterBuilder()
                    .setCity("San Jose")
                    .setState("CA")
                    .setSort(SortStyle.RELEVANCE.getParamValue())
                    .setPropertyStatus(PropertyStatus.for_sale)
                    .build()
    ),
    /**
     * Its url and filter equal those of SORT_BY_RELEVANT_LISTINGS, so asUrlArray yields that url
     * twice; the query-string form of a sort appears in SORT_BY_PRICE_REDUCED_AS_QUERY_PARAM
     * instead.
     */
    SORT_BY_RELEVANT_LISTINGS_AS_QUERY_PARAM(
        "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/sby-8",
        new SearchFilterBuilder()
            .setCity("San Jose")
            .setState("CA")
            .setSort(SortStyle.RELEVANCE.getParamValue())
            .setPropertyStatus(PropertyStatus.for_sale)
            .build()
    ),
    /**
     * sby-6 is paired with CREATE_DATE_DESC; on the rent path the same sort comes from rntsby-1 in
     * RENTAL_SORT_BY_NEWEST_LISTINGS, so the sort number depends on the section.
     */
    SORT_BY_NEWEST_LISTINGS(
            "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/sby-6",  // Newest
            new SearchFilterBuilder()
                    .setCity("San Jose")
                    .setState("CA")
                    .setSort(SortStyle.CREATE_DATE_DESC.getParamValue())
                    .setPropertyStatus(PropertyStatus.for_sale)
                    .build()
    ),
    /**
     * Same url and filter as SORT_BY_NEWEST_LISTINGS, one more duplicate entry in asUrlArray.
     */
    SORT_BY_NEWEST_LISTINGS_AS_QUERY_PARAM(
        "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/sby-6",
        new SearchFilterBuilder()
            .setCity("San Jose")
            .setState("CA")
            .setSort(SortStyle.CREATE_DATE_DESC.getParamValue())
            .setPropertyStatus(PropertyStatus.for_sale)
            .build()
    ),
    /**
     * sby-1 is paired with PRICE_ASC; the rent section reaches the same sort through the word
     * affordable instead of a number, in RENTAL_SORT_BY_LOWEST_PRICE.
     */
    SORT_BY_LOWEST_PRICE(
            "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/sby-1", // Price Low to High
            new SearchFilterBuilder()
                    .setCity("San Jose")
                    .setState("CA")
                    .setSort(SortStyle.PRICE_ASC.getParamValue())
                    .setPropertyStatus(PropertyStatus.for_sale)
                    .build()
    ),
    /**
     * Same url and filter as SORT_BY_LOWEST_PRICE, so the sby-1 url is listed twice.
     */
    SORT_BY_LOWEST_PRICE_AS_QUERY_PARAM(
        "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/sby-1",
        new SearchFilterBuilder()
            .setCity("San Jose")
            .setState("CA")
            .setSort(SortStyle.PRICE_ASC.getParamValue())
            .setPropertyStatus(PropertyStatus.for_sale)
            .build()
    ),
    /**
     * sby-2 is paired with PRICE_DESC; on the rent path the word luxury gives that sort in
     * RENTAL_SORT_BY_HIGHEST_PRICE.
     */
    SORT_BY_HIGHEST_PRICE(
            "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/sby-2", // Price High to Low
            new SearchFilterBuilder()
                    .setCity("San Jose")
                    .setState("CA")
                    .setSort(SortStyle.PRICE_DESC.getParamValue())
                    .setPropertyStatus(PropertyStatus.for_sale)
                    .build()
    ),
    /**
     * Same url and filter as SORT_BY_HIGHEST_PRICE; the pair of identical entries makes asUrlArray
     * longer without adding a new case.
     */
    SORT_BY_HIGHEST_PRICE_AS_QUERY_PARAM(
        "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/sby-2",
        new SearchFilterBuilder()
            .setCity("San Jose")
            .setState("CA")
            .setSort(SortStyle.PRICE_DESC.getParamValue())
            .setPropertyStatus(PropertyStatus.for_sale)
            .build()
    ),
    /**
     * sby-5 is paired with OPEN_HOUSE_DESC as a sort only: no open-house dates are set, unlike the
     * shw-oh samples, which filter by the date window and set no sort.
     */
    SORT_BY_OPEN_HOUSE_DATE(
        "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/sby-5",
        new SearchFilterBuilder()
            .setCity("San Jose")
            .setState("CA")
            .setSort(SortStyle.OPEN_HOUSE_DESC.getParamValue())
            .setPropertyStatus(PropertyStatus.for_sale)
            .build()
    ),
    /**
     * Same url and filter as SORT_BY_OPEN_HOUSE_DATE; on the rent path, by contrast, rntsby-5 is
     * paired with BEST_MATCH_DESC.
     */
    SORT_BY_OPEN_HOUSE_DATE_AS_QUERY_PARAM(
        "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/sby-5",
        new SearchFilterBuilder()
            .setCity("San Jose")
            .setState("CA")
            .setSort(SortStyle.OPEN_HOUSE_DESC.getParamValue())
            .setPropertyStatus(PropertyStatus.for_sale)
            .build()
    ),
    /**
     * sby-7 is paired with PRICE_REDUCED_DATE as a sort only; it does not call setPriceReduced,
     * which belongs to the shw-pr samples, so sorting by reduction and filtering to reduced
     * listings stay separate.
     */
    SORT_BY_PRICE_REDUCED(
            "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/sby-7", // Price Reduced Date
            new SearchFilterBuilder()
                    .setCity("San Jose")
                    .setState("CA")
                    .setSort(SortStyle.PRICE_REDUCED_DATE.getParamValue())
                    .setPropertyStatus(PropertyStatus.for_sale)
                    .build()
    ),
    /**
     * The sort arrives as query parameter sby=7 next to pgsize=100; the page size has no
     * counterpart in the filter, which equals the one of the path form SORT_BY_PRICE_REDUCED.
     */
    SORT_BY_PRICE_REDUCED_AS_QUERY_PARAM(
        "https://www.obdato.com/realestateandhomes-search/San-Jose_CA?pgsize=100&sby=7",
        new SearchFilterBuilder()
            .setCity("San Jose")
            .setState("CA")
            .setSort(SortStyle.PRICE_REDUCED_DATE.getParamValue())
            .setPropertyStatus(PropertyStatus.for_sale)
            .build()
    ),
    /**
     * sby-14 is paired with LARGEST_SQFT; sort numbers are not contiguous in these samples (1, 2,
     * 5, 6, 7, 8 and 14 appear).
     */
    SORT_BY_LARGEST_SQFT(
        "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/sby-14",
        new SearchFilterBuilder()
            .setCity("San Jose")
            .setState("CA")
            .setSort(SortStyle.LARGEST_SQFT.getParamValue())
            .setPropertyStatus(PropertyStatus.for_sale)
            .build()
    ),
    /**
     * Query form with the parameters in the other order, sby=14 first and then pgsize=10; neither
     * the order nor the page size changes the expected filter from the path form.
     */
    SORT_BY_LARGEST_SQFT_AS_QUERY_PARAM(
        "https://www.obdato.com/realestateandhomes-search/San-Jose_CA?sby=14&pgsize=10",
        new SearchFilterBuilder()
            .setCity("San Jose")
            .setState("CA")
            .setSort(SortStyle.LARGEST_SQFT.getParamValue())
            .setPropertyStatus(PropertyStatus.for_sale)
            .build()
    ),

    /**
     * A single number after sqft- is a minimum only: 1250 is paired with HomeSize.sf1250 and the
     * maximum is left untouched.
     */
    CITY_SEARCH_WITH_MIN_HOME_SIZE_1250_SQFT(
        "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/sqft-1250",
        new SearchFilterBuilder()
            .setCity("San Jose")
            .setState("CA")
            .setMinimumHomeSize(HomeSize.sf1250)
            .setPropertyStatus(PropertyStatus.for_sale)
            .build()
    ),
    /**
     * Same shape with a larger preset; the number in the url equals the square feet in the
     * preset's name, 5000 for sf5000.
     */
    CITY_SEARCH_WITH_MIN_HOME_SIZE_5000_SQFT(
        "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/sqft-5000",
        new SearchFilterBuilder()
            .setCity("San Jose")
            .setState("CA")
            .setMinimumHomeSize(HomeSize.sf5000)
            .setPropertyStatus(PropertyStatus.for_sale)
            .build()
    ),
    /**
     * sqft-0-1250 sets an upper bound only: the leading 0 is paired with HomeSize.Any as minimum
     * rather than with a zero-size preset, and 1250 with the maximum.
     */
    CITY_SEARCH_WITH_MAX_HOME_SIZE_1250_SQFT(
        "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/sqft-0-1250",
        new SearchFilterBuilder()
            .setCity("San Jose")
            .setState("CA")
            .setMinimumHomeSize(HomeSize.Any)
            .setMaximumHomeSize(HomeSize.sf1250)
            .setPropertyStatus(PropertyStatus.for_sale)
            .build()
    ),
    /**
     * Upper bound only, as for 1250. The minimum is set to Any explicitly here, while the
     * minimum-only samples leave the maximum unset instead of setting it to any value.
     */
    CITY_SEARCH_WITH_MAX_HOME_SIZE_5000_SQFT(
        "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/sqft-0-5000",
        new SearchFilterBuilder()
            .setCity("San Jose")
            .setState("CA")
            .setMinimumHomeSize(HomeSize.Any)
            .setMaximumHomeSize(HomeSize.sf5000)
            .setPropertyStatus(PropertyStatus.for_sale)
            .build()
    ),
    /**
     * Both bounds given, joined by a hyphen: the first number is paired with the minimum preset
     * sf500, the second with the maximum preset sf1000.
     */
    CITY_SEARCH_WITH_MIN_HOME_SIZE_500_SQFT_MAX_1000_SQFT(
        "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/sqft-500-1000",
        new SearchFilterBuilder()
            .setCity("San Jose")
            .setState("CA")
            .setMinimumHomeSize(HomeSize.sf500)
            .setMaximumHomeSize(HomeSize.sf1000)
            .setPropertyStatus(PropertyStatus.for_sale)
            .build()
    ),
    /**
     * Both bounds at the large end of the presets, 5000 to 10000, paired with sf5000 and sf10000.
     */
    CITY_SEARCH_WITH_MIN_HOME_SIZE_5000_SQFT_MAX_10000_SQFT(
        "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/sqft-5000-10000",
        new SearchFilterBuilder()
            .setCity("San Jose")
            .setState("CA")
            .setMinimumHomeSize(HomeSize.sf5000)
            .setMaximumHomeSize(HomeSize.sf10000)
            .setPropertyStatus(PropertyStatus.for_sale)
            .build()
    ),

    /**
     * Lot size uses the lot-sqft- prefix with the same three shapes as home size: minimum only, 0
     * then maximum, and minimum then maximum.
     */
    CITY_SEARCH_WITH_MIN_LOT_SIZE_2000_SQFT(
        "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/lot-sqft-2000",
        new SearchFilterBuilder()
            .setCity("San Jose")
            .setState("CA")
            .setMinimumLotSize(LotSize.sf2000)
            .setPropertyStatus(PropertyStatus.for_sale)
            .build()
    ),
    /**
     * Minimum-only lot size: 7500 is paired with LotSize.sf7500, and no maximum is set.
     */
    CITY_SEARCH_WITH_MIN_LOT_SIZE_7500_SQFT(
        "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/lot-sqft-7500",
        new SearchFilterBuilder()
            .setCity("San Jose")
            .setState("CA")
            .setMinimumLotSize(LotSize.sf7500)
            .setPropertyStatus(PropertyStatus.for_sale)
            .build()
    ),
    /**
     * The url keeps square feet even for acre presets: an acre is 43,560 square feet, so half an
     * acre is 21,780, the number paired with sf_half_acre.
     */
    CITY_SEARCH_WITH_MIN_LOT_SIZE_HALF_ACRES(
        "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/lot-sqft-21780",
        new SearchFilterBuilder()
            .setCity("San Jose")
            .setState("CA")
            .setMinimumLotSize(LotSize.sf_half_acre)
            .setPropertyStatus(PropertyStatus.for_sale)
            .build()
    ),
    /**
     * 435600 is ten times 43,560, so the ten-acre preset sf_10_acre is written in square feet as
     * well.
     */
    CITY_SEARCH_WITH_MIN_LOT_SIZE_TEN_ACRES(
        "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/lot-sqft-435600",
        new SearchFilterBuilder()
            .setCity("San Jose")
            .setState("CA")
            .setMinimumLotSize(LotSize.sf_10_acre)
            .setPropertyStatus(PropertyStatus.for_sale)
            .build()
    ),

    /**
     * Lot maximum only: the leading 0 is paired with LotSize.Any as minimum and 2000 with sf2000
     * as maximum.
     */
    CITY_SEARCH_WITH_MAX_LOT_SIZE_2000_SQFT(
        "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/lot-sqft-0-2000",
        new SearchFilterBuilder()
            .setCity("San Jose")
            .setState("CA")
            .setMinimumLotSize(LotSize.Any)
            .setMaximumLotSize(LotSize.sf2000)
            .setPropertyStatus(PropertyStatus.for_sale)
            .build()
    ),
    /**
     * Same 0-max shape with 7500 as the upper bound, paired with sf7500.
     */
    CITY_SEARCH_WITH_MAX_LOT_SIZE_7500_SQFT(
        "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/lot-sqft-0-7500",
        new SearchFilterBuilder()
            .setCity("San Jose")
            .setState("CA")
            .setMinimumLotSize(LotSize.Any)
            .setMaximumLotSize(LotSize.sf7500)
            .setPropertyStatus(PropertyStatus.for_sale)
            .build()
    ),
    /**
     * Upper bound of half an acre, written as 21780 square feet and paired with sf_half_acre, with
     * Any as minimum.
     */
    CITY_SEARCH_WITH_MAX_LOT_SIZE_HALF_ACRES(
        "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/lot-sqft-0-21780",
        new SearchFilterBuilder()
            .setCity("San Jose")
            .setState("CA")
            .setMinimumLotSize(LotSize.Any)
            .setMaximumLotSize(LotSize.sf_half_acre)
            .setPropertyStatus(PropertyStatus.for_sale)
            .build()
    ),
    /**
     * Upper bound of ten acres, 435600 square feet, paired with sf_10_acre; the minimum is again
     * set to Any rather than left out.
     */
    CITY_SEARCH_WITH_MAX_LOT_SIZE_TEN_ACRES(
        "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/lot-sqft-0-435600",
        new SearchFilterBuilder()
            .setCity("San Jose")
            .setState("CA")
            .setMinimumLotSize(LotSize.Any)
            .setMaximumLotSize(LotSize.sf_10_acre)
            .setPropertyStatus(PropertyStatus.for_sale)
            .build()
    ),
    /**
     * Lot range 2000 to 7500, paired with the presets sf2000 as minimum and sf7500 as maximum.
     */
    CITY_SEARCH_WITH_LOT_SIZE_MIN_2000_SQFT_MAX_7500_SQFT(
        "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/lot-sqft-2000-7500",
        new SearchFilterBuilder()
            .setCity("San Jose")
            .setState("CA")
            .setMinimumLotSize(LotSize.sf2000)
            .setMaximumLotSize(LotSize.sf7500)
            .setPropertyStatus(PropertyStatus.for_sale)
            .build()
    ),
    /**
     * Lot range 3000 to 5000; both ends are presets, sf3000 and sf5000.
     */
    CITY_SEARCH_WITH_LOT_SIZE_MIN_3000_SQFT_MAX_5000_SQFT(
        "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/lot-sqft-3000-5000",
        new SearchFilterBuilder()
            .setCity("San Jose")
            .setState("CA")
            .setMinimumLotSize(LotSize.sf3000)
            .setMaximumLotSize(LotSize.sf5000)
            .setPropertyStatus(PropertyStatus.for_sale)
            .build()
    ),

    /**
     * Mixed units in the names but not in the url: 43560, one acre in square feet, is paired with
     * sf_1_acre as maximum above a 3000 square-foot minimum.
     */
    CITY_SEARCH_WITH_LOT_SIZE_MIN_3000_SQFT_MAX_1_ACRE(
        "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/lot-sqft-3000-43560",
        new SearchFilterBuilder()
            .setCity("San Jose")
            .setState("CA")
            .setMinimumLotSize(LotSize.sf3000)
            .setMaximumLotSize(LotSize.sf_1_acre)
            .setPropertyStatus(PropertyStatus.for_sale)
            .build()
    ),
    /**
     * 10890 is a quarter of 43,560, so the lower bound is paired with sf_quarter_acre and the
     * upper with sf_10_acre.
     */
    CITY_SEARCH_WITH_LOT_SIZE_MIN_QUARTER_ACRE_MAX_10_ACRES(
        "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/lot-sqft-10890-435600",
        new SearchFilterBuilder()
            .setCity("San Jose")
            .setState("CA")
            .setMinimumLotSize(LotSize.sf_quarter_acre)
            .setMaximumLotSize(LotSize.sf_10_acre)
            .setPropertyStatus(PropertyStatus.for_sale)
            .build()
    ),

    /**
     * age-N+ with nothing after the plus sign sets only a minimum home age: 1 is paired with
     * HomeAge.years1.
     */
    CITY_SEARCH_WITH_MIN_HOME_AGE_1_YEAR(
        "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/age-1+",
        new SearchFilterBuilder()
            .setCity("San Jose")
            .setState("CA")
            .setMinimumHomeAge(HomeAge.years1)
            .setPropertyStatus(PropertyStatus.for_sale)
            .build()
    ),
    /**
     * Minimum-only home age of 20, paired with HomeAge.years20; no maximum is set.
     */
    CITY_SEARCH_WITH_MIN_HOME_AGE_20_YEARS(
        "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/age-20+",
        new SearchFilterBuilder()
            .setCity("San Jose")
            .setState("CA")
            .setMinimumHomeAge(HomeAge.years20)
            .setPropertyStatus(PropertyStatus.for_sale)
            .build()
    ),
    /**
     * age-0+50: the 0 before the plus is paired with HomeAge.any as minimum and the number after
     * it with the maximum years50.
     */
    CITY_SEARCH_WITH_MAX_HOME_AGE_50_YEARS(
        "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/age-0+50",
        new SearchFilterBuilder()
            .setCity("San Jose")
            .setState("CA")
            .setMinimumHomeAge(HomeAge.any)
            .setMaximumHomeAge(HomeAge.years50)
            .setPropertyStatus(PropertyStatus.for_sale)
            .build()
    ),
    /**
     * Upper age bound of 100 years, paired with years100, again with any as the minimum.
     */
    CITY_SEARCH_WITH_MAX_HOME_AGE_100_YEARS(
        "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/age-0+100",
        new SearchFilterBuilder()
            .setCity("San Jose")
            .setState("CA")
            .setMinimumHomeAge(HomeAge.any)
            .setMaximumHomeAge(HomeAge.years100)
            .setPropertyStatus(PropertyStatus.for_sale)
            .build()
    ),
    /**
     * Both age bounds given; here the separator between them is "+", where the size ranges use
     * "-".
     */
    CITY_SEARCH_WITH_HOME_AGE_MIN_10_YEARS_MAX_50_YEARS(
        "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/age-10+50",
        new SearchFilterBuilder()
            .setCity("San Jose")
            .setState("CA")
            .setMinimumHomeAge(HomeAge.years10)
            .setMaximumHomeAge(HomeAge.years50)
            .setPropertyStatus(PropertyStatus.for_sale)
            .build()
    ),
    /**
     * Age range 15 to 75, paired with the presets years15 and years75.
     */
    CITY_SEARCH_WITH_HOME_AGE_MIN_15_YEARS_MAX_75_YEARS(
        "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/age-15+75",
        new SearchFilterBuilder()
            .setCity("San Jose")
            .setState("CA")
            .setMinimumHomeAge(HomeAge.years15)
            .setMaximumHomeAge(HomeAge.years75)
            .setPropertyStatus(PropertyStatus.for_sale)
            .build()
    ),
    /**
     * price-MIN-na: "na" in place of the upper bound leaves the maximum unset. Prices are plain
     * integers passed to setPriceMin, not presets.
     */
    CITY_SEARCH_WITH_MIN_PRICE(
        "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/price-450000-na",
        new SearchFilterBuilder()
            .setCity("San Jose")
            .setState("CA")
            .setPriceMin(450000)
            .setPropertyStatus(PropertyStatus.for_sale)
            .build()
    ),
    /**
     * "na" as the lower bound leaves the minimum unset, so only setPriceMax(950000) is called.
     */
    CITY_SEARCH_WITH_MAX_PRICE(
        "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/price-na-950000",
        new SearchFilterBuilder()
            .setCity("San Jose")
            .setState("CA")
            .setPriceMax(950000)
            .setPropertyStatus(PropertyStatus.for_sale)
            .build()
    ),
    /**
     * Both price bounds as integers, 450000 to 950000, passed to setPriceMin and setPriceMax.
     */
    CITY_SEARCH_WITH_MIN_AND_MAX_PRICE(
        "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/price-450000-950000",
        new SearchFilterBuilder()
            .setCity("San Jose")
            .setState("CA")
            .setPriceMin(450000)
            .setPriceMax(950000)
            .setPropertyStatus(PropertyStatus.for_sale)
            .build()
    ),
    /**
     * beds-studio is paired with 0 for both bounds, so a studio is a zero-bedroom home in the
     * filter.
     */
    CITY_SEARCH_WITH_STUDIO_ONLY_BEDS(
        "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/beds-studio",
        new SearchFilterBuilder()
            .setCity("San Jose")
            .setState("CA")
            .setBedsMin(0)
            .setBedsMax(0)
            .setPropertyStatus(PropertyStatus.for_sale)
            .build()
    ),
    /**
     * An explicit studio-to-studio range gives the same filter as beds-studio, with both bounds 0.
     */
    CITY_SEARCH_WITH_STUDIO_ONLY_BEDS_2(
        "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/beds-studio-studio",
        new SearchFilterBuilder()
            .setCity("San Jose")
            .setState("CA")
            .setBedsMin(0)
            .setBedsMax(0)
            .setPropertyStatus(PropertyStatus.for_sale)
            .build()
    ),
    /**
     * "plus" as the upper end is paired with a null maximum, so the range is open above;
     * setBedsMax takes a nullable value here.
     */
    CITY_SEARCH_WITH_STUDIO_PLUS_BEDS(
        "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/beds-studio-plus",
        new SearchFilterBuilder()
            .setCity("San Jose")
            .setState("CA")
            .setBedsMin(0)
            .setBedsMax(null)
            .setPropertyStatus(PropertyStatus.for_sale)
            .build()
    ),
    /**
     * studio can start a numeric range: it stands for 0 as minimum, with 3 as the maximum.
     */
    CITY_SEARCH_WITH_STUDIO_RANGE_BEDS(
        "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/beds-studio-3",
        new SearchFilterBuilder()
            .setCity("San Jose")
            .setState("CA")
            .setBedsMin(0)
            .setBedsMax(3)
            .setPropertyStatus(PropertyStatus.for_sale)
            .build()
    ),
    /**
     * A range with equal ends restricts to exactly one bedroom; contrast beds-1 in
     * CITY_SEARCH_WITH_1_PLUS_BED, which has no maximum.
     */
    CITY_SEARCH_WITH_1_BED(
        "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/beds-1-1",
        new SearchFilterBuilder()
            .setCity("San Jose")
            .setState("CA")
            .setBedsMin(1)
            .setBedsMax(1)

            .setPropertyStatus(PropertyStatus.for_sale)
            .build()
    ),
    /**
     * A single number after beds- is a minimum only; the maximum is set to null explicitly rather
     * than left out.
     */
    CITY_SEARCH_WITH_1_PLUS_BED(
        "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/beds-1",
        new SearchFilterBuilder()
            .setCity("San Jose")
            .setState("CA")
            .setBedsMin(1)
            .setBedsMax(null)
            .setPropertyStatus(PropertyStatus.for_sale)
            .build()
    ),
    /**
     * Bed range 1 to 5, both bounds set as integers.
     */
    CITY_SEARCH_WITH_1_TO_5_BEDS(
        "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/beds-1-5",
        new SearchFilterBuilder()
            .setCity("San Jose")
            .setState("CA")
            .setBedsMin(1)
            .setBedsMax(5)
            .setPropertyStatus(PropertyStatus.for_sale)
            .build()
    ),
    /**
     * Minimum of six bedrooms with a null maximum, the same open-ended shape as beds-1.
     */
    CITY_SEARCH_WITH_6_PLUS_BEDS(
        "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/beds-6",
        new SearchFilterBuilder()
            .setCity("San Jose")
            .setState("CA")
            .setBedsMin(6)
            .setBedsMax(null)
            .setPropertyStatus(PropertyStatus.for_sale)
            .build()
    ),
    /**
     * beds with no value is paired with a filter that sets no bed bounds at all, only location and
     * status.
     */
    CITY_SEARCH_WITH_UNREADABLE_BEDS(
            "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/beds",
            new SearchFilterBuilder()
                    .setCity("San Jose")
                    .setState("CA")
                    .setPropertyStatus(PropertyStatus.for_sale)
                    .build()
    ),
    /**
     * Baths take only a minimum in these samples; here baths-1 on a zip path, passed as
     * setBathsMin(1).
     */
    ZIP_SEARCH_WITH_1_BATH(
        "https://www.obdato.com/realestateandhomes-search/94539/baths-1",
        new SearchFilterBuilder()
            .setPostalCode("94539")
            .setBathsMin(1)
            .setPropertyStatus(PropertyStatus.for_sale)
            .build()
    ),
    /**
     * Four baths as minimum on a neighbourhood slug, with the neighbourhood, city and state set as
     * in NEIGHBOURHOOD_SEARCH.
     */
    NEIGHBOURHOOD_SEARCH_WITH_4_BATHS(
        "https://www.obdato.com/realestateandhomes-search/Willow-Glen_San-Jose_CA/baths-4",
        new SearchFilterBuilder()
            .setNeighbourhood("Willow Glen")
            .setCity("San Jose")
            .setState("CA")
            .setBathsMin(4)
            .setPropertyStatus(PropertyStatus.for_sale)
            .build()
    ),
    /**
     * shw-nc turns on the new-construction flag; the trailing slash after the segment is part of
     * the sample url.
     */
    ZIP_SEARCH_FOR_NEW_CONSTRUCTIONS(
        "https://www.obdato.com/realestateandhomes-search/94539/shw-nc/",
        new SearchFilterBuilder()
            .setPostalCode("94539")
            .setIsNewConstruction(true)
            .setPropertyStatus(PropertyStatus.for_sale)
            .build()
    ),
    /**
     * Same shw-nc segment on a city path, paired with the new-construction flag and for_sale.
     */
    CITY_SEARCH_FOR_NEW_CONSTRUCTIONS(
        "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/shw-nc/",
        new SearchFilterBuilder()
            .setCity("San Jose")
            .setState("CA")
            .setIsNewConstruction(true)
            .setPropertyStatus(PropertyStatus.for_sale)
            .build()
    ),
    /**
     * nc-hide is paired with two flags set false, new construction and new-home plan, so hiding
     * covers both kinds of listing.
     */
    ZIP_SEARCH_FOR_HIDE_NEW_CONSTRUCTIONS(
        "https://www.obdato.com/realestateandhomes-search/94539/nc-hide/",
        new SearchFilterBuilder()
            .setPostalCode("94539")
            .setIsNewConstruction(false)
            .setIsNewHomePlan(false)
            .setPropertyStatus(PropertyStatus.for_sale)
            .build()
    ),
    /**
     * nc-hide on a city path, again clearing both the new-construction and the new-home-plan
     * flags.
     */
    CITY_SEARCH_FOR_HIDE_NEW_CONSTRUCTIONS(
        "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/nc-hide/",
        new SearchFilterBuilder()
            .setCity("San Jose")
            .setState("CA")
            .setIsNewConstruction(false)
            .setIsNewHomePlan(false)
            .setPropertyStatus(PropertyStatus.for_sale)
            .build()
    ),
    /**
     * The new-construction section itself, rather than a shw-nc segment, is paired with the same
     * new-construction flag and for_sale on a neighbourhood.
     */
    NEIGHBOURHOOD_SEARCH_FOR_NEW_CONSTRUCTIONS(
        "https://www.obdato.com/newhomesconstruction/Willow-Glen_San-Jose_CA",
        new SearchFilterBuilder()
            .setNeighbourhood("Willow Glen")
            .setCity("San Jose")
            .setState("CA")
            .setIsNewConstruction(true)
            .setPropertyStatus(PropertyStatus.for_sale)
            .build()
    ),
    /**
     * County slug under the new-construction section; the county name drops the County suffix as
     * in COUNTY_SEARCH.
     */
    COUNTY_SEARCH_FOR_NEW_CONSTRUCTIONS(
        "https://www.obdato.com/newhomesconstruction/Santa-Clara-County_CA",
        new SearchFilterBuilder()
            .setCounty("Santa Clara")
            .setState("CA")
            .setIsNewConstruction(true)
            .setPropertyStatus(PropertyStatus.for_sale)
            .build()
    ),
    /**
     * shw-nl sets the new-listings flag and also a days-on-market window of days_14, though no dom
     * segment appears in the url.
     */
    ZIP_SEARCH_FOR_NEW_LISTINGS(
        "https://www.obdato.com/realestateandhomes-search/94539/shw-nl/",
        new SearchFilterBuilder()
            .setPostalCode("94539")
            .setIsNewListingsOnly(true)
            .setDaysSinceListingOnMarket(DaysSinceListingOnMarketFeature.days_14)
            .setPropertyStatus(PropertyStatus.for_sale)
            .build()
    ),
    /**
     * Same shw-nl pairing on a city path: new listings only, with the 14-day window added.
     */
    CITY_SEARCH_FOR_NEW_LISTINGS(
        "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/shw-nl/",
        new SearchFilterBuilder()
            .setCity("San Jose")
            .setState("CA")
            .setIsNewListingsOnly(true)
            .setDaysSinceListingOnMarket(DaysSinceListingOnMarketFeature.days_14)
            .setPropertyStatus(PropertyStatus.for_sale)
            .build()
    ),
    /**
     * An explicit dom-30 after shw-nl is paired with days_30 instead of the 14-day window that
     * shw-nl alone carries.
     */
    CITY_SEARCH_FOR_NEW_LISTINGS_AND_DAYS_ON_MARKET(
        "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/shw-nl/dom-30/",
        new SearchFilterBuilder()
            .setCity("San Jose")
            .setState("CA")
            .setIsNewListingsOnly(true)
            .setDaysSinceListingOnMarket(DaysSinceListingOnMarketFeature.days_30)
            .setPropertyStatus(PropertyStatus.for_sale)
            .build()
    ),
    /**
     * shw-pr is paired with the price-reduced flag on a zip path.
     */
    ZIP_SEARCH_FOR_PRICE_REDUCED_LISTINGS(
            "https://www.obdato.com/realestateandhomes-search/94539/shw-pr/",
            new SearchFilterBuilder()
                    .setPostalCode("94539")
                    .setPriceReduced(true)
                    .setPropertyStatus(PropertyStatus.for_sale)
                    .build()
    ),
    /**
     * Price-reduced flag on a city path; it sets no sort, unlike SORT_BY_PRICE_REDUCED.
     */
    CITY_SEARCH_FOR_PRICE_REDUCED_LISTINGS(
            "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/shw-pr/",
            new SearchFilterBuilder()
                    .setCity("San Jose")
                    .setState("CA")
                    .setPriceReduced(true)
                    .setPropertyStatus(PropertyStatus.for_sale)
                    .build()
    ),
    /**
     * One segment, pnd-hide, is paired with two flags, excluding both contingent and pending
     * listings.
     */
    CITY_SEARCH_WITH_HIDE_PENDING_CONTINGENT_ENABLED(
        "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/pnd-hide",
            new SearchFilterBuilder()
                    .setCity("San Jose")
                    .setState("CA")
                    .setExcludeContingent(true)
                    .setExcludePending(true)
                    .setPropertyStatus(PropertyStatus.for_sale)
                    .build()
    ),
    /**
     * shw-oh is paired with an open-house date range from the two static helpers below. They run
     * while the enum initializes, so the expected dates are those of class-load time.
     */
    CITY_SEARCH_WITH_OPEN_HOUSE(
        "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/shw-oh",
        new SearchFilterBuilder()
            .setCity("San Jose")
            .setState("CA")
            .setOpenHouseDateMin(getMinimumOpenHouseDate())
            .setOpenHouseDateMax(getMaximumOpenHouseDate())
            .setPropertyStatus(PropertyStatus.for_sale)
            .build()
    ),
    /**
     * The same two helper calls as CITY_SEARCH_WITH_OPEN_HOUSE, here on a neighbourhood slug.
     */
    NEIGHBOURHOOD_SEARCH_WITH_OPEN_HOUSE(
        "https://www.obdato.com/realestateandhomes-search/Willow-Glen_San-Jose_CA/shw-oh",
        new SearchFilterBuilder()
            .setNeighbourhood("Willow Glen")
            .setCity("San Jose")
            .setState("CA")
            .setOpenHouseDateMin(getMinimumOpenHouseDate())
            .setOpenHouseDateMax(getMaximumOpenHouseDate())
            .setPropertyStatus(PropertyStatus.for_sale)
            .build()
    ),
    /**
     * The foreclosures section is a for_sale search with the foreclosure flag on.
     */
    CITY_SEARCH_FOR_FORECLOSURES(
            "https://www.obdato.com/foreclosures/San-Jose_CA",
            new SearchFilterBuilder()
                    .setCity("San Jose")
                    .setState("CA")
                    .setPropertyStatus(PropertyStatus.for_sale)
                    .setIsForeclosure(true)
                    .build()
    ),
    /**
     * Foreclosures on a zip path: postal code, for_sale and the foreclosure flag.
     */
    ZIP_SEARCH_FOR_FORECLOSURES(
            "https://www.obdato.com/foreclosures/94539",
            new SearchFilterBuilder()
                    .setPostalCode("94539")
                    .setPropertyStatus(PropertyStatus.for_sale)
                    .setIsForeclosure(true)
                    .build()
    ),
    /**
     * Same url and filter as DEFAULT_RECENTLY_SOLD, so asUrlArray lists that url twice.
     */
    CITY_SEARCH_FOR_RECENTLY_SOLD(
            "https://www.obdato.com/soldhomeprices/San-Jose_CA",
            new SearchFilterBuilder()
                    .setCity("San Jose")
                    .setState("CA")
                    .setPropertyStatus(PropertyStatus.not_for_sale)
                    .setIsRecentlySold(true)
                    .build()
    ),
    /**
     * Sold-prices section on a zip path: not_for_sale with the recently-sold flag on.
     */
    ZIP_SEARCH_FOR_RECENTLY_SOLD(
            "https://www.obdato.com/soldhomeprices/94539",
            new SearchFilterBuilder()
                    .setPostalCode("94539")
                    .setPropertyStatus(PropertyStatus.not_for_sale)
                    .setIsRecentlySold(true)
                    .build()
    ),
    /**
     * with_rvboatparking is a long name; it matches the long name ParkingTypeSale gives
     * rv_or_boat_parking, here passed as a PropertyFeatureSale.
     */
    CITY_SEARCH_WITH_RV_BOAT_PARKING(
        "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/with_rvboatparking",
        new SearchFilterBuilder()
            .setCity("San Jose")
            .setState("CA")
            .addPropertyFeature(PropertyFeatureSale.rv_or_boat_parking)
            .setPropertyStatus(PropertyStatus.for_sale)
            .build()
    ),
    /**
     * The same long name on a zip path.
     */
    ZIP_SEARCH_WITH_RV_BOAT_PARKING(
        "https://www.obdato.com/realestateandhomes-search/94539/with_rvboatparking",
        new SearchFilterBuilder()
            .setPostalCode("94539")
            .addPropertyFeature(PropertyFeatureSale.rv_or_boat_parking)
            .setPropertyStatus(PropertyStatus.for_sale)
            .build()
    ),
    /**
     * Carport has no long name in ParkingTypeSale, so it appears only in the features- short-code
     * form, ga, the code ParkingTypeSale gives carport.
     */
    CITY_SEARCH_WITH_CARPORT_PARKING(
        "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/features-ga",
        new SearchFilterBuilder()
            .setCity("San Jose")
            .setState("CA")
            .addPropertyFeature(PropertyFeatureSale.carport)
            .setPropertyStatus(PropertyStatus.for_sale)
            .build()
    ),
    /**
     * Carport short code on a zip path.
     */
    ZIP_SEARCH_WITH_CARPORT_PARKING(
        "https://www.obdato.com/realestateandhomes-search/94539/features-ga",
        new SearchFilterBuilder()
            .setPostalCode("94539")
            .addPropertyFeature(PropertyFeatureSale.carport)
            .setPropertyStatus(PropertyStatus.for_sale)
            .build()
    ),
    /**
     * with_swimmingpool is paired with PropertyFeatureSale.swimming_pool; on the rent path the
     * same long name goes to PropertyFeatureRent.community_pool.
     */
    CITY_SEARCH_WITH_SWIMMING_POOL(
        "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/with_swimmingpool",
        new SearchFilterBuilder()
            .setCity("San Jose")
            .setState("CA")
            .addPropertyFeature(PropertyFeatureSale.swimming_pool)
            .setPropertyStatus(PropertyStatus.for_sale)
            .build()
    ),
    /**
     * One features- segment paired with two features, pool then basement, with no separator
     * between their codes.
     */
    CITY_SEARCH_WITH_SWIMMING_POOL_MULTI_FEATURE(
        "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/features-spbm",
        new SearchFilterBuilder()
            .setCity("San Jose")
            .setState("CA")
            .addPropertyFeature(PropertyFeatureSale.swimming_pool)
            .addPropertyFeature(PropertyFeatureSale.basement)
            .setPropertyStatus(PropertyStatus.for_sale)
            .build()
    ),
    /**
     * Pool long name on a zip path.
     */
    ZIP_SEARCH_WITH_SWIMMING_POOL(
        "https://www.obdato.com/realestateandhomes-search/94539/with_swimmingpool",
        new SearchFilterBuilder()
            .setPostalCode("94539")
            .addPropertyFeature(PropertyFeatureSale.swimming_pool)
            .setPropertyStatus(PropertyStatus.for_sale)
            .build()
    ),

    /**
     * with_basement is paired with PropertyFeatureSale.basement.
     */
    CITY_SEARCH_WITH_BASEMENT(
        "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/with_basement",
        new SearchFilterBuilder()
            .setCity("San Jose")
            .setState("CA")
            .addPropertyFeature(PropertyFeatureSale.basement)
            .setPropertyStatus(PropertyStatus.for_sale)
            .build()
    ),
    /**
     * Basement on a zip path.
     */
    ZIP_SEARCH_WITH_BASEMENT(
        "https://www.obdato.com/realestateandhomes-search/94539/with_basement",
        new SearchFilterBuilder()
            .setPostalCode("94539")
            .addPropertyFeature(PropertyFeatureSale.basement)
            .setPropertyStatus(PropertyStatus.for_sale)
            .build()
    ),
    /**
     * g1 is the short code ParkingTypeSale gives garage_1_or_more;
     * MANHATTAN_CITY_SEARCH_WITH_GARAGE_1_ORMORE_FEATURE reaches the same feature through
     * with_garage1ormore.
     */
    CITY_SEARCH_WITH_1_PLUS_CAR_GARAGES(
        "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/features-g1",
        new SearchFilterBuilder()
            .setCity("San Jose")
            .setState("CA")
            .addPropertyFeature(PropertyFeatureSale.garage_1_or_more)
            .setPropertyStatus(PropertyStatus.for_sale)
            .build()
    ),
    /**
     * Two-car garages are sampled only in the long-name form with_garage2ormore, which is
     * ParkingTypeSale's long name for garage_2_or_more.
     */
    CITY_SEARCH_WITH_2_PLUS_CAR_GARAGES(
        "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/with_garage2ormore",
        new SearchFilterBuilder()
            .setCity("San Jose")
            .setState("CA")
            .addPropertyFeature(PropertyFeatureSale.garage_2_or_more)
            .setPropertyStatus(PropertyStatus.for_sale)
            .build()
    ),
    /**
     * Two-car garage long name on a zip path.
     */
    ZIP_SEARCH_WITH_2_PLUS_CAR_GARAGES(
        "https://www.obdato.com/realestateandhomes-search/94539/with_garage2ormore",
        new SearchFilterBuilder()
            .setPostalCode("94539")
            .addPropertyFeature(PropertyFeatureSale.garage_2_or_more)
            .setPropertyStatus(PropertyStatus.for_sale)
            .build()
    ),
    /**
     * g3 has no long name in ParkingTypeSale, so three-car garages appear only as the short code.
     */
    CITY_SEARCH_WITH_3_PLUS_CAR_GARAGES(
        "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/features-g3",
        new SearchFilterBuilder()
            .setCity("San Jose")
            .setState("CA")
            .addPropertyFeature(PropertyFeatureSale.garage_3_or_more)
            .setPropertyStatus(PropertyStatus.for_sale)
            .build()
    ),
    /**
     * with_singlestory is paired with PropertyFeatureSale.single_story.
     */
    CITY_SEARCH_WITH_SINGLE_STORY(
        "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/with_singlestory",
        new SearchFilterBuilder()
            .setCity("San Jose")
            .setState("CA")
            .addPropertyFeature(PropertyFeatureSale.single_story)
            .setPropertyStatus(PropertyStatus.for_sale)
            .build()
    ),
    /**
     * Single story on a zip path.
     */
    ZIP_SEARCH_WITH_SINGLE_STORY(
        "https://www.obdato.com/realestateandhomes-search/94539/with_singlestory",
        new SearchFilterBuilder()
            .setPostalCode("94539")
            .addPropertyFeature(PropertyFeatureSale.single_story)
            .setPropertyStatus(PropertyStatus.for_sale)
            .build()
    ),
    /**
     * A lot feature rather than a property feature: with_waterfront goes through addLotFeature.
     */
    CITY_SEARCH_WITH_WATER_FRONT(
        "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/with_waterfront",
        new SearchFilterBuilder()
            .setCity("San Jose")
            .setState("CA")
            .addLotFeature(LotFeature.waterfront)
            .setPropertyStatus(PropertyStatus.for_sale)
            .build()
    ),
    /**
     * Waterfront lot feature on a zip path.
     */
    ZIP_SEARCH_WITH_WATER_FRONT(
        "https://www.obdato.com/realestateandhomes-search/94539/with_waterfront",
        new SearchFilterBuilder()
            .setPostalCode("94539")
            .addLotFeature(LotFeature.waterfront)
            .setPropertyStatus(PropertyStatus.for_sale)
            .build()
    ),


    /**
     * with_centralair is the long name HeatingCoolingTypeSale gives central_air; its short code ca
     * appears at the end of the faheca samples.
     */
    CITY_SEARCH_WITH_CENTRAL_AIR(
        "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/with_centralair",
        new SearchFilterBuilder()
            .setCity("San Jose")
            .setState("CA")
            .addPropertyFeature(PropertyFeatureSale.central_air)
            .setPropertyStatus(PropertyStatus.for_sale)
            .build()
    ),
    /**
     * Central air long name on a zip path.
     */
    ZIP_SEARCH_WITH_CENTRAL_AIR(
        "https://www.obdato.com/realestateandhomes-search/94539/with_centralair",
        new SearchFilterBuilder()
            .setPostalCode("94539")
            .addPropertyFeature(PropertyFeatureSale.central_air)
            .setPropertyStatus(PropertyStatus.for_sale)
            .build()
    ),
    /**
     * features-vw is paired with LotFeature.view, any view at all.
     */
    CITY_SEARCH_WITH_ANY_VIEW(
        "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/features-vw",
        new SearchFilterBuilder()
            .setCity("San Jose")
            .setState("CA")
            .addLotFeature(LotFeature.view)
            .setPropertyStatus(PropertyStatus.for_sale)
            .build()
    ),
    /**
     * Any view on a zip path.
     */
    ZIP_SEARCH_WITH_ANY_VIEW(
        "https://www.obdato.com/realestateandhomes-search/94539/features-vw",
        new SearchFilterBuilder()
            .setPostalCode("94539")
            .addLotFeature(LotFeature.view)
            .setPropertyStatus(PropertyStatus.for_sale)
            .build()
    ),
    /**
     * features-gv is paired with LotFeature.golf_course_view, a view, distinct from
     * golf_course_lot_or_frontage, which takes gc.
     */
    CITY_SEARCH_WITH_GOLF_COURSE_VIEW(
        "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/features-gv",
        new SearchFilterBuilder()
            .setCity("San Jose")
            .setState("CA")
            .addLotFeature(LotFeature.golf_course_view)
            .setPropertyStatus(PropertyStatus.for_sale)
            .build()
    ),
    /**
     * Golf course view on a zip path.
     */
    ZIP_SEARCH_WITH_GOLF_COURSE_VIEW(
        "https://www.obdato.com/realestateandhomes-search/94539/features-gv",
        new SearchFilterBuilder()
            .setPostalCode("94539")
            .addLotFeature(LotFeature.golf_course_view)
            .setPropertyStatus(PropertyStatus.for_sale)
            .build()
    ),
    /**
     * features-cu is paired with LotFeature.cul_de_sac.
     */
    CITY_SEARCH_WITH_CUL_DE_SAC(
        "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/features-cu",
        new SearchFilterBuilder()
            .setCity("San Jose")
            .setState("CA")
            .addLotFeature(LotFeature.cul_de_sac)
            .setPropertyStatus(PropertyStatus.for_sale)
            .build()
    ),
    /**
     * Cul-de-sac on a zip path.
     */
    ZIP_SEARCH_WITH_CUL_DE_SAC(
        "https://www.obdato.com/realestateandhomes-search/94539/features-cu",
        new SearchFilterBuilder()
            .setPostalCode("94539")
            .addLotFeature(LotFeature.cul_de_sac)
            .setPropertyStatus(PropertyStatus.for_sale)
            .build()
    ),


    /**
     * features-hw is paired with PropertyFeatureSale.hardwood_floors.
     */
    CITY_SEARCH_WITH_HARD_WOOD_FLOORS(
        "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/features-hw",
        new SearchFilterBuilder()
            .setCity("San Jose")
            .setState("CA")
            .addPropertyFeature(PropertyFeatureSale.hardwood_floors)
            .setPropertyStatus(PropertyStatus.for_sale)
            .build()
    ),
    /**
     * Hardwood floors on a zip path.
     */
    ZIP_SEARCH_WITH_HARD_WOOD_FLOORS(
        "https://www.obdato.com/realestateandhomes-search/94539/features-hw",
        new SearchFilterBuilder()
            .setPostalCode("94539")
            .addPropertyFeature(PropertyFeatureSale.hardwood_floors)
            .setPropertyStatus(PropertyStatus.for_sale)
            .build()
    ),
    /**
     * features-fp is paired with PropertyFeatureSale.fireplace.
     */
    CITY_SEARCH_WITH_FIREPLACE(
        "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/features-fp",
        new SearchFilterBuilder()
            .setCity("San Jose")
            .setState("CA")
            .addPropertyFeature(PropertyFeatureSale.fireplace)
            .setPropertyStatus(PropertyStatus.for_sale)
            .build()
    ),
    /**
     * Fireplace on a zip path.
     */
    ZIP_SEARCH_WITH_FIREPLACE(
        "https://www.obdato.com/realestateandhomes-search/94539/features-fp",
        new SearchFilterBuilder()
            .setPostalCode("94539")
            .addPropertyFeature(PropertyFeatureSale.fireplace)
            .setPropertyStatus(PropertyStatus.for_sale)
            .build()
    ),
    /**
     * features-ef is paired with PropertyFeatureSale.energy_efficient_home.
     */
    CITY_SEARCH_WITH_ENERGY_EFFICIENT_HOME(
        "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/features-ef",
        new SearchFilterBuilder()
            .setCity("San Jose")
            .setState("CA")
            .addPropertyFeature(PropertyFeatureSale.energy_efficient_home)
            .setPropertyStatus(PropertyStatus.for_sale)
            .build()
    ),
    /**
     * Energy-efficient home on a zip path.
     */
    ZIP_SEARCH_WITH_ENERGY_EFFICIENT_HOME(
        "https://www.obdato.com/realestateandhomes-search/94539/features-ef",
        new SearchFilterBuilder()
            .setPostalCode("94539")
            .addPropertyFeature(PropertyFeatureSale.energy_efficient_home)
            .setPropertyStatus(PropertyStatus.for_sale)
            .build()
    ),
    /**
     * features-df is paired with PropertyFeatureSale.disability_features.
     */
    CITY_SEARCH_WITH_DISABILITY_FEATURE(
        "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/features-df",
        new SearchFilterBuilder()
            .setCity("San Jose")
            .setState("CA")
            .addPropertyFeature(PropertyFeatureSale.disability_features)
            .setPropertyStatus(PropertyStatus.for_sale)
            .build()
    ),
    /**
     * Disability features on a zip path.
     */
    ZIP_SEARCH_WITH_DISABILITY_FEATURE(
        "https://www.obdato.com/realestateandhomes-search/94539/features-df",
        new SearchFilterBuilder()
            .setPostalCode("94539")
            .addPropertyFeature(PropertyFeatureSale.disability_features)
            .setPropertyStatus(PropertyStatus.for_sale)
            .build()
    ),
    /**
     * features-dr is paired with PropertyFeatureSale.dining_room.
     */
    CITY_SEARCH_WITH_DINING_ROOM(
        "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/features-dr",
        new SearchFilterBuilder()
            .setCity("San Jose")
            .setState("CA")
            .addPropertyFeature(PropertyFeatureSale.dining_room)
            .setPropertyStatus(PropertyStatus.for_sale)
            .build()
    ),
    /**
     * Dining room on a zip path.
     */
    ZIP_SEARCH_WITH_DINING_ROOM(
        "https://www.obdato.com/realestateandhomes-search/94539/features-dr",
        new SearchFilterBuilder()
            .setPostalCode("94539")
            .addPropertyFeature(PropertyFeatureSale.dining_room)
            .setPropertyStatus(PropertyStatus.for_sale)
            .build()
    ),

    /**
     * with_inunitlaundry is paired with the sale feature washer_dryer; on the rent path the same
     * long name maps to community_washer_dryer.
     */
    CITY_SEARCH_WITH_LAUNDRY_ROOM(
        "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/with_inunitlaundry",
        new SearchFilterBuilder()
            .setCity("San Jose")
            .setState("CA")
            .addPropertyFeature(PropertyFeatureSale.washer_dryer)
            .setPropertyStatus(PropertyStatus.for_sale)
            .build()
    ),
    /**
     * In-unit laundry on a zip path.
     */
    ZIP_SEARCH_WITH_LAUNDRY_ROOM(
        "https://www.obdato.com/realestateandhomes-search/94539/with_inunitlaundry",
        new SearchFilterBuilder()
            .setPostalCode("94539")
            .addPropertyFeature(PropertyFeatureSale.washer_dryer)
            .setPropertyStatus(PropertyStatus.for_sale)
            .build()
    ),

    /**
     * features-fr is paired with PropertyFeatureSale.family_room.
     */
    CITY_SEARCH_WITH_FAMILY_ROOM(
        "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/features-fr",
        new SearchFilterBuilder()
            .setCity("San Jose")
            .setState("CA")
            .addPropertyFeature(PropertyFeatureSale.family_room)
            .setPropertyStatus(PropertyStatus.for_sale)
            .build()
    ),
    /**
     * Family room on a zip path.
     */
    ZIP_SEARCH_WITH_FAMILY_ROOM(
        "https://www.obdato.com/realestateandhomes-search/94539/features-fr",
        new SearchFilterBuilder()
            .setPostalCode("94539")
            .addPropertyFeature(PropertyFeatureSale.family_room)
            .setPropertyStatus(PropertyStatus.for_sale)
            .build()
    ),
    /**
     * features-do is paired with PropertyFeatureSale.den_or_office.
     */
    CITY_SEARCH_WITH_DEN_OF_OFFICE(
        "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/features-do",
        new SearchFilterBuilder()
            .setCity("San Jose")
            .setState("CA")
            .addPropertyFeature(PropertyFeatureSale.den_or_office)
            .setPropertyStatus(PropertyStatus.for_sale)
            .build()
    ),
    /**
     * Den or office on a zip path.
     */
    ZIP_SEARCH_WITH_DEN_OF_OFFICE(
        "https://www.obdato.com/realestateandhomes-search/94539/features-do",
        new SearchFilterBuilder()
            .setPostalCode("94539")
            .addPropertyFeature(PropertyFeatureSale.den_or_office)
            .setPropertyStatus(PropertyStatus.for_sale)
            .build()
    ),
    /**
     * features-gr is paired with PropertyFeatureSale.game_room.
     */
    CITY_SEARCH_WITH_GAME_ROOM(
        "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/features-gr",
        new SearchFilterBuilder()
            .setCity("San Jose")
            .setState("CA")
            .addPropertyFeature(PropertyFeatureSale.game_room)
            .setPropertyStatus(PropertyStatus.for_sale)
            .build()
    ),
    /**
     * Game room on a zip path.
     */
    ZIP_SEARCH_WITH_GAME_ROOM(
        "https://www.obdato.com/realestateandhomes-search/94539/features-gr",
        new SearchFilterBuilder()
            .setPostalCode("94539")
            .addPropertyFeature(PropertyFeatureSale.game_room)
            .setPropertyStatus(PropertyStatus.for_sale)
            .build()
    ),

    /**
     * he is the short code HeatingCoolingTypeSale gives central_heat, which has no long name, so
     * only the features- form exists.
     */
    CITY_SEARCH_WITH_CENTRAL_HEAT(
        "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/features-he",
        new SearchFilterBuilder()
            .setCity("San Jose")
            .setState("CA")
            .addPropertyFeature(PropertyFeatureSale.central_heat)
            .setPropertyStatus(PropertyStatus.for_sale)
            .build()
    ),
    /**
     * Central heat on a zip path.
     */
    ZIP_SEARCH_WITH_CENTRAL_HEAT(
        "https://www.obdato.com/realestateandhomes-search/94539/features-he",
        new SearchFilterBuilder()
            .setPostalCode("94539")
            .addPropertyFeature(PropertyFeatureSale.central_heat)
            .setPropertyStatus(PropertyStatus.for_sale)
            .build()
    ),
    /**
     * fa is HeatingCoolingTypeSale's short code for forced_air, again without a long name.
     */
    CITY_SEARCH_WITH_FORCED_AIR(
        "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/features-fa",
        new SearchFilterBuilder()
            .setCity("San Jose")
            .setState("CA")
            .addPropertyFeature(PropertyFeatureSale.forced_air)
            .setPropertyStatus(PropertyStatus.for_sale)
            .build()
    ),
    /**
     * Forced air on a zip path.
     */
    ZIP_SEARCH_WITH_FORCED_AIR(
        "https://www.obdato.com/realestateandhomes-search/94539/features-fa",
        new SearchFilterBuilder()
            .setPostalCode("94539")
            .addPropertyFeature(PropertyFeatureSale.forced_air)
            .setPropertyStatus(PropertyStatus.for_sale)
            .build()
    ),
    /**
     * Codes run together: fa then he, the two single codes above, with the features added in the
     * same order.
     */
    CITY_SEARCH_WITH_FORCED_AIR_CENTRAL_HEAT(
        "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/features-fahe",
        new SearchFilterBuilder()
            .setCity("San Jose")
            .setState("CA")
            .addPropertyFeature(PropertyFeatureSale.forced_air)
            .addPropertyFeature(PropertyFeatureSale.central_heat)
            .setPropertyStatus(PropertyStatus.for_sale)
            .build()
    ),
    /**
     * fa and he combined on a zip path.
     */
    ZIP_SEARCH_WITH_FORCED_AIR_CENTRAL_HEAT(
        "https://www.obdato.com/realestateandhomes-search/94539/features-fahe",
        new SearchFilterBuilder()
            .setPostalCode("94539")
            .addPropertyFeature(PropertyFeatureSale.forced_air)
            .addPropertyFeature(PropertyFeatureSale.central_heat)
            .setPropertyStatus(PropertyStatus.for_sale)
            .build()
    ),
    /**
     * Three two-letter codes back to back, fa, he and ca, matching the three features in order; ca
     * is central air's short code.
     */
    CITY_SEARCH_WITH_FORCED_AIR_CENTRAL_HEAT_CENTRAL_AIR(
        "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/features-faheca",
        new SearchFilterBuilder()
            .setCity("San Jose")
            .setState("CA")
            .addPropertyFeature(PropertyFeatureSale.forced_air)
            .addPropertyFeature(PropertyFeatureSale.central_heat)
            .addPropertyFeature(PropertyFeatureSale.central_air)
            .setPropertyStatus(PropertyStatus.for_sale)
            .build()
    ),
    /**
     * The three heating and cooling codes combined on a zip path.
     */
    ZIP_SEARCH_WITH_FORCED_AIR_CENTRAL_HEAT_CENTRAL_AIR(
        "https://www.obdato.com/realestateandhomes-search/94539/features-faheca",
        new SearchFilterBuilder()
            .setPostalCode("94539")
            .addPropertyFeature(PropertyFeatureSale.forced_air)
            .addPropertyFeature(PropertyFeatureSale.central_heat)
            .addPropertyFeature(PropertyFeatureSale.central_air)
            .setPropertyStatus(PropertyStatus.for_sale)
            .build()
    ),
    /**
     * From here several samples use the Santa-Clara_CA slug, paired with the city Santa Clara; hf
     * is paired with horse_facilities.
     */
    CITY_SEARCH_WITH_HORSE_FACILITIES(
        "https://www.obdato.com/realestateandhomes-search/Santa-Clara_CA/features-hf",
        new SearchFilterBuilder()
            .setCity("Santa Clara")
            .setState("CA")
            .addPropertyFeature(PropertyFeatureSale.horse_facilities)
            .setPropertyStatus(PropertyStatus.for_sale)
            .build()
    ),
    /**
     * features-ht is paired with PropertyFeatureSale.spa_or_hot_tub.
     */
    CITY_SEARCH_WITH_SPA_OR_HOT_TUB(
        "https://www.obdato.com/realestateandhomes-search/Santa-Clara_CA/features-ht",
        new SearchFilterBuilder()
            .setCity("Santa Clara")
            .setState("CA")
            .addPropertyFeature(PropertyFeatureSale.spa_or_hot_tub)
            .setPropertyStatus(PropertyStatus.for_sale)
            .build()
    ),
    /**
     * ht and hf combined, the features added in url order, spa first then horse facilities.
     */
    CITY_SEARCH_WITH_SPA_OR_HOT_TUB_HORSE_FACILITIES(
        "https://www.obdato.com/realestateandhomes-search/Santa-Clara_CA/features-hthf",
        new SearchFilterBuilder()
            .setCity("Santa Clara")
            .setState("CA")
            .addPropertyFeature(PropertyFeatureSale.spa_or_hot_tub)
            .addPropertyFeature(PropertyFeatureSale.horse_facilities)
            .setPropertyStatus(PropertyStatus.for_sale)
            .build()
    ),
    /**
     * features-hm is paired with the lot feature hill_mountain.
     */
    CITY_SEARCH_WITH_HILL_OR_MOUNTAIN_VIEW(
        "https://www.obdato.com/realestateandhomes-search/Santa-Clara_CA/features-hm",
        new SearchFilterBuilder()
            .setCity("Santa Clara")
            .setState("CA")
            .addLotFeature(LotFeature.hill_mountain)
            .setPropertyStatus(PropertyStatus.for_sale)
            .build()
    ),
    /**
     * features-ov is paired with the lot feature ocean_view.
     */
    CITY_SEARCH_WITH_OCEAN_VIEW(
        "https://www.obdato.com/realestateandhomes-search/Santa-Clara_CA/features-ov",
        new SearchFilterBuilder()
            .setCity("Santa Clara")
            .setState("CA")
            .addLotFeature(LotFeature.ocean_view)
            .setPropertyStatus(PropertyStatus.for_sale)
            .build()
    ),
    /**
     * features-cl is paired with the lot feature corner_lot.
     */
    CITY_SEARCH_WITH_CORNER_LOT(
        "https://www.obdato.com/realestateandhomes-search/Santa-Clara_CA/features-cl",
        new SearchFilterBuilder()
            .setCity("Santa Clara")
            .setState("CA")
            .addLotFeature(LotFeature.corner_lot)
            .setPropertyStatus(PropertyStatus.for_sale)
            .build()
    ),
    /**
     * features-lv is paired with the lot feature lake_view.
     */
    CITY_SEARCH_WITH_LAKE_VIEW(
        "https://www.obdato.com/realestateandhomes-search/Santa-Clara_CA/features-lv",
        new SearchFilterBuilder()
            .setCity("Santa Clara")
            .setState("CA")
            .addLotFeature(LotFeature.lake_view)
            .setPropertyStatus(PropertyStatus.for_sale)
            .build()
    ),
    /**
     * features-gc is paired with golf_course_lot_or_frontage, a lot feature apart from
     * golf_course_view.
     */
    CITY_SEARCH_WITH_GOLF_COURSE_LOT(
        "https://www.obdato.com/realestateandhomes-search/Santa-Clara_CA/features-gc",
        new SearchFilterBuilder()
            .setCity("Santa Clara")
            .setState("CA")
            .addLotFeature(LotFeature.golf_course_lot_or_frontage)
            .setPropertyStatus(PropertyStatus.for_sale)
            .build()
    ),
    /**
     * features-ri is paired with the lot feature river_view.
     */
    CITY_SEARCH_WITH_RIVER_VIEW(
        "https://www.obdato.com/realestateandhomes-search/Santa-Clara_CA/features-ri",
        new SearchFilterBuilder()
            .setCity("Santa Clara")
            .setState("CA")
            .addLotFeature(LotFeature.river_view)
            .setPropertyStatus(PropertyStatus.for_sale)
            .build()
    ),
    /**
     * ri then gc, the two single codes above, with river view added before golf course lot.
     */
    CITY_SEARCH_WITH_RIVER_VIEW_GOLF_COURSE_LOT(
        "https://www.obdato.com/realestateandhomes-search/Santa-Clara_CA/features-rigc",
        new SearchFilterBuilder()
            .setCity("Santa Clara")
            .setState("CA")
            .addLotFeature(LotFeature.river_view)
            .addLotFeature(LotFeature.golf_course_lot_or_frontage)
            .setPropertyStatus(PropertyStatus.for_sale)
            .build()
    ),
    /**
     * Three lot codes, ri, gc and lv, each seen alone above, added in url order.
     */
    CITY_SEARCH_WITH_RIVER_VIEW_GOLF_COURSE_LOT_LAKE_VIEW(
        "https://www.obdato.com/realestateandhomes-search/Santa-Clara_CA/features-rigclv",
        new SearchFilterBuilder()
            .setCity("Santa Clara")
            .setState("CA")
            .addLotFeature(LotFeature.river_view)
            .addLotFeature(LotFeature.golf_course_lot_or_frontage)
            .addLotFeature(LotFeature.lake_view)
            .setPropertyStatus(PropertyStatus.for_sale)
            .build()
    ),
    /**
     * Four lot codes; cl, corner lot, is appended to the previous sample's three.
     */
    CITY_SEARCH_WITH_RIVER_VIEW_GOLF_COURSE_LOT_LAKE_VIEW_CORNER_LOT(
        "https://www.obdato.com/realestateandhomes-search/Santa-Clara_CA/features-rigclvcl",
        new SearchFilterBuilder()
            .setCity("Santa Clara")
            .setState("CA")
            .addLotFeature(LotFeature.river_view)
            .addLotFeature(LotFeature.golf_course_lot_or_frontage)
            .addLotFeature(LotFeature.lake_view)
            .addLotFeature(LotFeature.corner_lot)
            .setPropertyStatus(PropertyStatus.for_sale)
            .build()
    ),
    /**
     * Five lot codes; ov, ocean view, is appended after corner lot.
     */
    CITY_SEARCH_WITH_RIVER_VIEW_GOLF_COURSE_LOT_LAKE_VIEW_CORNER_LOT_OCEAN_VIEW(
        "https://www.obdato.com/realestateandhomes-search/Santa-Clara_CA/features-rigclvclov",
        new SearchFilterBuilder()
            .setCity("Santa Clara")
            .setState("CA")
            .addLotFeature(LotFeature.river_view)
            .addLotFeature(LotFeature.golf_course_lot_or_frontage)
            .addLotFeature(LotFeature.lake_view)
            .addLotFeature(LotFeature.corner_lot)
            .addLotFeature(LotFeature.ocean_view)
            .setPropertyStatus(PropertyStatus.for_sale)
            .build()
    ),
    /**
     * All six lot codes ri, gc, lv, cl, ov and hm in one segment, the longest lot-feature
     * combination here.
     */
    CITY_SEARCH_WITH_RIVER_VIEW_GOLF_COURSE_LOT_LAKE_VIEW_CORNER_LOT_OCEAN_VIEW_HILL_OR_MOUNTAIN_VIEW(
        "https://www.obdato.com/realestateandhomes-search/Santa-Clara_CA/features-rigclvclovhm",
        new SearchFilterBuilder()
            .setCity("Santa Clara")
            .setState("CA")
            .addLotFeature(LotFeature.river_view)
            .addLotFeature(LotFeature.golf_course_lot_or_frontage)
            .addLotFeature(LotFeature.lake_view)
            .addLotFeature(LotFeature.corner_lot)
            .addLotFeature(LotFeature.ocean_view)
            .addLotFeature(LotFeature.hill_mountain)
            .setPropertyStatus(PropertyStatus.for_sale)
            .build()
    ),
    /**
     * The six-code list with ri left off the front: five lot features starting at gc.
     */
    CITY_SEARCH_WITH_GOLF_COURSE_LOT_LAKE_VIEW_CORNER_LOT_OCEAN_VIEW_HILL_OR_MOUNTAIN_VIEW(
        "https://www.obdato.com/realestateandhomes-search/Santa-Clara_CA/features-gclvclovhm",
        new SearchFilterBuilder()
            .setCity("Santa Clara")
            .setState("CA")
            .addLotFeature(LotFeature.golf_course_lot_or_frontage)
            .addLotFeature(LotFeature.lake_view)
            .addLotFeature(LotFeature.corner_lot)
            .addLotFeature(LotFeature.ocean_view)
            .addLotFeature(LotFeature.hill_mountain)
            .setPropertyStatus(PropertyStatus.for_sale)
            .build()
    ),
    /**
     * The six-code list with lv taken out of the middle, so gc is followed directly by cl.
     */
    CITY_SEARCH_WITH_RIVER_VIEW_GOLF_COURSE_LOT_CORNER_LOT_OCEAN_VIEW_HILL_OR_MOUNTAIN_VIEW(
        "https://www.obdato.com/realestateandhomes-search/Santa-Clara_CA/features-rigcclovhm",
        new SearchFilterBuilder()
            .setCity("Santa Clara")
            .setState("CA")
            .addLotFeature(LotFeature.river_view)
            .addLotFeature(LotFeature.golf_course_lot_or_frontage)
            .addLotFeature(LotFeature.corner_lot)
            .addLotFeature(LotFeature.ocean_view)
            .addLotFeature(LotFeature.hill_mountain)
            .setPropertyStatus(PropertyStatus.for_sale)
            .build()
    ),
    /**
     * The six-code list without ri and gc, leaving four features starting at lake view.
     */
    CITY_SEARCH_WITH_LAKE_VIEW_CORNER_LOT_OCEAN_VIEW_HILL_OR_MOUNTAIN_VIEW(
        "https://www.obdato.com/realestateandhomes-search/Santa-Clara_CA/features-lvclovhm",
        new SearchFilterBuilder()
            .setCity("Santa Clara")
            .setState("CA")
            .addLotFeature(LotFeature.lake_view)
            .addLotFeature(LotFeature.corner_lot)
            .addLotFeature(LotFeature.ocean_view)
            .addLotFeature(LotFeature.hill_mountain)
            .setPropertyStatus(PropertyStatus.for_sale)
            .build()
    ),
    /**
     * Community features go through addCommunityFeature; features-cs is paired with
     * community_swimming_pool.
     */
    CITY_SEARCH_WITH_COMMUNITY_POOL(
        "https://www.obdato.com/realestateandhomes-search/Santa-Clara_CA/features-cs",
        new SearchFilterBuilder()
            .setCity("Santa Clara")
            .setState("CA")
            .addCommunityFeature(CommunityFeature.community_swimming_pool)
            .setPropertyStatus(PropertyStatus.for_sale)
            .build()
    ),
    /**
     * features-cb is paired with community_boat_facilities.
     */
    CITY_SEARCH_WITH_COMMUNITY_BOAT_FACILITIES(
        "https://www.obdato.com/realestateandhomes-search/Santa-Clara_CA/features-cb",
        new SearchFilterBuilder()
            .setCity("Santa Clara")
            .setState("CA")
            .addCommunityFeature(CommunityFeature.community_boat_facilities)
            .setPropertyStatus(PropertyStatus.for_sale)
            .build()
    ),
    /**
     * features-co is paired with community_spa_or_hot_tub, not to be confused with the
     * property-level ht code.
     */
    CITY_SEARCH_WITH_COMMUNITY_SPA_OR_HOT_TUB(
        "https://www.obdato.com/realestateandhomes-search/Santa-Clara_CA/features-co",
        new SearchFilterBuilder()
            .setCity("Santa Clara")
            .setState("CA")
            .addCommunityFeature(CommunityFeature.community_spa_or_hot_tub)
            .setPropertyStatus(PropertyStatus.for_sale)
            .build()
    ),
    /**
     * features-ct is paired with community_tennis_court.
     */
    CITY_SEARCH_WITH_COMMUNITY_TENNIS_COURT(
        "https://www.obdato.com/realestateandhomes-search/Santa-Clara_CA/features-ct",
        new SearchFilterBuilder()
            .setCity("Santa Clara")
            .setState("CA")
            .addCommunityFeature(CommunityFeature.community_tennis_court)
            .setPropertyStatus(PropertyStatus.for_sale)
            .build()
    ),
    /**
     * features-cg is paired with community_golf.
     */
    CITY_SEARCH_WITH_COMMUNITY_GOLF_COURSE(
        "https://www.obdato.com/realestateandhomes-search/Santa-Clara_CA/features-cg",
        new SearchFilterBuilder()
            .setCity("Santa Clara")
            .setState("CA")
            .addCommunityFeature(CommunityFeature.community_golf)
            .setPropertyStatus(PropertyStatus.for_sale)
            .build()
    ),
    /**
     * features-cc is paired with community_clubhouse.
     */
    CITY_SEARCH_WITH_COMMUNITY_CLUB_HOUSE(
        "https://www.obdato.com/realestateandhomes-search/Santa-Clara_CA/features-cc",
        new SearchFilterBuilder()
            .setCity("Santa Clara")
            .setState("CA")
            .addCommunityFeature(CommunityFeature.community_clubhouse)
            .setPropertyStatus(PropertyStatus.for_sale)
            .build()
    ),
    /**
     * features-cf is paired with community_security_features.
     */
    CITY_SEARCH_WITH_COMMUNITY_SECURITY_FEATURES(
        "https://www.obdato.com/realestateandhomes-search/Santa-Clara_CA/features-cf",
        new SearchFilterBuilder()
            .setCity("Santa Clara")
            .setState("CA")
            .addCommunityFeature(CommunityFeature.community_security_features)
            .setPropertyStatus(PropertyStatus.for_sale)
            .build()
    ),
    /**
     * features-sc is paired with CommunityFeature.senior_community; it is the one community code
     * here not starting with c.
     */
    CITY_SEARCH_WITH_SENIOR_COMMUNITY(
        "https://www.obdato.com/realestateandhomes-search/Santa-Clara_CA/features-sc",
        new SearchFilterBuilder()
            .setCity("Santa Clara")
            .setState("CA")
            .addCommunityFeature(CommunityFeature.senior_community)
            .setPropertyStatus(PropertyStatus.for_sale)
            .build()
    ),
    /**
     * sc and cf combined: senior community then security features, in url order.
     */
    CITY_SEARCH_WITH_SENIOR_COMMUNITY_COMMUNITY_SECURITY_FEATURES(
        "https://www.obdato.com/realestateandhomes-search/Santa-Clara_CA/features-sccf",
        new SearchFilterBuilder()
            .setCity("Santa Clara")
            .setState("CA")
            .addCommunityFeature(CommunityFeature.senior_community)
            .addCommunityFeature(CommunityFeature.community_security_features)
            .setPropertyStatus(PropertyStatus.for_sale)
            .build()
    ),
    /**
     * ct and cs combined: tennis court then pool, in url order.
     */
    CITY_SEARCH_WITH_COMMUNITY_TENNIS_COURT_COMMUNITY_POOL(
        "https://www.obdato.com/realestateandhomes-search/Santa-Clara_CA/features-ctcs",
        new SearchFilterBuilder()
            .setCity("Santa Clara")
            .setState("CA")
            .addCommunityFeature(CommunityFeature.community_tennis_court)
            .addCommunityFeature(CommunityFeature.community_swimming_pool)
            .setPropertyStatus(PropertyStatus.for_sale)
            .build()
    ),
    /**
     * features-s2 is paired with PropertyFeatureSale.two_or_more_stories.
     */
    CITY_SEARCH_WITH_MULTI_STORIES(
        "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/features-s2",
        new SearchFilterBuilder()
            .setCity("San Jose")
            .setState("CA")
            .addPropertyFeature(PropertyFeatureSale.two_or_more_stories)
            .setPropertyStatus(PropertyStatus.for_sale)
            .build()
    ),
    /**
     * Two or more stories on a zip path.
     */
    ZIP_SEARCH_WITH_MULTI_STORIES(
        "https://www.obdato.com/realestateandhomes-search/94539/features-s2",
        new SearchFilterBuilder()
            .setPostalCode("94539")
            .addPropertyFeature(PropertyFeatureSale.two_or_more_stories)
            .setPropertyStatus(PropertyStatus.for_sale)
            .build()
    ),
    /**
     * One hyphenated token names the condo type: hyphens belong to the type name, and commas
     * separate types. On the sale path it is paired with PropertyType.condo.
     */
    CITY_SEARCH_WITH_PROPERTY_TYPE_CONDO(
        "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/type-condo-townhome-row-home-co-op",
        new SearchFilterBuilder()
            .setCity("San Jose")
            .setState("CA")
            .addPropertyType(PropertyType.condo)
            .setPropertyStatus(PropertyStatus.for_sale)
            .build()
    ),
    /**
     * mfd-mobile-home is paired with PropertyType.mobile.
     */
    CITY_SEARCH_WITH_PROPERTY_TYPE_MOBILE_HOME(
        "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/type-mfd-mobile-home",
        new SearchFilterBuilder()
            .setCity("San Jose")
            .setState("CA")
            .addPropertyType(PropertyType.mobile)
            .setPropertyStatus(PropertyStatus.for_sale)
            .build()
    ),
    /**
     * single-family-home is paired with PropertyType.single_family.
     */
    CITY_SEARCH_WITH_PROPERTY_TYPE_SINGLE_FAMILY_HOME(
        "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/type-single-family-home",
        new SearchFilterBuilder()
            .setCity("San Jose")
            .setState("CA")
            .addPropertyType(PropertyType.single_family)
            .setPropertyStatus(PropertyStatus.for_sale)
            .build()
    ),
    /**
     * farms-ranches is paired with PropertyType.farm.
     */
    CITY_SEARCH_WITH_PROPERTY_TYPE_FARMS(
        "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/type-farms-ranches",
        new SearchFilterBuilder()
            .setCity("San Jose")
            .setState("CA")
            .addPropertyType(PropertyType.farm)
            .setPropertyStatus(PropertyStatus.for_sale)
            .build()
    ),
    /**
     * land is paired with PropertyType.land, a one-word token.
     */
    CITY_SEARCH_WITH_PROPERTY_TYPE_LAND(
        "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/type-land",
        new SearchFilterBuilder()
            .setCity("San Jose")
            .setState("CA")
            .addPropertyType(PropertyType.land)
            .setPropertyStatus(PropertyStatus.for_sale)
            .build()
    ),
    /**
     * multi-family-home is paired with PropertyType.multi_family.
     */
    CITY_SEARCH_WITH_PROPERTY_TYPE_MULTI_FAMILY(
        "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/type-multi-family-home",
        new SearchFilterBuilder()
            .setCity("San Jose")
            .setState("CA")
            .addPropertyType(PropertyType.multi_family)
            .setPropertyStatus(PropertyStatus.for_sale)
            .build()
    ),
    /**
     * A comma lists a second type; the filter adds mobile then land, in url order.
     */
    CITY_SEARCH_WITH_PROPERTY_TYPE_MOBILE_AND_LAND(
        "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/type-mfd-mobile-home,land",
        new SearchFilterBuilder()
            .setCity("San Jose")
            .setState("CA")
            .addPropertyType(PropertyType.mobile)
            .addPropertyType(PropertyType.land)
            .setPropertyStatus(PropertyStatus.for_sale)
            .build()
    ),
    /**
     * mobile and farm together, again in url order.
     */
    CITY_SEARCH_WITH_PROPERTY_TYPE_MOBILE_AND_FARM(
        "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/type-mfd-mobile-home,farms-ranches",
        new SearchFilterBuilder()
            .setCity("San Jose")
            .setState("CA")
            .addPropertyType(PropertyType.mobile)
            .addPropertyType(PropertyType.farm)
            .setPropertyStatus(PropertyStatus.for_sale)
            .build()
    ),
    /**
     * multi_family and land together.
     */
    CITY_SEARCH_WITH_PROPERTY_TYPE_LAND_AND_MULTI_FAMILY(
        "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/type-multi-family-home,land",
        new SearchFilterBuilder()
            .setCity("San Jose")
            .setState("CA")
            .addPropertyType(PropertyType.multi_family)
            .addPropertyType(PropertyType.land)
            .setPropertyStatus(PropertyStatus.for_sale)
            .build()
    ),
    /**
     * The url lists farms-ranches first, while the filter adds single_family before farm.
     */
    CITY_SEARCH_WITH_PROPERTY_TYPE_FARM_AND_SINGLE_FAMILY_HOME(
        "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/type-farms-ranches,single-family-home",
        new SearchFilterBuilder()
            .setCity("San Jose")
            .setState("CA")
            .addPropertyType(PropertyType.single_family)
            .addPropertyType(PropertyType.farm)
            .setPropertyStatus(PropertyStatus.for_sale)
            .build()
    ),
    /**
     * mobile and multi_family together.
     */
    CITY_SEARCH_WITH_PROPERTY_TYPE_MOBILE_AND_MULTI_FAMILY_HOME(
        "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/type-mfd-mobile-home,multi-family-home",
        new SearchFilterBuilder()
            .setCity("San Jose")
            .setState("CA")
            .addPropertyType(PropertyType.mobile)
            .addPropertyType(PropertyType.multi_family)
            .setPropertyStatus(PropertyStatus.for_sale)
            .build()
    ),
    /**
     * Three types in one list: single family, mobile and multi family, added in url order.
     */
    CITY_SEARCH_WITH_PROPERTY_TYPE_MOBILE_MULTI_FAMILY_HOME_AND_SINGLE_FAMILY_HOME(
        "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/type-single-family-home,mfd-mobile-home,multi-family-home",
        new SearchFilterBuilder()
            .setCity("San Jose")
            .setState("CA")
            .addPropertyType(PropertyType.single_family)
            .addPropertyType(PropertyType.mobile)
            .addPropertyType(PropertyType.multi_family)
            .setPropertyStatus(PropertyStatus.for_sale)
            .build()
    ),
    /**
     * The condo token on the sold-prices path: not_for_sale with the recently-sold flag, and the
     * same PropertyType.condo as on the sale path.
     */
    CITY_RECENTLY_SOLD_SEARCH_WITH_PROPERTY_TYPE_CONDO(
        "https://www.obdato.com/soldhomeprices/San-Jose_CA/type-condo-townhome-row-home-co-op",
        new SearchFilterBuilder()
            .setCity("San Jose")
            .setState("CA")
            .addPropertyType(PropertyType.condo)
            .setPropertyStatus(PropertyStatus.not_for_sale)
            .setIsRecentlySold(true)
            .build()
    ),
    /**
     * Mobile home on the sold-prices path.
     */
    CITY_RECENTLY_SOLD_SEARCH_WITH_PROPERTY_TYPE_MOBILE_HOME(
        "https://www.obdato.com/soldhomeprices/San-Jose_CA/type-mfd-mobile-home",
        new SearchFilterBuilder()
            .setCity("San Jose")
            .setState("CA")
            .addPropertyType(PropertyType.mobile)
            .setPropertyStatus(PropertyStatus.not_for_sale)
            .setIsRecentlySold(true)
            .build()
    ),
    /**
     * Single family on the sold-prices path.
     */
    CITY_RECENTLY_SOLD_SEARCH_WITH_PROPERTY_TYPE_SINGLE_FAMILY_HOME(
        "https://www.obdato.com/soldhomeprices/San-Jose_CA/type-single-family-home",
        new SearchFilterBuilder()
            .setCity("San Jose")
            .setState("CA")
            .addPropertyType(PropertyType.single_family)
            .setPropertyStatus(PropertyStatus.not_for_sale)
            .setIsRecentlySold(true)
            .build()
    ),
    /**
     * Farms and ranches on the sold-prices path.
     */
    CITY_RECENTLY_SOLD_SEARCH_WITH_PROPERTY_TYPE_FARMS(
        "https://www.obdato.com/soldhomeprices/San-Jose_CA/type-farms-ranches",
        new SearchFilterBuilder()
            .setCity("San Jose")
            .setState("CA")
            .addPropertyType(PropertyType.farm)
            .setPropertyStatus(PropertyStatus.not_for_sale)
            .setIsRecentlySold(true)
            .build()
    ),
    /**
     * Land on the sold-prices path.
     */
    CITY_RECENTLY_SOLD_SEARCH_WITH_PROPERTY_TYPE_LAND(
        "https://www.obdato.com/soldhomeprices/San-Jose_CA/type-land",
        new SearchFilterBuilder()
            .setCity("San Jose")
            .setState("CA")
            .addPropertyType(PropertyType.land)
            .setPropertyStatus(PropertyStatus.not_for_sale)
            .setIsRecentlySold(true)
            .build()
    ),
    /**
     * Multi family on the sold-prices path.
     */
    CITY_RECENTLY_SOLD_SEARCH_WITH_PROPERTY_TYPE_MULTI_FAMILY(
        "https://www.obdato.com/soldhomeprices/San-Jose_CA/type-multi-family-home",
        new SearchFilterBuilder()
            .setCity("San Jose")
            .setState("CA")
            .addPropertyType(PropertyType.multi_family)
            .setPropertyStatus(PropertyStatus.not_for_sale)
            .setIsRecentlySold(true)
            .build()
    ),
    /**
     * Mobile and land on the sold-prices path.
     */
    CITY_RECENTLY_SOLD_SEARCH_WITH_PROPERTY_TYPE_MOBILE_AND_LAND(
        "https://www.obdato.com/soldhomeprices/San-Jose_CA/type-mfd-mobile-home,land",
        new SearchFilterBuilder()
            .setCity("San Jose")
            .setState("CA")
            .addPropertyType(PropertyType.mobile)
            .addPropertyType(PropertyType.land)
            .setPropertyStatus(PropertyStatus.not_for_sale)
            .setIsRecentlySold(true)
            .build()
    ),
    /**
     * Mobile and farm on the sold-prices path.
     */
    CITY_RECENTLY_SOLD_SEARCH_WITH_PROPERTY_TYPE_MOBILE_AND_FARM(
        "https://www.obdato.com/soldhomeprices/San-Jose_CA/type-mfd-mobile-home,farms-ranches",
        new SearchFilterBuilder()
            .setCity("San Jose")
            .setState("CA")
            .addPropertyType(PropertyType.mobile)
            .addPropertyType(PropertyType.farm)
            .setPropertyStatus(PropertyStatus.not_for_sale)
            .setIsRecentlySold(true)
            .build()
    ),
    /**
     * Multi family and land on the sold-prices path.
     */
    CITY_RECENTLY_SOLD_SEARCH_WITH_PROPERTY_TYPE_LAND_AND_MULTI_FAMILY(
        "https://www.obdato.com/soldhomeprices/San-Jose_CA/type-multi-family-home,land",
        new SearchFilterBuilder()
            .setCity("San Jose")
            .setState("CA")
            .addPropertyType(PropertyType.multi_family)
            .addPropertyType(PropertyType.land)
            .setPropertyStatus(PropertyStatus.not_for_sale)
            .setIsRecentlySold(true)
            .build()
    ),
    /**
     * Farm and single family on the sold-prices path, added single family first as in the sale
     * sample.
     */
    CITY_RECENTLY_SOLD_SEARCH_WITH_PROPERTY_TYPE_FARM_AND_SINGLE_FAMILY_HOME(
        "https://www.obdato.com/soldhomeprices/San-Jose_CA/type-farms-ranches,single-family-home",
        new SearchFilterBuilder()
            .setCity("San Jose")
            .setState("CA")
            .addPropertyType(PropertyType.single_family)
            .addPropertyType(PropertyType.farm)
            .setPropertyStatus(PropertyStatus.not_for_sale)
            .setIsRecentlySold(true)
            .build()
    ),
    /**
     * Mobile and multi family on the sold-prices path.
     */
    CITY_RECENTLY_SOLD_SEARCH_WITH_PROPERTY_TYPE_MOBILE_AND_MULTI_FAMILY_HOME(
        "https://www.obdato.com/soldhomeprices/San-Jose_CA/type-mfd-mobile-home,multi-family-home",
        new SearchFilterBuilder()
            .setCity("San Jose")
            .setState("CA")
            .addPropertyType(PropertyType.mobile)
            .addPropertyType(PropertyType.multi_family)
            .setPropertyStatus(PropertyStatus.not_for_sale)
            .setIsRecentlySold(true)
            .build()
    ),
    /**
     * Three types on the sold-prices path, matching
     * CITY_SEARCH_WITH_PROPERTY_TYPE_MOBILE_MULTI_FAMILY_HOME_AND_SINGLE_FAMILY_HOME apart from
     * status.
     */
    CITY_RECENTLY_SOLD_SEARCH_WITH_PROPERTY_TYPE_MOBILE_MULTI_FAMILY_HOME_AND_SINGLE_FAMILY_HOME(
        "https://www.obdato.com/soldhomeprices/San-Jose_CA/type-single-family-home,mfd-mobile-home,multi-family-home",
        new SearchFilterBuilder()
            .setCity("San Jose")
            .setState("CA")
            .addPropertyType(PropertyType.single_family)
            .addPropertyType(PropertyType.mobile)
            .addPropertyType(PropertyType.multi_family)
            .setPropertyStatus(PropertyStatus.not_for_sale)
            .setIsRecentlySold(true)
            .build()
    ),
    /**
     * In New York sale samples the condo token is scondo and is paired with PropertySubType.condo,
     * and the filter also sets the New York experience flag.
     */
    MANHATTAN_CITY_SEARCH_WITH_PROPERTY_TYPE_CONDO(
            "https://www.obdato.com/realestateandhomes-search/Manhattan_NY/type-scondo",
            new SearchFilterBuilder()
                    .setCity("Manhattan")
                    .setState("NY")
                    .addPropertySubType(PropertySubType.condo)
                    .setPropertyStatus(PropertyStatus.for_sale)
                    .setNewYorkExperience(true)
                    .build()
    ),
    /**
     * condop is paired with PropertySubType.cond_op.
     */
    MANHATTAN_CITY_SEARCH_WITH_PROPERTY_TYPE_CONDOP(
            "https://www.obdato.com/realestateandhomes-search/Manhattan_NY/type-condop",
            new SearchFilterBuilder()
                    .setCity("Manhattan")
                    .setState("NY")
                    .addPropertySubType(PropertySubType.cond_op)
                    .setPropertyStatus(PropertyStatus.for_sale)
                    .setNewYorkExperience(true)
                    .build()
    ),
    /**
     * coop is paired with PropertySubType.co_op.
     */
    MANHATTAN_CITY_SEARCH_WITH_PROPERTY_TYPE_COOP(
            "https://www.obdato.com/realestateandhomes-search/Manhattan_NY/type-coop",
            new SearchFilterBuilder()
                    .setCity("Manhattan")
                    .setState("NY")
                    .addPropertySubType(PropertySubType.co_op)
                    .setPropertyStatus(PropertyStatus.for_sale)
                    .setNewYorkExperience(true)
                    .build()
    ),
    /**
     * townhome is paired with PropertySubType.townhouse.
     */
    MANHATTAN_CITY_SEARCH_WITH_PROPERTY_TYPE_TOWNHOME(
            "https://www.obdato.com/realestateandhomes-search/Manhattan_NY/type-townhome",
            new SearchFilterBuilder()
                    .setCity("Manhattan")
                    .setState("NY")
                    .addPropertySubType(PropertySubType.townhouse)
                    .setPropertyStatus(PropertyStatus.for_sale)
                    .setNewYorkExperience(true)
                    .build()
    ),
    /**
     * Two subtypes, scondo and condop, added in url order.
     */
    MANHATTAN_CITY_SEARCH_WITH_PROPERTY_TYPE_CONDO_CONDOP(
            "https://www.obdato.com/realestateandhomes-search/Manhattan_NY/type-scondo,condop",
            new SearchFilterBuilder()
                    .setCity("Manhattan")
                    .setState("NY")
                    .addPropertySubType(PropertySubType.condo)
                    .addPropertySubType(PropertySubType.cond_op)
                    .setPropertyStatus(PropertyStatus.for_sale)
                    .setNewYorkExperience(true)
                    .build()
    ),
    /**
     * Three subtypes; the filter adds co_op before cond_op, the reverse of their order in the url.
     */
    MANHATTAN_CITY_SEARCH_WITH_PROPERTY_TYPE_CONDO_CONDOP_COOP(
            "https://www.obdato.com/realestateandhomes-search/Manhattan_NY/type-scondo,condop,coop",
            new SearchFilterBuilder()
                    .setCity("Manhattan")
                    .setState("NY")
                    .addPropertySubType(PropertySubType.condo)
                    .addPropertySubType(PropertySubType.co_op)
                    .addPropertySubType(PropertySubType.cond_op)
                    .setPropertyStatus(PropertyStatus.for_sale)
                    .setNewYorkExperience(true)
                    .build()
    ),
    /**
     * All four subtypes; the filter adds townhouse first although townhome ends the url list.
     */
    MANHATTAN_CITY_SEARCH_WITH_PROPERTY_TYPE_CONDO_CONDOP_COOP_TOWNHOME(
            "https://www.obdato.com/realestateandhomes-search/Manhattan_NY/type-scondo,condop,coop,townhome",
            new SearchFilterBuilder()
                    .setCity("Manhattan")
                    .setState("NY")
                    .addPropertySubType(PropertySubType.townhouse)
                    .addPropertySubType(PropertySubType.condo)
                    .addPropertySubType(PropertySubType.co_op)
                    .addPropertySubType(PropertySubType.cond_op)
                    .setPropertyStatus(PropertyStatus.for_sale)
                    .setNewYorkExperience(true)
                    .build()
    ),
    /**
     * Mixes a subtype with a type: condop goes to addPropertySubType and single-family-home to
     * addPropertyType; the url and filter both name Manhattan.
     */
    STATEN_ISLAND_CITY_SEARCH_WITH_PROPERTY_TYPE_CONDOP_SINGLE_FAMILY_HOME(
            "https://www.obdato.com/realestateandhomes-search/Manhattan_NY/type-condop,single-family-home",
            new SearchFilterBuilder()
                    .setCity("Manhattan")
                    .setState("NY")
                    .addPropertySubType(PropertySubType.cond_op)
                    .addPropertyType(PropertyType.single_family)
                    .setPropertyStatus(PropertyStatus.for_sale)
                    .setNewYorkExperience(true)
                    .build()
    ),
    /**
     * One subtype, scondo, followed by two plain types, mobile and farm, in a single comma list.
     */
    STATEN_ISLAND_CITY_SEARCH_WITH_PROPERTY_TYPE_CONDO_MOBILE_AND_FARM(
            "https://www.obdato.com/realestateandhomes-search/Manhattan_NY/type-scondo,mfd-mobile-home,farms-ranches",
            new SearchFilterBuilder()
                    .setCity("Manhattan")
                    .setState("NY")
                    .addPropertySubType(PropertySubType.condo)
                    .addPropertyType(PropertyType.mobile)
                    .addPropertyType(PropertyType.farm)
                    .setPropertyStatus(PropertyStatus.for_sale)
                    .setNewYorkExperience(true)
                    .build()
    ),
    /**
     * The coop subtype with three plain types; the filter adds multi_family before mobile, the
     * reverse of the url.
     */
    STATEN_ISLAND_CITY_SEARCH_WITH_PROPERTY_TYPE_COOP_MOBILE_MULTI_FAMILY_HOME_AND_SINGLE_FAMILY_HOME(
            "https://www.obdato.com/realestateandhomes-search/Manhattan_NY/type-coop,single-family-home,mfd-mobile-home,multi-family-home",
            new SearchFilterBuilder()
                    .setCity("Manhattan")
                    .setState("NY")
                    .addPropertySubType(PropertySubType.co_op)
                    .addPropertyType(PropertyType.single_family)
                    .addPropertyType(PropertyType.multi_family)
                    .addPropertyType(PropertyType.mobile)
                    .setPropertyStatus(PropertyStatus.for_sale)
                    .setNewYorkExperience(true)
                    .build()
    ),
    /**
     * City slug New-York_NY: a plain type with no subtype, still with the New York flag set.
     */
    NY_CITY_SEARCH_WITH_PROPERTY_TYPE_MOBILE_HOME(
            "https://www.obdato.com/realestateandhomes-search/New-York_NY/type-mfd-mobile-home",
            new SearchFilterBuilder()
                    .setCity("New York")
                    .setState("NY")
                    .addPropertyType(PropertyType.mobile)
                    .setPropertyStatus(PropertyStatus.for_sale)
                    .setNewYorkExperience(true)
                    .build()
    ),
    /**
     * Single family on the New York city slug.
     */
    NY_CITY_SEARCH_WITH_PROPERTY_TYPE_SINGLE_FAMILY_HOME(
            "https://www.obdato.com/realestateandhomes-search/New-York_NY/type-single-family-home",
            new SearchFilterBuilder()
                    .setCity("New York")
                    .setState("NY")
                    .addPropertyType(PropertyType.single_family)
                    .setPropertyStatus(PropertyStatus.for_sale)
                    .setNewYorkExperience(true)
                    .build()
    ),
    /**
     * Farms and ranches on the New York city slug.
     */
    NY_CITY_SEARCH_WITH_PROPERTY_TYPE_FARMS(
            "https://www.obdato.com/realestateandhomes-search/New-York_NY/type-farms-ranches",
            new SearchFilterBuilder()
                    .setCity("New York")
                    .setState("NY")
                    .addPropertyType(PropertyType.farm)
                    .setPropertyStatus(PropertyStatus.for_sale)
                    .setNewYorkExperience(true)
                    .build()
    ),
    /**
     * Land on the New York city slug.
     */
    NY_CITY_SEARCH_WITH_PROPERTY_TYPE_LAND(
            "https://www.obdato.com/realestateandhomes-search/New-York_NY/type-land",
            new SearchFilterBuilder()
                    .setCity("New York")
                    .setState("NY")
                    .addPropertyType(PropertyType.land)
                    .setPropertyStatus(PropertyStatus.for_sale)
                    .setNewYorkExperience(true)
                    .build()
    ),
    /**
     * Multi family on the New York city slug.
     */
    NY_CITY_SEARCH_WITH_PROPERTY_TYPE_MULTI_FAMILY(
            "https://www.obdato.com/realestateandhomes-search/New-York_NY/type-multi-family-home",
            new SearchFilterBuilder()
                    .setCity("New York")
                    .setState("NY")
                    .addPropertyType(PropertyType.multi_family)
                    .setPropertyStatus(PropertyStatus.for_sale)
                    .setNewYorkExperience(true)
                    .build()
    ),
    /**
     * Mobile and land on the New York city slug.
     */
    NY_CITY_SEARCH_WITH_PROPERTY_TYPE_MOBILE_AND_LAND(
            "https://www.obdato.com/realestateandhomes-search/New-York_NY/type-mfd-mobile-home,land",
            new SearchFilterBuilder()
                    .setCity("New York")
                    .setState("NY")
                    .addPropertyType(PropertyType.mobile)
                    .addPropertyType(PropertyType.land)
                    .setPropertyStatus(PropertyStatus.for_sale)
                    .setNewYorkExperience(true)
                    .build()
    ),
    /**
     * Mobile and farm on the New York city slug.
     */
    NY_CITY_SEARCH_WITH_PROPERTY_TYPE_MOBILE_AND_FARM(
            "https://www.obdato.com/realestateandhomes-search/New-York_NY/type-mfd-mobile-home,farms-ranches",
            new SearchFilterBuilder()
                    .setCity("New York")
                    .setState("NY")
                    .addPropertyType(PropertyType.mobile)
                    .addPropertyType(PropertyType.farm)
                    .setPropertyStatus(PropertyStatus.for_sale)
                    .setNewYorkExperience(true)
                    .build()
    ),
    /**
     * Multi family and land on the New York city slug.
     */
    NY_CITY_SEARCH_WITH_PROPERTY_TYPE_LAND_AND_MULTI_FAMILY(
            "https://www.obdato.com/realestateandhomes-search/New-York_NY/type-multi-family-home,land",
            new SearchFilterBuilder()
                    .setCity("New York")
                    .setState("NY")
                    .addPropertyType(PropertyType.multi_family)
                    .addPropertyType(PropertyType.land)
                    .setPropertyStatus(PropertyStatus.for_sale)
                    .setNewYorkExperience(true)
                    .build()
    ),
    /**
     * Farm and single family on the New York city slug, single family added first.
     */
    NY_CITY_SEARCH_WITH_PROPERTY_TYPE_FARM_AND_SINGLE_FAMILY_HOME(
            "https://www.obdato.com/realestateandhomes-search/New-York_NY/type-farms-ranches,single-family-home",
            new SearchFilterBuilder()
                    .setCity("New York")
                    .setState("NY")
                    .addPropertyType(PropertyType.single_family)
                    .addPropertyType(PropertyType.farm)
                    .setPropertyStatus(PropertyStatus.for_sale)
                    .setNewYorkExperience(true)
                    .build()
    ),
    /**
     * Mobile and multi family; here the filter adds multi_family first, the reverse of the url.
     */
    NY_CITY_SEARCH_WITH_PROPERTY_TYPE_MOBILE_AND_MULTI_FAMILY_HOME(
            "https://www.obdato.com/realestateandhomes-search/New-York_NY/type-mfd-mobile-home,multi-family-home",
            new SearchFilterBuilder()
                    .setCity("New York")
                    .setState("NY")
                    .addPropertyType(PropertyType.multi_family)
                    .addPropertyType(PropertyType.mobile)
                    .setPropertyStatus(PropertyStatus.for_sale)
                    .setNewYorkExperience(true)
                    .build()
    ),
    /**
     * Three plain types on the New York city slug, the filter adding multi_family before mobile.
     */
    NY_CITY_SEARCH_WITH_PROPERTY_TYPE_MOBILE_MULTI_FAMILY_HOME_AND_SINGLE_FAMILY_HOME(
            "https://www.obdato.com/realestateandhomes-search/New-York_NY/type-single-family-home,mfd-mobile-home,multi-family-home",
            new SearchFilterBuilder()
                    .setCity("New York")
                    .setState("NY")
                    .addPropertyType(PropertyType.single_family)
                    .addPropertyType(PropertyType.multi_family)
                    .addPropertyType(PropertyType.mobile)
                    .setPropertyStatus(PropertyStatus.for_sale)
                    .setNewYorkExperience(true)
                    .build()
    ),
    /**
     * County slug New-York-County_NY, paired with the county name New York; the url lists townhome
     * third while the filter adds townhouse first.
     */
    NEW_YORK_COUNTY_SEARCH_WITH_PROPERTY_TYPE_CONDO_CONDOP_COOP_TOWNHOME(
            "https://www.obdato.com/realestateandhomes-search/New-York-County_NY/type-scondo,condop,townhome,coop",
            new SearchFilterBuilder()
                    .setCounty("New York")
                    .setState("NY")
                    .addPropertySubType(PropertySubType.townhouse)
                    .addPropertySubType(PropertySubType.condo)
                    .addPropertySubType(PropertySubType.co_op)
                    .addPropertySubType(PropertySubType.cond_op)
                    .setPropertyStatus(PropertyStatus.for_sale)
                    .setNewYorkExperience(true)
                    .build()
    ),
    /**
     * The townhome subtype alone on the New York County slug.
     */
    NEW_YORK_COUNTY_SEARCH_WITH_PROPERTY_TYPE_TOWNHOME(
            "https://www.obdato.com/realestateandhomes-search/New-York-County_NY/type-townhome",
            new SearchFilterBuilder()
                    .setCounty("New York")
                    .setState("NY")
                    .addPropertySubType(PropertySubType.townhouse)
                    .setPropertyStatus(PropertyStatus.for_sale)
                    .setNewYorkExperience(true)
                    .build()
    ),
    /**
     * scondo and condop on the New York County slug.
     */
    NEW_YORK_COUNTY_SEARCH_WITH_PROPERTY_TYPE_CONDO_CONDOP(
            "https://www.obdato.com/realestateandhomes-search/New-York-County_NY/type-scondo,condop",
            new SearchFilterBuilder()
                    .setCounty("New York")
                    .setState("NY")
                    .addPropertySubType(PropertySubType.condo)
                    .addPropertySubType(PropertySubType.cond_op)
                    .setPropertyStatus(PropertyStatus.for_sale)
                    .setNewYorkExperience(true)
                    .build()
    ),
    /**
     * Three subtypes on the New York County slug, co_op added before cond_op.
     */
    NEW_YORK_COUNTY_SEARCH_WITH_PROPERTY_TYPE_CONDO_CONDOP_COOP(
            "https://www.obdato.com/realestateandhomes-search/New-York-County_NY/type-scondo,condop,coop",
            new SearchFilterBuilder()
                    .setCounty("New York")
                    .setState("NY")
                    .addPropertySubType(PropertySubType.condo)
                    .addPropertySubType(PropertySubType.co_op)
                    .addPropertySubType(PropertySubType.cond_op)
                    .setPropertyStatus(PropertyStatus.for_sale)
                    .setNewYorkExperience(true)
                    .build()
    ),
    /**
     * Bronx County slug: the condop subtype with the single family type.
     */
    BRONX_COUNTY_SEARCH_WITH_PROPERTY_TYPE_CONDOP_SINGLE_FAMILY_HOME(
            "https://www.obdato.com/realestateandhomes-search/Bronx-County_NY/type-condop,single-family-home",
            new SearchFilterBuilder()
                    .setCounty("Bronx")
                    .setState("NY")
                    .addPropertySubType(PropertySubType.cond_op)
                    .addPropertyType(PropertyType.single_family)
                    .setPropertyStatus(PropertyStatus.for_sale)
                    .setNewYorkExperience(true)
                    .build()
    ),
    /**
     * Bronx County with the scondo subtype and two plain types.
     */
    BRONX_COUNTY_SEARCH_WITH_PROPERTY_TYPE_CONDO_MOBILE_AND_FARM(
            "https://www.obdato.com/realestateandhomes-search/Bronx-County_NY/type-scondo,mfd-mobile-home,farms-ranches",
            new SearchFilterBuilder()
                    .setCounty("Bronx")
                    .setState("NY")
                    .addPropertySubType(PropertySubType.condo)
                    .addPropertyType(PropertyType.mobile)
                    .addPropertyType(PropertyType.farm)
                    .setPropertyStatus(PropertyStatus.for_sale)
                    .setNewYorkExperience(true)
                    .build()
    ),
    /**
     * Bronx County with coop and three plain types, multi_family added before mobile.
     */
    BRONX_COUNTY_SEARCH_WITH_PROPERTY_TYPE_COOP_MOBILE_MULTI_FAMILY_HOME_AND_SINGLE_FAMILY_HOME(
            "https://www.obdato.com/realestateandhomes-search/Bronx-County_NY/type-coop,single-family-home,mfd-mobile-home,multi-family-home",
            new SearchFilterBuilder()
                    .setCounty("Bronx")
                    .setState("NY")
                    .addPropertySubType(PropertySubType.co_op)
                    .addPropertyType(PropertyType.single_family)
                    .addPropertyType(PropertyType.multi_family)
                    .addPropertyType(PropertyType.mobile)
                    .setPropertyStatus(PropertyStatus.for_sale)
                    .setNewYorkExperience(true)
                    .build()
    ),
    /**
     * Mobile home alone on the Bronx County slug.
     */
    BRONX_COUNTY_SEARCH_WITH_PROPERTY_TYPE_MOBILE_HOME(
            "https://www.obdato.com/realestateandhomes-search/Bronx-County_NY/type-mfd-mobile-home",
            new SearchFilterBuilder()
                    .setCounty("Bronx")
                    .setState("NY")
                    .addPropertyType(PropertyType.mobile)
                    .setPropertyStatus(PropertyStatus.for_sale)
                    .setNewYorkExperience(true)
                    .build()
    ),
    /**
     * Single family alone on the Bronx County slug.
     */
    BRONX_COUNTY_SEARCH_WITH_PROPERTY_TYPE_SINGLE_FAMILY_HOME(
            "https://www.obdato.com/realestateandhomes-search/Bronx-County_NY/type-single-family-home",
            new SearchFilterBuilder()
                    .setCounty("Bronx")
                    .setState("NY")
                    .addPropertyType(PropertyType.single_family)
                    .setPropertyStatus(PropertyStatus.for_sale)
                    .setNewYorkExperience(true)
                    .build()
    ),
    /**
     * Farms and ranches alone on the Bronx County slug.
     */
    BRONX_COUNTY_SEARCH_WITH_PROPERTY_TYPE_FARMS(
            "https://www.obdato.com/realestateandhomes-search/Bronx-County_NY/type-farms-ranches",
            new SearchFilterBuilder()
                    .setCounty("Bronx")
                    .setState("NY")
                    .addPropertyType(PropertyType.farm)
                    .setPropertyStatus(PropertyStatus.for_sale)
                    .setNewYorkExperience(true)
                    .build()
    ),
    /**
     * Seven tokens in one list, four subtypes then three plain types, the largest type list in the
     * sale samples.
     */
    BRONX_COUNTY_SEARCH_WITH_PROPERTY_TYPE_CONDO_CONDOP_COOP_TOWNHOME_MOBILE_MULTI_FAMILY_HOME_AND_SINGLE_FAMILY_HOME(
            "https://www.obdato.com/realestateandhomes-search/Bronx-County_NY/type-scondo,condop,coop,townhome,single-family-home,mfd-mobile-home,multi-family-home",
            new SearchFilterBuilder()
                    .setCounty("Bronx")
                    .setState("NY")
                    .addPropertySubType(PropertySubType.townhouse)
                    .addPropertySubType(PropertySubType.condo)
                    .addPropertySubType(PropertySubType.co_op)
                    .addPropertySubType(PropertySubType.cond_op)
                    .addPropertyType(PropertyType.single_family)
                    .addPropertyType(PropertyType.multi_family)
                    .addPropertyType(PropertyType.mobile)
                    .setPropertyStatus(PropertyStatus.for_sale)
                    .setNewYorkExperience(true)
                    .build()
    ),
    /**
     * The same seven-token list on the Kings County slug.
     */
    KINGS_COUNTY_SEARCH_WITH_PROPERTY_TYPE_CONDO_CONDOP_COOP_TOWNHOME_MOBILE_MULTI_FAMILY_HOME_AND_SINGLE_FAMILY_HOME(
            "https://www.obdato.com/realestateandhomes-search/Kings-County_NY/type-scondo,condop,coop,townhome,single-family-home,mfd-mobile-home,multi-family-home",
            new SearchFilterBuilder()
                    .setCounty("Kings")
                    .setState("NY")
                    .addPropertySubType(PropertySubType.townhouse)
                    .addPropertySubType(PropertySubType.condo)
                    .addPropertySubType(PropertySubType.co_op)
                    .addPropertySubType(PropertySubType.cond_op)
                    .addPropertyType(PropertyType.single_family)
                    .addPropertyType(PropertyType.multi_family)
                    .addPropertyType(PropertyType.mobile)
                    .setPropertyStatus(PropertyStatus.for_sale)
                    .setNewYorkExperience(true)
                    .build()
    ),
    /**
     * The same seven-token list on the Queens County slug.
     */
    QUEENS_COUNTY_SEARCH_WITH_PROPERTY_TYPE_CONDO_CONDOP_COOP_TOWNHOME_MOBILE_MULTI_FAMILY_HOME_AND_SINGLE_FAMILY_HOME(
            "https://www.obdato.com/realestateandhomes-search/Queens-County_NY/type-scondo,condop,coop,townhome,single-family-home,mfd-mobile-home,multi-family-home",
            new SearchFilterBuilder()
                    .setCounty("Queens")
                    .setState("NY")
                    .addPropertySubType(PropertySubType.townhouse)
                    .addPropertySubType(PropertySubType.condo)
                    .addPropertySubType(PropertySubType.co_op)
                    .addPropertySubType(PropertySubType.cond_op)
                    .addPropertyType(PropertyType.single_family)
                    .addPropertyType(PropertyType.multi_family)
                    .addPropertyType(PropertyType.mobile)
                    .setPropertyStatus(PropertyStatus.for_sale)
                    .setNewYorkExperience(true)
                    .build()
    ),
    /**
     * The same seven-token list on the Richmond County slug.
     */
    RICHMOND_COUNTY_SEARCH_WITH_PROPERTY_TYPE_CONDO_CONDOP_COOP_TOWNHOME_MOBILE_MULTI_FAMILY_HOME_AND_SINGLE_FAMILY_HOME(
            "https://www.obdato.com/realestateandhomes-search/Richmond-County_NY/type-scondo,condop,coop,townhome,single-family-home,mfd-mobile-home,multi-family-home",
            new SearchFilterBuilder()
                    .setCounty("Richmond")
                    .setState("NY")
                    .addPropertySubType(PropertySubType.townhouse)
                    .addPropertySubType(PropertySubType.condo)
                    .addPropertySubType(PropertySubType.co_op)
                    .addPropertySubType(PropertySubType.cond_op)
                    .addPropertyType(PropertyType.single_family)
                    .addPropertyType(PropertyType.multi_family)
                    .addPropertyType(PropertyType.mobile)
                    .setPropertyStatus(PropertyStatus.for_sale)
                    .setNewYorkExperience(true)
                    .build()
    ),
    /**
     * Neighbourhood slug Midtown-Manhattan_New-York_NY: the hyphen inside each of the first two
     * parts is paired with a space, giving the neighbourhood and the city New York.
     */
    MIDTOWN_MANHATTAN_NEIGHBOURHOOD_SEARCH_WITH_PROPERTY_TYPE_CONDO_CONDOP_COOP_TOWNHOME_MOBILE_MULTI_FAMILY_HOME(
            "https://www.obdato.com/realestateandhomes-search/Midtown-Manhattan_New-York_NY/type-scondo,condop,coop,townhome,single-family-home,mfd-mobile-home,multi-family-home",
            new SearchFilterBuilder()
                    .setNeighbourhood("Midtown Manhattan")
                    .setCity("New York")
                    .setState("NY")
                    .addPropertySubType(PropertySubType.townhouse)
                    .addPropertySubType(PropertySubType.condo)
                    .addPropertySubType(PropertySubType.co_op)
                    .addPropertySubType(PropertySubType.cond_op)
                    .addPropertyType(PropertyType.single_family)
                    .addPropertyType(PropertyType.multi_family)
                    .addPropertyType(PropertyType.mobile)
                    .setPropertyStatus(PropertyStatus.for_sale)
                    .setNewYorkExperience(true)
                    .build()
    ),
    /**
     * Zip-only New York samples still set the New York flag; no city or state is set, only the
     * postal code and the subtypes.
     */
    NEW_YORK_10001_ZIP_CODE_SEARCH(
            "https://www.obdato.com/realestateandhomes-search/10001/type-scondo,condop,coop",
            new SearchFilterBuilder()
                    .setPostalCode("10001")
                    .addPropertySubType(PropertySubType.condo)
                    .addPropertySubType(PropertySubType.co_op)
                    .addPropertySubType(PropertySubType.cond_op)
                    .setPropertyStatus(PropertyStatus.for_sale)
                    .setNewYorkExperience(true)
                    .build()
    ),
    /**
     * Four subtypes on a zip path.
     */
    NEW_YORK_10178_ZIP_CODE_SEARCH(
            "https://www.obdato.com/realestateandhomes-search/10178/type-scondo,condop,coop,townhome",
            new SearchFilterBuilder()
                    .setPostalCode("10178")
                    .addPropertySubType(PropertySubType.townhouse)
                    .addPropertySubType(PropertySubType.condo)
                    .addPropertySubType(PropertySubType.co_op)
                    .addPropertySubType(PropertySubType.cond_op)
                    .setPropertyStatus(PropertyStatus.for_sale)
                    .setNewYorkExperience(true)
                    .build()
    ),
    /**
     * condop and single family on a zip path.
     */
    NEW_YORK_10285_ZIP_CODE_SEARCH(
            "https://www.obdato.com/realestateandhomes-search/10285/type-condop,single-family-home",
            new SearchFilterBuilder()
                    .setPostalCode("10285")
                    .addPropertySubType(PropertySubType.cond_op)
                    .addPropertyType(PropertyType.single_family)
                    .setPropertyStatus(PropertyStatus.for_sale)
                    .setNewYorkExperience(true)
                    .build()
    ),
    /**
     * scondo, mobile and farm on a zip path.
     */
    NEW_YORK_10116_ZIP_CODE_SEARCH(
            "https://www.obdato.com/realestateandhomes-search/10116/type-scondo,mfd-mobile-home,farms-ranches",
            new SearchFilterBuilder()
                    .setPostalCode("10116")
                    .addPropertySubType(PropertySubType.condo)
                    .addPropertyType(PropertyType.mobile)
                    .addPropertyType(PropertyType.farm)
                    .setPropertyStatus(PropertyStatus.for_sale)
                    .setNewYorkExperience(true)
                    .build()
    ),
    /**
     * Three subtypes on a zip path, co_op before cond_op in the filter.
     */
    RICMOND_10314_ZIP_CODE_SEARCH(
            "https://www.obdato.com/realestateandhomes-search/10314/type-scondo,condop,coop",
            new SearchFilterBuilder()
                    .setPostalCode("10314")
                    .addPropertySubType(PropertySubType.condo)
                    .addPropertySubType(PropertySubType.co_op)
                    .addPropertySubType(PropertySubType.cond_op)
                    .setPropertyStatus(PropertyStatus.for_sale)
                    .setNewYorkExperience(true)
                    .build()
    ),
    /**
     * Four subtypes on a zip path.
     */
    BRONX_10470_ZIP_CODE_SEARCH(
            "https://www.obdato.com/realestateandhomes-search/10470/type-scondo,condop,coop,townhome",
            new SearchFilterBuilder()
                    .setPostalCode("10470")
                    .addPropertySubType(PropertySubType.townhouse)
                    .addPropertySubType(PropertySubType.condo)
                    .addPropertySubType(PropertySubType.co_op)
                    .addPropertySubType(PropertySubType.cond_op)
                    .setPropertyStatus(PropertyStatus.for_sale)
                    .setNewYorkExperience(true)
                    .build()
    ),
    /**
     * condop and single family on a zip path.
     */
    QUEENS_11120_ZIP_CODE_SEARCH(
            "https://www.obdato.com/realestateandhomes-search/11120/type-condop,single-family-home",
            new SearchFilterBuilder()
                    .setPostalCode("11120")
                    .addPropertySubType(PropertySubType.cond_op)
                    .addPropertyType(PropertyType.single_family)
                    .setPropertyStatus(PropertyStatus.for_sale)
                    .setNewYorkExperience(true)
                    .build()
    ),
    /**
     * scondo, mobile and farm on a zip path.
     */
    KINGS_11241_ZIP_CODE_SEARCH(
            "https://www.obdato.com/realestateandhomes-search/11241/type-scondo,mfd-mobile-home,farms-ranches",
            new SearchFilterBuilder()
                    .setPostalCode("11241")
                    .addPropertySubType(PropertySubType.condo)
                    .addPropertyType(PropertyType.mobile)
                    .addPropertyType(PropertyType.farm)
                    .setPropertyStatus(PropertyStatus.for_sale)
                    .setNewYorkExperience(true)
                    .build()
    ),
    /**
     * with_petsallowed is a PropertyFeatureSale on the sale path; on the rent path the same long
     * name is paired with the cats and dogs flags instead.
     */
    MANHATTAN_CITY_SEARCH_WITH_PETS_ALLOWED_FEATURE(
            "https://www.obdato.com/realestateandhomes-search/Manhattan_NY/with_petsallowed",
            new SearchFilterBuilder()
                    .setCity("Manhattan")
                    .setState("NY")
                    .addPropertyFeature(PropertyFeatureSale.pets_allowed)
                    .setPropertyStatus(PropertyStatus.for_sale)
                    .setNewYorkExperience(true)
                    .build()
    ),

    /**
     * with_garage1ormore, the long name of garage_1_or_more; features-g1 reaches the same feature
     * in CITY_SEARCH_WITH_1_PLUS_CAR_GARAGES.
     */
    MANHATTAN_CITY_SEARCH_WITH_GARAGE_1_ORMORE_FEATURE(
            "https://www.obdato.com/realestateandhomes-search/Manhattan_NY/with_garage1ormore",
            new SearchFilterBuilder()
                    .setCity("Manhattan")
                    .setState("NY")
                    .addPropertyFeature(PropertyFeatureSale.garage_1_or_more)
                    .setPropertyStatus(PropertyStatus.for_sale)
                    .setNewYorkExperience(true)
                    .build()
    ),
    /**
     * with_buildinglaundry is paired with NewYorkAmenityFeatureSale.laundry_room, an amenity
     * rather than a property feature.
     */
    MANHATTAN_CITY_SEARCH_WITH_BUILDING_LAUNDRY_FEATURE(
            "https://www.obdato.com/realestateandhomes-search/Manhattan_NY/with_buildinglaundry",
            new SearchFilterBuilder()
                    .setCity("Manhattan")
                    .setState("NY")
                    .addNewYorkAmenitySaleFeature(NewYorkAmenityFeatureSale.laundry_room)
                    .setPropertyStatus(PropertyStatus.for_sale)
                    .setNewYorkExperience(true)
                    .build()
    ),
    /**
     * with_doorman on a zip path is paired with the community_doorman amenity.
     */
    NEW_YORK_10116_ZIP_SEARCH_WITH_DOORMAN_FEATURE(
            "https://www.obdato.com/realestateandhomes-search/10116/with_doorman",
            new SearchFilterBuilder()
                    .setPostalCode("10116")
                    .addNewYorkAmenitySaleFeature(NewYorkAmenityFeatureSale.community_doorman)
                    .setPropertyStatus(PropertyStatus.for_sale)
                    .setNewYorkExperience(true)
                    .build()
    ),

    /**
     * with_elevator is paired with the community_elevator amenity.
     */
    NY_CITY_SEARCH_WITH_ELEVATOR_FEATURE(
            "https://www.obdato.com/realestateandhomes-search/New-York_NY/with_elevator",
            new SearchFilterBuilder()
                    .setCity("New York")
                    .setState("NY")
                    .addNewYorkAmenitySaleFeature(NewYorkAmenityFeatureSale.community_elevator)
                    .setPropertyStatus(PropertyStatus.for_sale)
                    .setNewYorkExperience(true)
                    .build()
    ),

    /**
     * with_dishwasher is paired with the sale amenity dishwasher.
     */
    NY_CITY_SEARCH_WITH_DISHWASHER_FEATURE(
            "https://www.obdato.com/realestateandhomes-search/New-York_NY/with_dishwasher",
            new SearchFilterBuilder()
                    .setCity("New York")
                    .setState("NY")
                    .addNewYorkAmenitySaleFeature(NewYorkAmenityFeatureSale.dishwasher)
                    .setPropertyStatus(PropertyStatus.for_sale)
                    .setNewYorkExperience(true)
                    .build()
    ),
    /**
     * with_outdoorspace is paired with the community_outdoor_space amenity.
     */
    NY_CITY_SEARCH_WITH_OUT_DOOR_SPACE_FEATURE(
            "https://www.obdato.com/realestateandhomes-search/New-York_NY/with_outdoorspace",
            new SearchFilterBuilder()
                    .setCity("New York")
                    .setState("NY")
                    .addNewYorkAmenitySaleFeature(NewYorkAmenityFeatureSale.community_outdoor_space)
                    .setPropertyStatus(PropertyStatus.for_sale)
                    .setNewYorkExperience(true)
                    .build()
    ),

    /**
     * Doorman and elevator amenities in one features- segment.
     */
    MANHATTAN_CITY_SEARCH_WITH_DOORMAN_ELEVATOR(
            "https://www.obdato.com/realestateandhomes-search/Manhattan_NY/features-dmel",
            new SearchFilterBuilder()
                    .setCity("Manhattan")
                    .setState("NY")
                    .addNewYorkAmenitySaleFeature(NewYorkAmenityFeatureSale.community_doorman)
                    .addNewYorkAmenitySaleFeature(NewYorkAmenityFeatureSale.community_elevator)
                    .setPropertyStatus(PropertyStatus.for_sale)
                    .setNewYorkExperience(true)
                    .build()
    ),
    /**
     * Dishwasher and outdoor space together.
     */
    MANHATTAN_CITY_SEARCH_WITH_DISHWASHER_OUT_DOOR_SPACE(
            "https://www.obdato.com/realestateandhomes-search/Manhattan_NY/features-dwos",
            new SearchFilterBuilder()
                    .setCity("Manhattan")
                    .setState("NY")
                    .addNewYorkAmenitySaleFeature(NewYorkAmenityFeatureSale.dishwasher)
                    .addNewYorkAmenitySaleFeature(NewYorkAmenityFeatureSale.community_outdoor_space)
                    .setPropertyStatus(PropertyStatus.for_sale)
                    .setNewYorkExperience(true)
                    .build()
    ),
    /**
     * Extends the doorman-elevator code by os and the filter by outdoor space, so os goes with
     * outdoor space.
     */
    MANHATTAN_CITY_SEARCH_WITH_DOORMAN_ELEVATOR_OUTDOOR_SPACE(
            "https://www.obdato.com/realestateandhomes-search/Manhattan_NY/features-dmelos",
            new SearchFilterBuilder()
                    .setCity("Manhattan")
                    .setState("NY")
                    .addNewYorkAmenitySaleFeature(NewYorkAmenityFeatureSale.community_doorman)
                    .addNewYorkAmenitySaleFeature(NewYorkAmenityFeatureSale.community_elevator)
                    .addNewYorkAmenitySaleFeature(NewYorkAmenityFeatureSale.community_outdoor_space)
                    .setPropertyStatus(PropertyStatus.for_sale)
                    .setNewYorkExperience(true)
                    .build()
    ),
    /**
     * Extends the previous code by dw and the filter by dishwasher.
     */
    MANHATTAN_CITY_SEARCH_WITH_DOORMAN_ELEVATOR_OUTDOOR_SPACE_DISHWASHER(
            "https://www.obdato.com/realestateandhomes-search/Manhattan_NY/features-dmelosdw",
            new SearchFilterBuilder()
                    .setCity("Manhattan")
                    .setState("NY")
                    .addNewYorkAmenitySaleFeature(NewYorkAmenityFeatureSale.community_doorman)
                    .addNewYorkAmenitySaleFeature(NewYorkAmenityFeatureSale.community_elevator)
                    .addNewYorkAmenitySaleFeature(NewYorkAmenityFeatureSale.community_outdoor_space)
                    .addNewYorkAmenitySaleFeature(NewYorkAmenityFeatureSale.dishwasher)
                    .setPropertyStatus(PropertyStatus.for_sale)
                    .setNewYorkExperience(true)
                    .build()
    ),
    /**
     * Mixes two sale property features, pets allowed and the garage, with four New York amenities
     * in one segment; the url ends in g1, the garage code seen in features-g1.
     */
    MANHATTAN_CITY_SEARCH_WITH_DOORMAN_ELEVATOR_OUT_DOOR_SPACE_LAUNDRY_ROOM_PETS_ALLOWED_GARAGE_1_OR_MORE(
            "https://www.obdato.com/realestateandhomes-search/Manhattan_NY/features-dmeloslrpfg1",
            new SearchFilterBuilder()
                    .setCity("Manhattan")
                    .setState("NY")
                    .addPropertyFeature(PropertyFeatureSale.pets_allowed)
                    .addPropertyFeature(PropertyFeatureSale.garage_1_or_more)
                    .addNewYorkAmenitySaleFeature(NewYorkAmenityFeatureSale.community_doorman)
                    .addNewYorkAmenitySaleFeature(NewYorkAmenityFeatureSale.community_elevator)
                    .addNewYorkAmenitySaleFeature(NewYorkAmenityFeatureSale.community_outdoor_space)
                    .addNewYorkAmenitySaleFeature(NewYorkAmenityFeatureSale.laundry_room)
                    .setPropertyStatus(PropertyStatus.for_sale)
                    .setNewYorkExperience(true)
                    .build()
    ),

    /**
     * radius-N is paired with setRadius taking the number as a float, here 1f on a city search.
     */
    SAN_JOSE_CITY_SEARCH_WITH_1_MILE_RADIUS(
        "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/radius-1",
        new SearchFilterBuilder()
            .setCity("San Jose")
            .setState("CA")
            .setRadius(1f)
            .setPropertyStatus(PropertyStatus.for_sale)
            .build()
    ),
    /**
     * Five-mile radius on the Seattle city slug.
     */
    SEATTLE_CITY_SEARCH_WITH_5_MILES_RADIUS(
            "https://www.obdato.com/realestateandhomes-search/Seattle_WA/radius-5",
            new SearchFilterBuilder()
                    .setCity("Seattle")
                    .setState("WA")
                    .setRadius(5f)
                    .setPropertyStatus(PropertyStatus.for_sale)
                    .build()
    ),
    /**
     * Ten-mile radius on a neighbourhood slug.
     */
    NEIGHBOURHOOD_SEARCH_WITH_10_MILES_RADIUS(
            "https://www.obdato.com/realestateandhomes-search/Willow-Glen_San-Jose_CA/radius-10",
            new SearchFilterBuilder()
                    .setNeighbourhood("Willow Glen")
                    .setCity("San Jose")
                    .setState("CA")
                    .setRadius(10f)
                    .setPropertyStatus(PropertyStatus.for_sale)
                    .build()
    ),
    /**
     * Fifteen-mile radius on a zip path.
     */
    ZIP_SEARCH_WITH_15_MILES_RADIUS(
            "https://www.obdato.com/realestateandhomes-search/95125/radius-15",
            new SearchFilterBuilder()
                    .setPostalCode("95125")
                    .setRadius(15f)
                    .setPropertyStatus(PropertyStatus.for_sale)
                    .build()
    ),
    /**
     * Twenty-mile radius on a county slug.
     */
    COUNTY_SEARCH_WITH_20_MILES_RADIUS(
            "https://www.obdato.com/realestateandhomes-search/Santa-Clara-County_CA/radius-20",
            new SearchFilterBuilder()
                    .setCounty("Santa Clara")
                    .setState("CA")
                    .setRadius(20f)
                    .setPropertyStatus(PropertyStatus.for_sale)
                    .build()
    ),

    /**
     * dom-7 is paired with DaysSinceListingOnMarketFeature.days_7.
     */
    CITY_SEARCH_WITH_7_DAYS_ON_MARKET(
            "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/dom-7",
            new SearchFilterBuilder()
                    .setCity("San Jose")
                    .setState("CA")
                    .setDaysSinceListingOnMarket(DaysSinceListingOnMarketFeature.days_7)
                    .setPropertyStatus(PropertyStatus.for_sale)
                    .build()
    ),
    /**
     * dom-1 is paired with day_1, the enum value with a singular name.
     */
    CITY_SEARCH_WITH_1_DAY_ON_MARKET(
            "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/dom-1",
            new SearchFilterBuilder()
                    .setCity("San Jose")
                    .setState("CA")
                    .setDaysSinceListingOnMarket(DaysSinceListingOnMarketFeature.day_1)
                    .setPropertyStatus(PropertyStatus.for_sale)
                    .build()
    ),
    /**
     * dom-14 on a zip path, paired with days_14, the same window that shw-nl adds on its own.
     */
    ZIP_SEARCH_WITH_14_DAY_ON_MARKET(
            "https://www.obdato.com/realestateandhomes-search/95125/dom-14",
            new SearchFilterBuilder()
                    .setPostalCode("95125")
                    .setDaysSinceListingOnMarket(DaysSinceListingOnMarketFeature.days_14)
                    .setPropertyStatus(PropertyStatus.for_sale)
                    .build()
    ),
    /**
     * dom-21 on a county slug, paired with days_21.
     */
    COUNTY_SEARCH_WITH_21_DAY_ON_MARKET(
            "https://www.obdato.com/realestateandhomes-search/Santa-Clara-County_CA/dom-21",
            new SearchFilterBuilder()
                    .setCounty("Santa Clara")
                    .setState("CA")
                    .setDaysSinceListingOnMarket(DaysSinceListingOnMarketFeature.days_21)
                    .setPropertyStatus(PropertyStatus.for_sale)
                    .build()
    ),

    // since_date
    REDWOOD_CITY_WITH_SINCE_DATE(
            "Move-rdc://www.obdato.com/realestateandhomes-search/Redwood%20City,%20CA/since-2018-02-01T03%3A49%3A43Z",
            new SearchFilterBuilder()
                    .setCity("Redwood City")
                    .setState("CA")
                    .setPropertyStatus(PropertyStatus.for_sale)
                    .setListedDateMinUtcTimeZoneString("2018-02-01T03:49:43Z")
                    .build()
    ),
    /**
     * Custom-scheme url with a comma-separated City,ST part, spaces as %20, and a since- segment
     * whose colons are percent-encoded as %3A; the filter gets the timestamp unescaped through
     * setListedDateMinUtcTimeZoneString.
     */
    SAN_JOSE_CITY_WITH_SINCE_DATE(
            "Move-rdc://www.obdato.com/realestateandhomes-search/San%20Jose,CA/since-2018-02-01T03%3A49%3A43Z",
            new SearchFilterBuilder()
                    .setCity("San Jose")
                    .setState("CA")
                    .setPropertyStatus(PropertyStatus.for_sale)
                    .setListedDateMinUtcTimeZoneString("2018-02-01T03:49:43Z")
                    .build()
    ),
    /**
     * Here %20 follows the comma, so the location part holds a space that the expected state value
     * does not.
     */
    SEATTLE_CITY_WITH_SINCE_DATE(
            "Move-rdc://www.obdato.com/realestateandhomes-search/Seattle,%20WA/since-2018-02-01T03%3A49%3A43Z",
            new SearchFilterBuilder()
                    .setCity("Seattle")
                    .setState("WA")
                    .setPropertyStatus(PropertyStatus.for_sale)
                    .setListedDateMinUtcTimeZoneString("2018-02-01T03:49:43Z")
                    .build()
    ),
    /**
     * Three comma-separated parts, neighbourhood, city and state, in the same order as the
     * hyphen-and-underscore slug.
     */
    NEIGHBOURHOOD_SEARCH_WITH_SINCE_DATE(
            "Move-rdc://www.obdato.com/realestateandhomes-search/Willow%20Glen,%20San%20Jose,CA/since-2018-02-01T03%3A49%3A43Z",
            new SearchFilterBuilder()
                    .setNeighbourhood("Willow Glen")
                    .setCity("San Jose")
                    .setState("CA")
                    .setPropertyStatus(PropertyStatus.for_sale)
                    .setListedDateMinUtcTimeZoneString("2018-02-01T03:49:43Z")
                    .build()
    ),
    /**
     * A zip path with the since- segment and the same timestamp as the city samples.
     */
    ZIP_SEARCH_WITH_SINCE_DATE(
            "Move-rdc://www.obdato.com/realestateandhomes-search/95125/since-2018-02-01T03%3A49%3A43Z",
            new SearchFilterBuilder()
                .setPostalCode("95125")
                .setPropertyStatus(PropertyStatus.for_sale)
                .setListedDateMinUtcTimeZoneString("2018-02-01T03:49:43Z")
                .build()
    ),
    /**
     * The county is spelled out as Santa Clara County with %20; the expected county name drops the
     * word County.
     */
    COUNTY_SEARCH_WITH_SINCE_DATE(
            "Move-rdc://www.obdato.com/realestateandhomes-search/Santa%20Clara%20County,CA/since-2018-02-01T03%3A49%3A43Z",
            new SearchFilterBuilder()
                    .setCounty("Santa Clara")
                    .setState("CA")
                    .setPropertyStatus(PropertyStatus.for_sale)
                    .setListedDateMinUtcTimeZoneString("2018-02-01T03:49:43Z")
                    .build()
    ),
    // ///////////////////////////
    // Rent
    // ///////////////////////////
    CITY_RENTAL_SEARCH(
        "https://www.obdato.com/homesforrent/San-Jose_CA",
        new SearchFilterBuilder()
            .setCity("San Jose")
            .setState("CA")
            .setPropertyStatus(PropertyStatus.for_rent)
            .build()
    ),
    /**
     * Neighbourhood slug on the rent path, paired with for_rent.
     */
    NEIGHBOURHOOD_RENTAL_SEARCH(
        "https://www.obdato.com/homesforrent/Willow-Glen_San-Jose_CA",
        new SearchFilterBuilder()
            .setNeighbourhood("Willow Glen")
            .setCity("San Jose")
            .setState("CA")
            .setPropertyStatus(PropertyStatus.for_rent)
            .build()
    ),
    /**
     * Zip path on the rent path.
     */
    ZIP_CODE_RENTAL_SEARCH(
        "https://www.obdato.com/homesforrent/94539",
        new SearchFilterBuilder()
            .setPostalCode("94539")
            .setPropertyStatus(PropertyStatus.for_rent)
            .build()
    ),
    /**
     * The apartments section is also paired with for_rent; here for a county slug in Virginia,
     * with the state set after the status.
     */
    COUNTY_RENTAL_SEARCH(
        "https://www.obdato.com/apartments/Bedford-County_VA",
        new SearchFilterBuilder()
            .setCounty("Bedford")
            .setPropertyStatus(PropertyStatus.for_rent)
            .setState("VA")
            .build()
    ),

    /**
     * Rent sorts use rntsby- with their own numbers: 5 here is paired with BEST_MATCH_DESC, while
     * sby-5 on the sale path is OPEN_HOUSE_DESC.
     */
    RENTAL_SORT_BY_FRESHEST_LISTINGS(
        "https://www.obdato.com/homesforrent/San-Jose_CA/rntsby-5",
        new SearchFilterBuilder()
            .setCity("San Jose")
            .setState("CA")
            .setSort(SortStyle.BEST_MATCH_DESC.getParamValue())
            .setPropertyStatus(PropertyStatus.for_rent)
            .build()
    ),

    /**
     * Query form rntsby=5 with pgsize=200; the page size has no part in the filter, which equals
     * the path form's.
     */
    RENTAL_SORT_BY_FRESHEST_LISTINGS_AS_QUERY_PARAM(
        "https://www.obdato.com/homesforrent/San-Jose_CA?rntsby=5&pgsize=200",
        new SearchFilterBuilder()
            .setCity("San Jose")
            .setState("CA")
            .setSort(SortStyle.BEST_MATCH_DESC.getParamValue())
            .setPropertyStatus(PropertyStatus.for_rent)
            .build()
    ),
    /**
     * rntsby-1 is paired with CREATE_DATE_DESC, the sort sby-6 gives on the sale path.
     */
    RENTAL_SORT_BY_NEWEST_LISTINGS(
        "https://www.obdato.com/homesforrent/San-Jose_CA/rntsby-1",
        new SearchFilterBuilder()
            .setCity("San Jose")
            .setState("CA")
            .setSort(SortStyle.CREATE_DATE_DESC.getParamValue())
            .setPropertyStatus(PropertyStatus.for_rent)
            .build()
    ),
    /**
     * The word luxury in place of a number is paired with PRICE_DESC.
     */
    RENTAL_SORT_BY_HIGHEST_PRICE(
        "https://www.obdato.com/homesforrent/San-Jose_CA/luxury",
        new SearchFilterBuilder()
            .setCity("San Jose")
            .setState("CA")
            .setSort(SortStyle.PRICE_DESC.getParamValue())
            .setPropertyStatus(PropertyStatus.for_rent)
            .build()
    ),
    /**
     * The word affordable is paired with PRICE_ASC.
     */
    RENTAL_SORT_BY_LOWEST_PRICE(
        "https://www.obdato.com/homesforrent/San-Jose_CA/affordable",
        new SearchFilterBuilder()
            .setCity("San Jose")
            .setState("CA")
            .setSort(SortStyle.PRICE_ASC.getParamValue())
            .setPropertyStatus(PropertyStatus.for_rent)
            .build()
    ),
    /**
     * rntsby-4 is paired with NUM_PHOTOS_DESC, a sort that has no sale sample.
     */
    RENTAL_SORT_BY_PHOTO_COUNT(
        "https://www.obdato.com/homesforrent/San-Jose_CA/rntsby-4",
        new SearchFilterBuilder()
            .setCity("San Jose")
            .setState("CA")
            .setSort(SortStyle.NUM_PHOTOS_DESC.getParamValue())
            .setPropertyStatus(PropertyStatus.for_rent)
            .build()
    ),
    /**
     * Same url and filter as RENTAL_SORT_BY_PHOTO_COUNT, a duplicate entry in asUrlArray.
     */
    RENTAL_SORT_BY_PHOTO_COUNT_AS_QUERY_PARAM(
        "https://www.obdato.com/homesforrent/San-Jose_CA/rntsby-4",
        new SearchFilterBuilder()
            .setCity("San Jose")
            .setState("CA")
            .setSort(SortStyle.NUM_PHOTOS_DESC.getParamValue())
            .setPropertyStatus(PropertyStatus.for_rent)
            .build()
    ),
    // MARK: Rental: Price
    CITY_RENTAL_SEARCH_WITH_MIN_PRICE(
        "https://www.obdato.com/homesforrent/San-Jose_CA/price-1500-na",
        new SearchFilterBuilder()
            .setCity("San Jose")
            .setState("CA")
            .setPriceMin(1500)
            .setPropertyStatus(PropertyStatus.for_rent)
            .build()
    ),
    /**
     * Rent price maximum only: "na" leaves the minimum unset; monthly amounts use the same
     * price-MIN-MAX shape as sale prices.
     */
    CITY_RENTAL_SEARCH_WITH_MAX_PRICE(
        "https://www.obdato.com/homesforrent/San-Jose_CA/price-na-5000",
        new SearchFilterBuilder()
            .setCity("San Jose")
            .setState("CA")
            .setPriceMax(5000)
            .setPropertyStatus(PropertyStatus.for_rent)
            .build()
    ),
    /**
     * Rent price range with both bounds as integers.
     */
    CITY_RENTAL_SEARCH_WITH_MIN_AND_MAX_PRICE(
        "https://www.obdato.com/homesforrent/San-Jose_CA/price-800-6000",
        new SearchFilterBuilder()
            .setCity("San Jose")
            .setState("CA")
            .setPriceMin(800)
            .setPriceMax(6000)
            .setPropertyStatus(PropertyStatus.for_rent)
            .build()
    ),

    // MARK: Rental: Beds
    CITY_RENTAL_SEARCH_WITH_STUDIO_BEDS(
        "https://www.obdato.com/homesforrent/San-Jose_CA/beds-studio",
        new SearchFilterBuilder()
            .setCity("San Jose")
            .setState("CA")
            .setBedsMin(0)
            .setBedsMax(0)
            .setPropertyStatus(PropertyStatus.for_rent)
            .build()
    ),

    /**
     * Single number as minimum on the rent path; setBedsMax is not called at all, unlike
     * CITY_SEARCH_WITH_1_PLUS_BED, which sets it to null.
     */
    CITY_RENTAL_SEARCH_WITH_3_BEDS(
        "https://www.obdato.com/homesforrent/San-Jose_CA/beds-3",
        new SearchFilterBuilder()
            .setCity("San Jose")
            .setState("CA")
            .setBedsMin(3)
            .setPropertyStatus(PropertyStatus.for_rent)
            .build()
    ),

    /**
     * Rent bed range 1 to 5, the same shape as the sale sample.
     */
    CITY_RENTAL_SEARCH_WITH_1_TO_5_BEDS(
        "https://www.obdato.com/homesforrent/San-Jose_CA/beds-1-5",
        new SearchFilterBuilder()
            .setCity("San Jose")
            .setState("CA")
            .setBedsMin(1)
            .setBedsMax(5)
            .setPropertyStatus(PropertyStatus.for_rent)
            .build()
    ),
    // MARK: Rental: Baths
    ZIP_CODE_RENTAL_SEARCH_WITH_1_BATH(
        "https://www.obdato.com/homesforrent/94539/baths-1",
        new SearchFilterBuilder()
            .setPostalCode("94539")
            .setBathsMin(1)
            .setPropertyStatus(PropertyStatus.for_rent)
            .build()
    ),

    /**
     * Four baths as minimum on a rent neighbourhood slug.
     */
    NEIGHBOURHOOD_RENTAL_SEARCH_WITH_4_BATHS(
        "https://www.obdato.com/homesforrent/Willow-Glen_San-Jose_CA/baths-4",
        new SearchFilterBuilder()
            .setNeighbourhood("Willow Glen")
            .setCity("San Jose")
            .setState("CA")
            .setBathsMin(4)
            .setPropertyStatus(PropertyStatus.for_rent)
            .build()
    ),
    // MARK: Rent Property Features,Property Features, Lot Features, Community Features

    CITY_RENTAL_SEARCH_WITH_SWIMMING_POOL(
        "https://www.obdato.com/homesforrent/San-Jose_CA/with_swimmingpool",
        new SearchFilterBuilder()
            .setCity("San Jose")
            .setState("CA")
            .addPropertyFeature(PropertyFeatureRent.community_pool)
            .setPropertyStatus(PropertyStatus.for_rent)
            .build()
    ),
    /**
     * rf alone is the gym in CITY_RENTAL_SEARCH_WITH_COMMUNITY_GYM, so the leading sp here goes
     * with the pool; the filter adds pool then gym.
     */
    CITY_RENTAL_SEARCH_WITH_SWIMMING_POOL_GYM_FEATURE(
        "https://www.obdato.com/homesforrent/San-Jose_CA/features-sprf",
        new SearchFilterBuilder()
            .setCity("San Jose")
            .setState("CA")
            .addPropertyFeature(PropertyFeatureRent.community_pool)
            .addPropertyFeature(PropertyFeatureRent.community_gym)
            .setPropertyStatus(PropertyStatus.for_rent)
            .build()
    ),
    /**
     * Pool long name on a rent zip path, paired with community_pool.
     */
    ZIP_CODE_RENTAL_SEARCH_WITH_SWIMMING_POOL(
        "https://www.obdato.com/homesforrent/94539/with_swimmingpool",
        new SearchFilterBuilder()
            .setPostalCode("94539")
            .addPropertyFeature(PropertyFeatureRent.community_pool)
            .setPropertyStatus(PropertyStatus.for_rent)
            .build()
    ),
    /**
     * The g1 code that means a garage on the sale path is paired with
     * PropertyFeatureRent.community_parking on the rent path.
     */
    CITY_RENTAL_SEARCH_WITH_1_PLUS_CAR_GARAGES(
        "https://www.obdato.com/homesforrent/San-Jose_CA/features-g1",
        new SearchFilterBuilder()
            .setCity("San Jose")
            .setState("CA")
            .addPropertyFeature(PropertyFeatureRent.community_parking)
            .setPropertyStatus(PropertyStatus.for_rent)
            .build()
    ),
    /**
     * with_centralair on the rent path is paired with PropertyFeatureRent.central_air, a different
     * enum from the sale sample.
     */
    CITY_RENTAL_SEARCH_WITH_CENTRAL_AIR(
        "https://www.obdato.com/homesforrent/San-Jose_CA/with_centralair",
        new SearchFilterBuilder()
            .setCity("San Jose")
            .setState("CA")
            .addPropertyFeature(PropertyFeatureRent.central_air)
            .setPropertyStatus(PropertyStatus.for_rent)
            .build()
    ),
    /**
     * Rent central air on a zip path.
     */
    ZIP_CODE_RENTAL_SEARCH_WITH_CENTRAL_AIR(
        "https://www.obdato.com/homesforrent/94539/with_centralair",
        new SearchFilterBuilder()
            .setPostalCode("94539")
            .addPropertyFeature(PropertyFeatureRent.central_air)
            .setPropertyStatus(PropertyStatus.for_rent)
            .build()
    ),
    /**
     * Lot features are shared between sections: waterfront uses the same LotFeature value on the
     * rent path as on the sale path.
     */
    CITY_RENTAL_SEARCH_WITH_WATER_FRONT(
        "https://www.obdato.com/homesforrent/San-Jose_CA/with_waterfront",
        new SearchFilterBuilder()
            .setCity("San Jose")
            .setState("CA")
            .addLotFeature(LotFeature.waterfront)
            .setPropertyStatus(PropertyStatus.for_rent)
            .build()
    ),
    /**
     * Rent waterfront on a zip path.
     */
    ZIP_CODE_RENTAL_SEARCH_WITH_WATER_FRONT(
        "https://www.obdato.com/homesforrent/94539/with_waterfront",
        new SearchFilterBuilder()
            .setPostalCode("94539")
            .addLotFeature(LotFeature.waterfront)
            .setPropertyStatus(PropertyStatus.for_rent)
            .build()
    ),
    /**
     * Any view on the rent path, the same LotFeature.view as for sale.
     */
    CITY_RENTAL_SEARCH_WITH_ANY_VIEW(
        "https://www.obdato.com/homesforrent/San-Jose_CA/features-vw",
        new SearchFilterBuilder()
            .setCity("San Jose")
            .setState("CA")
            .addLotFeature(LotFeature.view)
            .setPropertyStatus(PropertyStatus.for_rent)
            .build()
    ),
    /**
     * Rent any view on a zip path.
     */
    ZIP_RENTAL_SEARCH_WITH_ANY_VIEW(
        "https://www.obdato.com/homesforrent/94539/features-vw",
        new SearchFilterBuilder()
        .setPostalCode("94539")
            .addLotFeature(LotFeature.view)
            .setPropertyStatus(PropertyStatus.for_rent)
            .build()
    ),
    /**
     * Golf course view on the rent path.
     */
    CITY_RENTAL_SEARCH_WITH_GOLF_COURSE_VIEW(
        "https://www.obdato.com/homesforrent/San-Jose_CA/features-gv",
        new SearchFilterBuilder()
            .setCity("San Jose")
            .setState("CA")
            .addLotFeature(LotFeature.golf_course_view)
            .setPropertyStatus(PropertyStatus.for_rent)
            .build()
    ),
    /**
     * Rent golf course view on a zip path.
     */
    ZIP_CODE_RENTAL_SEARCH_WITH_GOLF_COURSE_VIEW(
        "https://www.obdato.com/homesforrent/94539/features-gv",
        new SearchFilterBuilder()
            .setPostalCode("94539")
            .addLotFeature(LotFeature.golf_course_view)
            .setPropertyStatus(PropertyStatus.for_rent)
            .build()
    ),
    /**
     * Cul-de-sac on the rent path.
     */
    CITY_RENTAL_SEARCH_WITH_CUL_DE_SAC(
        "https://www.obdato.com/homesforrent/San-Jose_CA/features-cu",
        new SearchFilterBuilder()
            .setCity("San Jose")
            .setState("CA")
            .addLotFeature(LotFeature.cul_de_sac)
            .setPropertyStatus(PropertyStatus.for_rent)
            .build()
    ),
    /**
     * Rent cul-de-sac on a zip path.
     */
    ZIP_CODE_RENTAL_SEARCH_WITH_CUL_DE_SAC(
        "https://www.obdato.com/homesforrent/94539/features-cu",
        new SearchFilterBuilder()
            .setPostalCode("94539")
            .addLotFeature(LotFeature.cul_de_sac)
            .setPropertyStatus(PropertyStatus.for_rent)
            .build()
    ),
    /**
     * features-rf is paired with PropertyFeatureRent.community_gym, on the Santa-Clara_CA slug.
     */
    CITY_RENTAL_SEARCH_WITH_COMMUNITY_GYM(
        "https://www.obdato.com/homesforrent/Santa-Clara_CA/features-rf",
        new SearchFilterBuilder()
            .setCity("Santa Clara")
            .setState("CA")
            .addPropertyFeature(PropertyFeatureRent.community_gym)
            .setPropertyStatus(PropertyStatus.for_rent)
            .build()
    ),
    /**
     * Gym on a rent zip path.
     */
    ZIP_CODE_RENTAL_SEARCH_WITH_COMMUNITY_GYM(
        "https://www.obdato.com/homesforrent/94539/features-rf",
        new SearchFilterBuilder()
            .setPostalCode("94539")
            .addPropertyFeature(PropertyFeatureRent.community_gym)
            .setPropertyStatus(PropertyStatus.for_rent)
            .build()
    ),

    /**
     * with_inunitlaundry on the rent path is paired with community_washer_dryer, where the sale
     * path uses washer_dryer.
     */
    CITY_RENTAL_SEARCH_WITH_IN_UNIT_LAUNDRY(
        "https://www.obdato.com/homesforrent/Santa-Clara_CA/with_inunitlaundry",
        new SearchFilterBuilder()
            .setCity("Santa Clara")
            .setState("CA")
            .addPropertyFeature(PropertyFeatureRent.community_washer_dryer)
            .setPropertyStatus(PropertyStatus.for_rent)
            .build()
    ),
    /**
     * Rent in-unit laundry on a zip path.
     */
    ZIP_CODE_RENTAL_SEARCH_WITH_IN_UNIT_LAUNDRY(
        "https://www.obdato.com/homesforrent/94539/with_inunitlaundry",
        new SearchFilterBuilder()
            .setPostalCode("94539")
            .addPropertyFeature(PropertyFeatureRent.community_washer_dryer)
            .setPropertyStatus(PropertyStatus.for_rent)
            .build()
    ),
    /**
     * wd followed by sp: washer-dryer then pool, matching the sp code found in features-sprf.
     */
    CITY_RENTAL_SEARCH_WITH_IN_UNIT_LAUNDRY_POOL(
        "https://www.obdato.com/homesforrent/Santa-Clara_CA/features-wdsp",
        new SearchFilterBuilder()
            .setCity("Santa Clara")
            .setState("CA")
            .addPropertyFeature(PropertyFeatureRent.community_washer_dryer)
            .addPropertyFeature(PropertyFeatureRent.community_pool)
            .setPropertyStatus(PropertyStatus.for_rent)
            .build()
    ),
    /**
     * wd followed by g1: washer-dryer then parking, g1 being the rent parking code.
     */
    ZIP_CODE_RENTAL_SEARCH_WITH_IN_UNIT_LAUNDRY_P_ARKING(
        "https://www.obdato.com/homesforrent/94539/features-wdg1",
        new SearchFilterBuilder()
            .setPostalCode("94539")
            .addPropertyFeature(PropertyFeatureRent.community_washer_dryer)
            .addPropertyFeature(PropertyFeatureRent.community_parking)
            .setPropertyStatus(PropertyStatus.for_rent)
            .build()
    ),
    /**
     * type-apartments is paired with PropertyType.apartment, a rent-only type in these samples.
     */
    CITY_RENTAL_SEARCH_WITH_PROPERTY_TYPE_APARTMENTS(
        "https://www.obdato.com/homesforrent/San-Jose_CA/type-apartments",
        new SearchFilterBuilder()
            .setCity("San Jose")
            .setState("CA")
            .addPropertyType(PropertyType.apartment)
            .setPropertyStatus(PropertyStatus.for_rent)
            .build()
    ),
    /**
     * Single family on the rent path, the same PropertyType as for sale.
     */
    CITY_RENTAL_SEARCH_WITH_PROPERTY_TYPE_SINGLE_FAMILY_HOME(
        "https://www.obdato.com/homesforrent/San-Jose_CA/type-single-family-home",
        new SearchFilterBuilder()
            .setCity("San Jose")
            .setState("CA")
            .addPropertyType(PropertyType.single_family)
            .setPropertyStatus(PropertyStatus.for_rent)
            .build()
    ),
    /**
     * The same condo token as on the sale path is paired with PropertyType.mapi_condo_townhome
     * here, not PropertyType.condo.
     */
    CITY_RENTAL_SEARCH_WITH_PROPERTY_TYPE_CONDO(
        "https://www.obdato.com/homesforrent/San-Jose_CA/type-condo-townhome-row-home-co-op",
        new SearchFilterBuilder()
            .setCity("San Jose")
            .setState("CA")
            .addPropertyType(PropertyType.mapi_condo_townhome)
            .setPropertyStatus(PropertyStatus.for_rent)
            .build()
    ),
    /**
     * type-others is paired with PropertyType.other.
     */
    CITY_RENTAL_SEARCH_WITH_PROPERTY_TYPE_OTHERS(
        "https://www.obdato.com/homesforrent/San-Jose_CA/type-others",
        new SearchFilterBuilder()
            .setCity("San Jose")
            .setState("CA")
            .addPropertyType(PropertyType.other)
            .setPropertyStatus(PropertyStatus.for_rent)
            .build()
    ),
    /**
     * The url lists single-family-home first, while the filter adds apartment first.
     */
    CITY_RENTAL_SEARCH_WITH_PROPERTY_TYPE_APARTMENTS_SINGLE_FAMILY_HOME(
        "https://www.obdato.com/homesforrent/San-Jose_CA/type-single-family-home,apartments",
        new SearchFilterBuilder()
            .setCity("San Jose")
            .setState("CA")
            .addPropertyType(PropertyType.apartment)
            .addPropertyType(PropertyType.single_family)
            .setPropertyStatus(PropertyStatus.for_rent)
            .build()
    ),
    /**
     * The apartments section with the same type and filter as
     * CITY_RENTAL_SEARCH_WITH_PROPERTY_TYPE_OTHERS; both sections are paired with for_rent.
     */
    CITY_APARTMENTS_SEARCH_WITH_PROPERTY_TYPE_OTHERS(
        "https://www.obdato.com/apartments/San-Jose_CA/type-others",
        new SearchFilterBuilder()
            .setCity("San Jose")
            .setState("CA")
            .addPropertyType(PropertyType.other)
            .setPropertyStatus(PropertyStatus.for_rent)
            .build()
    ),
    /**
     * Four rent types in one list; the filter adds them in a different order than the url.
     */
    CITY_RENTAL_SEARCH_WITH_PROPERTY_TYPE_APARTMENTS_SINGLE_FAMILY_HOME_CONDO_OTHERS(
        "https://www.obdato.com/homesforrent/San-Jose_CA/type-single-family-home,condo-townhome-row-home-co-op,apartments,others",
        new SearchFilterBuilder()
            .setCity("San Jose")
            .setState("CA")
            .addPropertyType(PropertyType.apartment)
            .addPropertyType(PropertyType.single_family)
            .addPropertyType(PropertyType.mapi_condo_townhome)
            .addPropertyType(PropertyType.other)
            .setPropertyStatus(PropertyStatus.for_rent)
            .build()
    ),
    /**
     * New York rentals use plain PropertyType values spelled condo, cond_op, coop and townhouse,
     * unlike the sale subtypes spelled scondo, condop, coop and townhome.
     */
    MANHATTAN_CITY_RENTAL_SEARCH_WITH_PROPERTY_TYPE_CONDO(
            "https://www.obdato.com/apartments/Manhattan_NY/type-condo",
            new SearchFilterBuilder()
                    .setCity("Manhattan")
                    .setState("NY")
                    .addPropertyType(PropertyType.condo)
                    .setPropertyStatus(PropertyStatus.for_rent)
                    .setNewYorkExperience(true)
                    .build()
    ),
    /**
     * cond_op, with an underscore, is paired with PropertyType.cond_op.
     */
    MANHATTAN_CITY_RENTAL_SEARCH_WITH_PROPERTY_TYPE_CONDOP(
            "https://www.obdato.com/apartments/Manhattan_NY/type-cond_op",
            new SearchFilterBuilder()
                    .setCity("Manhattan")
                    .setState("NY")
                    .addPropertyType(PropertyType.cond_op)
                    .setPropertyStatus(PropertyStatus.for_rent)
                    .setNewYorkExperience(true)
                    .build()
    ),
    /**
     * coop is paired with PropertyType.coop, not the co_op subtype of the sale samples.
     */
    MANHATTAN_CITY_RENTAL_SEARCH_WITH_PROPERTY_TYPE_COOP(
            "https://www.obdato.com/apartments/Manhattan_NY/type-coop",
            new SearchFilterBuilder()
                    .setCity("Manhattan")
                    .setState("NY")
                    .addPropertyType(PropertyType.coop)
                    .setPropertyStatus(PropertyStatus.for_rent)
                    .setNewYorkExperience(true)
                    .build()
    ),
    /**
     * townhouse is paired with PropertyType.townhome, the reverse spelling of the sale samples.
     */
    MANHATTAN_CITY_RENTAL_SEARCH_WITH_PROPERTY_TYPE_TOWNHOME(
            "https://www.obdato.com/apartments/Manhattan_NY/type-townhouse",
            new SearchFilterBuilder()
                    .setCity("Manhattan")
                    .setState("NY")
                    .addPropertyType(PropertyType.townhome)
                    .setPropertyStatus(PropertyStatus.for_rent)
                    .setNewYorkExperience(true)
                    .build()
    ),
    /**
     * condo and cond_op as plain types.
     */
    MANHATTAN_CITY_RENTAL_SEARCH_WITH_PROPERTY_TYPE_CONDO_CONDOP(
            "https://www.obdato.com/apartments/Manhattan_NY/type-condo,cond_op",
            new SearchFilterBuilder()
                    .setCity("Manhattan")
                    .setState("NY")
                    .addPropertyType(PropertyType.condo)
                    .addPropertyType(PropertyType.cond_op)
                    .setPropertyStatus(PropertyStatus.for_rent)
                    .setNewYorkExperience(true)
                    .build()
    ),
    /**
     * Three plain types; the filter adds coop before cond_op.
     */
    MANHATTAN_CITY_RENTAL_SEARCH_WITH_PROPERTY_TYPE_CONDO_CONDOP_COOP(
            "https://www.obdato.com/apartments/Manhattan_NY/type-condo,cond_op,coop",
            new SearchFilterBuilder()
                    .setCity("Manhattan")
                    .setState("NY")
                    .addPropertyType(PropertyType.condo)
                    .addPropertyType(PropertyType.coop)
                    .addPropertyType(PropertyType.cond_op)
                    .setPropertyStatus(PropertyStatus.for_rent)
                    .setNewYorkExperience(true)
                    .build()
    ),
    /**
     * Four plain types, townhome last as in the url.
     */
    MANHATTAN_CITY_RENTAL_SEARCH_WITH_PROPERTY_TYPE_CONDO_CONDOP_COOP_TOWNHOME(
            "https://www.obdato.com/apartments/Manhattan_NY/type-condo,cond_op,coop,townhouse",
            new SearchFilterBuilder()
                    .setCity("Manhattan")
                    .setState("NY")
                    .addPropertyType(PropertyType.condo)
                    .addPropertyType(PropertyType.coop)
                    .addPropertyType(PropertyType.cond_op)
                    .addPropertyType(PropertyType.townhome)
                    .setPropertyStatus(PropertyStatus.for_rent)
                    .setNewYorkExperience(true)
                    .build()
    ),
    /**
     * cond_op with single family on the apartments path; url and filter both name Manhattan.
     */
    STATEN_ISLAND_CITY_RENTAL_SEARCH_WITH_PROPERTY_TYPE_CONDOP_SINGLE_FAMILY_HOME(
            "https://www.obdato.com/apartments/Manhattan_NY/type-cond_op,single-family-home",
            new SearchFilterBuilder()
                    .setCity("Manhattan")
                    .setState("NY")
                    .addPropertyType(PropertyType.cond_op)
                    .addPropertyType(PropertyType.single_family)
                    .setPropertyStatus(PropertyStatus.for_rent)
                    .setNewYorkExperience(true)
                    .build()
    ),
    /**
     * coop with single family on the apartments path for Manhattan.
     */
    STATEN_ISLAND_CITY_RENTAL_SEARCH_WITH_PROPERTY_TYPE_COOP_AND_SINGLE_FAMILY_HOME(
            "https://www.obdato.com/apartments/Manhattan_NY/type-coopsingle-family-home",
            new SearchFilterBuilder()
                    .setCity("Manhattan")
                    .setState("NY")
                    .addPropertyType(PropertyType.coop)
                    .addPropertyType(PropertyType.single_family)
                    .setPropertyStatus(PropertyStatus.for_rent)
                    .setNewYorkExperience(true)
                    .build()
    ),
    /**
     * Single family on the New York city slug under apartments.
     */
    NY_CITY_RENTAL_SEARCH_WITH_PROPERTY_TYPE_SINGLE_FAMILY_HOME(
            "https://www.obdato.com/apartments/New-York_NY/type-single-family-home",
            new SearchFilterBuilder()
                    .setCity("New York")
                    .setState("NY")
                    .addPropertyType(PropertyType.single_family)
                    .setPropertyStatus(PropertyStatus.for_rent)
                    .setNewYorkExperience(true)
                    .build()
    ),
    /**
     * Four types on the New York County slug; the url lists townhouse third, the filter adds
     * townhome last.
     */
    NEW_YORK_COUNTY_RENTAL_SEARCH_WITH_PROPERTY_TYPE_CONDO_CONDOP_COOP_TOWNHOME(
            "https://www.obdato.com/apartments/New-York-County_NY/type-condo,cond_op,townhouse,coop",
            new SearchFilterBuilder()
                    .setCounty("New York")
                    .setState("NY")
                    .addPropertyType(PropertyType.condo)
                    .addPropertyType(PropertyType.coop)
                    .addPropertyType(PropertyType.cond_op)
                    .addPropertyType(PropertyType.townhome)
                    .setPropertyStatus(PropertyStatus.for_rent)
                    .setNewYorkExperience(true)
                    .build()
    ),
    /**
     * Townhouse alone on the New York County slug.
     */
    NEW_YORK_COUNTY_RENTAL_SEARCH_WITH_PROPERTY_TYPE_TOWNHOME(
            "https://www.obdato.com/apartments/New-York-County_NY/type-townhouse",
            new SearchFilterBuilder()
                    .setCounty("New York")
                    .setState("NY")
                    .addPropertyType(PropertyType.townhome)
                    .setPropertyStatus(PropertyStatus.for_rent)
                    .setNewYorkExperience(true)
                    .build()
    ),
    /**
     * condo and cond_op on the New York County slug.
     */
    NEW_YORK_COUNTY_RENTAL_SEARCH_WITH_PROPERTY_TYPE_CONDO_CONDOP(
            "https://www.obdato.com/apartments/New-York-County_NY/type-condo,cond_op",
            new SearchFilterBuilder()
                    .setCounty("New York")
                    .setState("NY")
                    .addPropertyType(PropertyType.condo)
                    .addPropertyType(PropertyType.cond_op)
                    .setPropertyStatus(PropertyStatus.for_rent)
                    .setNewYorkExperience(true)
                    .build()
    ),
    /**
     * Three types on the New York County slug.
     */
    NEW_YORK_COUNTY_RENTAL_SEARCH_WITH_PROPERTY_TYPE_CONDO_CONDOP_COOP(
            "https://www.obdato.com/apartments/New-York-County_NY/type-condo,cond_op,coop",
            new SearchFilterBuilder()
                    .setCounty("New York")
                    .setState("NY")
                    .addPropertyType(PropertyType.condo)
                    .addPropertyType(PropertyType.coop)
                    .addPropertyType(PropertyType.cond_op)
                    .setPropertyStatus(PropertyStatus.for_rent)
                    .setNewYorkExperience(true)
                    .build()
    ),
    /**
     * cond_op with single family on the Bronx County slug.
     */
    BRONX_COUNTY_RENTAL_SEARCH_WITH_PROPERTY_TYPE_CONDOP_SINGLE_FAMILY_HOME(
            "https://www.obdato.com/apartments/Bronx-County_NY/type-cond_op,single-family-home",
            new SearchFilterBuilder()
                    .setCounty("Bronx")
                    .setState("NY")
                    .addPropertyType(PropertyType.cond_op)
                    .addPropertyType(PropertyType.single_family)
                    .setPropertyStatus(PropertyStatus.for_rent)
                    .setNewYorkExperience(true)
                    .build()
    ),
    /**
     * Single family alone on the Bronx County slug.
     */
    BRONX_COUNTY_RENTAL_SEARCH_WITH_PROPERTY_TYPE_SINGLE_FAMILY_HOME(
            "https://www.obdato.com/apartments/Bronx-County_NY/type-single-family-home",
            new SearchFilterBuilder()
                    .setCounty("Bronx")
                    .setState("NY")
                    .addPropertyType(PropertyType.single_family)
                    .setPropertyStatus(PropertyStatus.for_rent)
                    .setNewYorkExperience(true)
                    .build()
    ),
    /**
     * Five plain types on the Bronx County slug.
     */
    BRONX_COUNTY_RENTAL_SEARCH_WITH_PROPERTY_TYPE_CONDO_CONDOP_COOP_TOWNHOME_AND_SINGLE_FAMILY_HOME(
            "https://www.obdato.com/apartments/Bronx-County_NY/type-condo,cond_op,coop,townhouse,single-family-home",
            new SearchFilterBuilder()
                    .setCounty("Bronx")
                    .setState("NY")
                    .addPropertyType(PropertyType.condo)
                    .addPropertyType(PropertyType.coop)
                    .addPropertyType(PropertyType.cond_op)
                    .addPropertyType(PropertyType.townhome)
                    .addPropertyType(PropertyType.single_family)
                    .setPropertyStatus(PropertyStatus.for_rent)
                    .setNewYorkExperience(true)
                    .build()
    ),
    /**
     * The same five types on the Kings County slug.
     */
    KINGS_COUNTY_RENTAL_SEARCH_WITH_PROPERTY_TYPE_CONDO_CONDOP_COOP_TOWNHOME_AND_SINGLE_FAMILY_HOME(
            "https://www.obdato.com/apartments/Kings-County_NY/type-condo,cond_op,coop,townhouse,single-family-home",
            new SearchFilterBuilder()
                    .setCounty("Kings")
                    .setState("NY")
                    .addPropertyType(PropertyType.condo)
                    .addPropertyType(PropertyType.coop)
                    .addPropertyType(PropertyType.cond_op)
                    .addPropertyType(PropertyType.townhome)
                    .addPropertyType(PropertyType.single_family)
                    .setPropertyStatus(PropertyStatus.for_rent)
                    .setNewYorkExperience(true)
                    .build()
    ),
    /**
     * The same five types on the Queens County slug.
     */
    QUEENS_COUNTY_RENTAL_SEARCH_WITH_PROPERTY_TYPE_CONDO_CONDOP_COOP_TOWNHOME_AND_SINGLE_FAMILY_HOME(
            "https://www.obdato.com/apartments/Queens-County_NY/type-condo,cond_op,coop,townhouse,single-family-home",
            new SearchFilterBuilder()
                    .setCounty("Queens")
                    .setState("NY")
                    .addPropertyType(PropertyType.condo)
                    .addPropertyType(PropertyType.coop)
                    .addPropertyType(PropertyType.cond_op)
                    .addPropertyType(PropertyType.townhome)
                    .addPropertyType(PropertyType.single_family)
                    .setPropertyStatus(PropertyStatus.for_rent)
                    .setNewYorkExperience(true)
                    .build()
    ),
    /**
     * The same five types on the Richmond County slug.
     */
    RICHMOND_COUNTY_RENTAL_SEARCH_WITH_PROPERTY_TYPE_CONDO_CONDOP_COOP_TOWNHOME_AND_SINGLE_FAMILY_HOME(
            "https://www.obdato.com/apartments/Richmond-County_NY/type-condo,cond_op,coop,townhouse,single-family-home",
            new SearchFilterBuilder()
                    .setCounty("Richmond")
                    .setState("NY")
                    .addPropertyType(PropertyType.condo)
                    .addPropertyType(PropertyType.coop)
                    .addPropertyType(PropertyType.cond_op)
                    .addPropertyType(PropertyType.townhome)
                    .addPropertyType(PropertyType.single_family)
                    .setPropertyStatus(PropertyStatus.for_rent)
                    .setNewYorkExperience(true)
                    .build()
    ),
    /**
     * Four types on the Midtown Manhattan neighbourhood slug, under apartments.
     */
    MIDTOWN_MANHATTAN_NEIGHBOURHOOD_RENTAL_SEARCH_WITH_PROPERTY_TYPE_CONDO_CONDOP_COOP_TOWNHOME(
            "https://www.obdato.com/apartments/Midtown-Manhattan_New-York_NY/type-condo,cond_op,coop,townhouse",
            new SearchFilterBuilder()
                    .setNeighbourhood("Midtown Manhattan")
                    .setCity("New York")
                    .setState("NY")
                    .addPropertyType(PropertyType.condo)
                    .addPropertyType(PropertyType.coop)
                    .addPropertyType(PropertyType.cond_op)
                    .addPropertyType(PropertyType.townhome)
                    .setPropertyStatus(PropertyStatus.for_rent)
                    .setNewYorkExperience(true)
                    .build()
    ),
    /**
     * Three types on a zip path, still with the New York flag.
     */
    NEW_YORK_10001_ZIP_CODE_RENTAL_SEARCH(
            "https://www.obdato.com/apartments/10001/type-condo,cond_op,coop",
            new SearchFilterBuilder()
                    .setPostalCode("10001")
                    .addPropertyType(PropertyType.condo)
                    .addPropertyType(PropertyType.coop)
                    .addPropertyType(PropertyType.cond_op)
                    .setPropertyStatus(PropertyStatus.for_rent)
                    .setNewYorkExperience(true)
                    .build()
    ),
    /**
     * Four types on a zip path.
     */
    NEW_YORK_10178_ZIP_CODE_RENTAL_SEARCH(
            "https://www.obdato.com/apartments/10178/type-condo,cond_op,coop,townhouse",
            new SearchFilterBuilder()
                    .setPostalCode("10178")
                    .addPropertyType(PropertyType.condo)
                    .addPropertyType(PropertyType.coop)
                    .addPropertyType(PropertyType.cond_op)
                    .addPropertyType(PropertyType.townhome)
                    .setPropertyStatus(PropertyStatus.for_rent)
                    .setNewYorkExperience(true)
                    .build()
    ),
    /**
     * cond_op with single family on a zip path.
     */
    NEW_YORK_10285_ZIP_CODE_RENTAL_SEARCH(
            "https://www.obdato.com/apartments/10285/type-cond_op,single-family-home",
            new SearchFilterBuilder()
                    .setPostalCode("10285")
                    .addPropertyType(PropertyType.cond_op)
                    .addPropertyType(PropertyType.single_family)
                    .setPropertyStatus(PropertyStatus.for_rent)
                    .setNewYorkExperience(true)
                    .build()
    ),
    /**
     * Three types on a zip path.
     */
    RICHMOND_10314_ZIP_CODE_RENTAL_SEARCH(
            "https://www.obdato.com/apartments/10314/type-condo,cond_op,coop",
            new SearchFilterBuilder()
                    .setPostalCode("10314")
                    .addPropertyType(PropertyType.condo)
                    .addPropertyType(PropertyType.coop)
                    .addPropertyType(PropertyType.cond_op)
                    .setPropertyStatus(PropertyStatus.for_rent)
                    .setNewYorkExperience(true)
                    .build()
    ),
    /**
     * Four types on a zip path.
     */
    BRONX_10470_ZIP_CODE_RENTAL_SEARCH(
            "https://www.obdato.com/apartments/10470/type-condo,cond_op,coop,townhouse",
            new SearchFilterBuilder()
                    .setPostalCode("10470")
                    .addPropertyType(PropertyType.condo)
                    .addPropertyType(PropertyType.coop)
                    .addPropertyType(PropertyType.cond_op)
                    .addPropertyType(PropertyType.townhome)
                    .setPropertyStatus(PropertyStatus.for_rent)
                    .setNewYorkExperience(true)
                    .build()
    ),
    /**
     * cond_op with single family on a zip path.
     */
    QUEENS_11120_ZIP_CODE_RENTAL_SEARCH(
            "https://www.obdato.com/apartments/11120/type-cond_op,single-family-home",
            new SearchFilterBuilder()
                    .setPostalCode("11120")
                    .addPropertyType(PropertyType.cond_op)
                    .addPropertyType(PropertyType.single_family)
                    .setPropertyStatus(PropertyStatus.for_rent)
                    .setNewYorkExperience(true)
                    .build()
    ),
    /**
     * condo alone on a zip path; the sale sample for the same zip uses scondo with two plain
     * types.
     */
    KINGS_11241_ZIP_CODE_RENTAL_SEARCH(
            "https://www.obdato.com/apartments/11241/type-condo",
            new SearchFilterBuilder()
                    .setPostalCode("11241")
                    .addPropertyType(PropertyType.condo)
                    .setPropertyStatus(PropertyStatus.for_rent)
                    .setNewYorkExperience(true)
                    .build()
    ),
    /**
     * with_furnished is paired with NewYorkAmenityFeatureRent.furnished, an amenity that has no
     * sale counterpart here.
     */
    NEW_YORK_10116_ZIP_RENTAL_SEARCH_WITH_FURNISHED_FEATURE(
            "https://www.obdato.com/apartments/10116/with_furnished",
            new SearchFilterBuilder()
                    .setPostalCode("10116")
                    .addNewYorkAmenityRentFeature(NewYorkAmenityFeatureRent.furnished)
                    .setPropertyStatus(PropertyStatus.for_rent)
                    .setNewYorkExperience(true)
                    .build()
    ),

    /**
     * with_dishwasher on the rent path is paired with NewYorkAmenityFeatureRent.dishwasher, a
     * different enum from the sale amenity.
     */
    NY_CITY_RENTAL_SEARCH_WITH_DISHWASHER_FEATURE(
            "https://www.obdato.com/apartments/New-York_NY/with_dishwasher",
            new SearchFilterBuilder()
                    .setCity("New York")
                    .setState("NY")
                    .addNewYorkAmenityRentFeature(NewYorkAmenityFeatureRent.dishwasher)
                    .setPropertyStatus(PropertyStatus.for_rent)
                    .setNewYorkExperience(true)
                    .build()
    ),

    /**
     * with_buildinglaundry on the rent path is paired with the rent amenity laundry_room.
     */
    NY_CITY_RENTAL_SEARCH_WITH_BUILDING_LAUNDRY_FEATURE(
            "https://www.obdato.com/apartments/New-York_NY/with_buildinglaundry",
            new SearchFilterBuilder()
                    .setCity("New York")
                    .setState("NY")
                    .addNewYorkAmenityRentFeature(NewYorkAmenityFeatureRent.laundry_room)
                    .setPropertyStatus(PropertyStatus.for_rent)
                    .setNewYorkExperience(true)
                    .build()
    ),
    /**
     * features-nf is paired with community_no_fee.
     */
    MANHATTAN_CITY_RENTAL_SEARCH_WITH_NO_FEE(
            "https://www.obdato.com/apartments/Manhattan_NY/features-nf",
            new SearchFilterBuilder()
                    .setCity("Manhattan")
                    .setState("NY")
                    .addNewYorkAmenityRentFeature(NewYorkAmenityFeatureRent.community_no_fee)
                    .setPropertyStatus(PropertyStatus.for_rent)
                    .setNewYorkExperience(true)
                    .build()
    ),
    /**
     * nf then lr: no fee, then building laundry.
     */
    NY_CITY_RENTAL_SEARCH_WITH_BUILDING_LAUNDRY_WITH_NO_FEE_FEATURES(
            "https://www.obdato.com/apartments/New-York_NY/features-nflr",
            new SearchFilterBuilder()
                    .setCity("New York")
                    .setState("NY")
                    .addNewYorkAmenityRentFeature(NewYorkAmenityFeatureRent.community_no_fee)
                    .addNewYorkAmenityRentFeature(NewYorkAmenityFeatureRent.laundry_room)
                    .setPropertyStatus(PropertyStatus.for_rent)
                    .setNewYorkExperience(true)
                    .build()
    ),
    /**
     * fu, dw and nf together; the filter adds no fee first, the reverse of the url order.
     */
    MANHATTAN_CITY_RENTAL_SEARCH_WITH_FURNISHED_DISHWASHER_NO_FEE(
            "https://www.obdato.com/apartments/Manhattan_NY/features-fudwnf",
            new SearchFilterBuilder()
                    .setCity("Manhattan")
                    .setState("NY")
                    .addNewYorkAmenityRentFeature(NewYorkAmenityFeatureRent.community_no_fee)
                    .addNewYorkAmenityRentFeature(NewYorkAmenityFeatureRent.furnished)
                    .addNewYorkAmenityRentFeature(NewYorkAmenityFeatureRent.dishwasher)
                    .setPropertyStatus(PropertyStatus.for_rent)
                    .setNewYorkExperience(true)
                    .build()
    ),
    /**
     * Six amenities in one segment; the filter adds no fee first, though nf sits near the end of
     * the code.
     */
    MANHATTAN_CITY_RENTAL_SEARCH_WITHDMELDWFUNFOS_AMENITIES(
            "https://www.obdato.com/apartments/Manhattan_NY/features-dmeldwfunfos",
            new SearchFilterBuilder()
                    .setCity("Manhattan")
                    .setState("NY")
                    .addNewYorkAmenityRentFeature(NewYorkAmenityFeatureRent.community_no_fee)
                    .addNewYorkAmenityRentFeature(NewYorkAmenityFeatureRent.community_doorman)
                    .addNewYorkAmenityRentFeature(NewYorkAmenityFeatureRent.community_elevator)
                    .addNewYorkAmenityRentFeature(NewYorkAmenityFeatureRent.dishwasher)
                    .addNewYorkAmenityRentFeature(NewYorkAmenityFeatureRent.furnished)
                    .addNewYorkAmenityRentFeature(NewYorkAmenityFeatureRent.community_outdoor_space)
                    .setPropertyStatus(PropertyStatus.for_rent)
                    .setNewYorkExperience(true)
                    .build()
    ),
    /**
     * The previous six with lr appended, adding the laundry room amenity.
     */
    MANHATTAN_CITY_RENTAL_SEARCH_WITHDMELDWFUNFOSLR_AMENITIES(
            "https://www.obdato.com/apartments/Manhattan_NY/features-dmeldwfunfoslr",
            new SearchFilterBuilder()
                    .setCity("Manhattan")
                    .setState("NY")
                    .addNewYorkAmenityRentFeature(NewYorkAmenityFeatureRent.community_no_fee)
                    .addNewYorkAmenityRentFeature(NewYorkAmenityFeatureRent.community_doorman)
                    .addNewYorkAmenityRentFeature(NewYorkAmenityFeatureRent.community_elevator)
                    .addNewYorkAmenityRentFeature(NewYorkAmenityFeatureRent.dishwasher)
                    .addNewYorkAmenityRentFeature(NewYorkAmenityFeatureRent.furnished)
                    .addNewYorkAmenityRentFeature(NewYorkAmenityFeatureRent.community_outdoor_space)
                    .addNewYorkAmenityRentFeature(NewYorkAmenityFeatureRent.laundry_room)
                    .setPropertyStatus(PropertyStatus.for_rent)
                    .setNewYorkExperience(true)
                    .build()
    ),
    /**
     * pets-1 is paired with the cats-allowed flag alone.
     */
    CITY_RENTAL_SEARCH_WITH_PET_POLICY_CATS_ALLOWED(
        "https://www.obdato.com/homesforrent/San-Jose_CA/pets-1",
        new SearchFilterBuilder()
            .setCity("San Jose")
            .setState("CA")
            .setAllowsCats(true)
            .setPropertyStatus(PropertyStatus.for_rent)
            .build()
    ),
    /**
     * pets-2 is paired with the dogs-allowed flag alone.
     */
    CITY_RENTAL_SEARCH_WITH_PET_POLICY_DOGS_ALLOWED(
        "https://www.obdato.com/homesforrent/San-Jose_CA/pets-2",
        new SearchFilterBuilder()
            .setCity("San Jose")
            .setState("CA")
            .setAllowsDogs(true)
            .setPropertyStatus(PropertyStatus.for_rent)
            .build()
    ),
    /**
     * pets-3 is paired with both cats and dogs allowed.
     */
    CITY_RENTAL_SEARCH_WITH_PET_POLICY_CATS_ALLOWED_DOGS_ALLOWED(
        "https://www.obdato.com/homesforrent/San-Jose_CA/pets-3",
        new SearchFilterBuilder()
            .setCity("San Jose")
            .setState("CA")
            .setAllowsCats(true)
            .setAllowsDogs(true)
            .setPropertyStatus(PropertyStatus.for_rent)
            .build()
    ),
    /**
     * with_petsallowed on the rent path gives the same two flags as pets-3, not the sale property
     * feature pets_allowed.
     */
    CITY_RENTAL_SEARCH_WITH_PET_POLICY_CATS_ALLOWED_DOGS_ALLOWED_WITH_LONG_NAME(
        "https://www.obdato.com/homesforrent/San-Jose_CA/with_petsallowed",
        new SearchFilterBuilder()
            .setCity("San Jose")
            .setState("CA")
            .setAllowsCats(true)
            .setAllowsDogs(true)
            .setPropertyStatus(PropertyStatus.for_rent)
            .build()
    ),
    /**
     * pets-8 is paired with the no-pet-policy flag.
     */
    CITY_RENTAL_SEARCH_WITH_NO_PET_POLICY(
        "https://www.obdato.com/homesforrent/San-Jose_CA/pets-8",
        new SearchFilterBuilder()
            .setCity("San Jose")
            .setState("CA")
            .setNoPetPolicy(true)
            .setPropertyStatus(PropertyStatus.for_rent)
            .build()
    ),
    /**
     * pets-4 is paired with the no-pets-allowed flag, separate from no-pet-policy.
     */
    CITY_RENTAL_SEARCH_WITH_NO_PETS_ALLOWED(
        "https://www.obdato.com/homesforrent/San-Jose_CA/pets-4",
        new SearchFilterBuilder()
            .setCity("San Jose")
            .setState("CA")
            .setNoPetsAllowed(true)
            .setPropertyStatus(PropertyStatus.for_rent)
            .build()
    ),

    /**
     * A gclid query parameter that the expected filter does not reflect: only city, state and
     * for_sale are set.
     */
    GCLIDURL_TEST(
            "https://www.obdato.com/realestateandhomes-search/San-Francisco_CA?gclid=digan-gclid-mand-test-44444444",
            new SearchFilterBuilder()
                    .setCity("San Francisco")
                    .setState("CA")
                    .setPropertyStatus(PropertyStatus.for_sale)
                    .build()
    ),
    /**
     * Listing-detail url whose searchpath query parameter carries a percent-encoded search path;
     * the filter takes the city and state from it and sets for_sale, with no sort.
     */
    QUERY_STRING_MODE(
            "https://www.obdato.com/realestateandhomes-detail/M2373701150?searchpath=realestateandhomes-search%2FSeattle_WA%2Fsby-8%2F",
            new SearchFilterBuilder()
                    .setCity("Seattle")
                    .setState("WA")
                    .setPropertyStatus(PropertyStatus.for_sale)
                    .build()
    ),


    /**
     * New York sale types mixing three plain types and two subtypes; the filter adds the types
     * first, whereas the url puts scondo and coop last.
     */
    MANHATTAN_NY_WITH_TYPES_SUB_TYPES(
            "https://www.obdato.com/realestateandhomes-search/Manhattan_NY/type-farms-ranches,single-family-home,mfd-mobile-home,scondo,coop",
            new SearchFilterBuilder()
                    .setCity("Manhattan")
                    .setState("NY")
                    .addPropertyType(PropertyType.single_family)
                    .addPropertyType(PropertyType.mobile)
                    .addPropertyType(PropertyType.farm)
                    .setPropertyStatus(PropertyStatus.for_sale)
                    .addPropertySubType(PropertySubType.condo)
                    .addPropertySubType(PropertySubType.co_op)
                    .setNewYorkExperience(true)
                    .build()
    ),

    // SUGGESTIONS / QUERY COMBINATIONS:

    ADDRESS_SEARCH(
        "https://www.obdato.com/realestateandhomes-detail/M2373701150?searchpath=realestateandhomes-search%2FSeattle_WA%2Fsby-8%2F/no-prop-status",
        new SearchFilterBuilder()
            .setCity("Seattle")
            .setState("WA")
            .setPropertyStatus(null)
            .build()
    ),
    /**
     * Building units on the sale path: the street parameter goes to setStreet, while building_name
     * and features_to_disable have no part in the filter; the flag is false.
     */
    FOR_SALE_UNITS_SEARCH_IN_A_BUILDING(
        "https://www.obdato.com/realestateandhomes-search/New-York_NY?street=75%20wall%20st&building_name=Rector%20Place&features_to_disable=refine_search",
        new SearchFilterBuilder()
            .setPropertyStatus(PropertyStatus.for_sale)
            .setCity("New York")
            .setState("NY")
            .setStreet("75 wall st")
            .setNewYorkExperience(true)
            .build(),
        false
    ),
    /**
     * Building units on the sold-prices path, paired with not_for_sale plus the recently-sold
     * flag.
     */
    RECENTLY_SOLD_UNITS_SEARCH_IN_A_BUILDING(
        "https://www.obdato.com/soldhomeprices/New-York_NY?street=75%20wall%20st&building_name=Rector%20Place&features_to_disable=refine_search",
        new SearchFilterBuilder()
            .setPropertyStatus(PropertyStatus.not_for_sale)
            .setIsRecentlySold(true)
            .setCity("New York")
            .setState("NY")
            .setStreet("75 wall st")
            .setNewYorkExperience(true)
            .build(),
        false
    ),

    /**
     * Building units on the rent path, paired with for_rent.
     */
    FOR_RENT_UNITS_SEARCH_IN_A_BUILDING(
        "https://www.obdato.com/homesforrent/New-York_NY?street=75%20wall%20st&building_name=Rector%20Place&features_to_disable=refine_search",
        new SearchFilterBuilder()
            .setPropertyStatus(PropertyStatus.for_rent)
            .setCity("New York")
            .setState("NY")
            .setStreet("75 wall st")
            .setNewYorkExperience(true)
            .build(),
        false
    ),

    /**
     * Building units on the property-record path; it carries for_building=true instead of
     * features_to_disable, and the recently-sold flag is set false.
     */
    OFF_MARKET_UNITS_SEARCH_IN_A_BUILDING(
        "https://www.obdato.com/propertyrecord-search/New-York_NY?street=75%20wall%20st&building_name=Rector%20Place&for_building=true",
        new SearchFilterBuilder()
            .setPropertyStatus(PropertyStatus.not_for_sale)
            .setIsRecentlySold(false)
            .setCity("New York")
            .setState("NY")
            .setStreet("75 wall st")
            .setNewYorkExperience(true)
            .build(),
        false
    ),
    /**
     * Only a saved_search_id query parameter, paired with a filter holding just that id as a
     * string: no status or location.
     */
    SRP_BY_SEARCH_ID(
        "https://www.obdato.com/realestateandhomes-search?saved_search_id=123",
        new SearchFilterBuilder()
            .setSavedSearchId("123")
            .build(),
        false
    ),
    /**
     * Custom-scheme url with a percent-encoded points- segment; the filter gets the same
     * four-point ring unescaped through GeoPolygon.fromString.
     */
    SRP_POLYGON_SEARCH(
            "move-rdc://www.obdato.com/realestateandhomes-search/points-%28%2833.1753%2C-96.91192%29%2C%2833.1753%2C-96.38285%29%2C%2832.45297%2C-96.38285%29%2C%2832.45297%2C-96.91192%29%29",
            new SearchFilterBuilder()
                    .setPolygons(GeoPolygon.fromString("((33.1753,-96.91192),(33.1753,-96.38285),(32.45297,-96.38285),(32.45297,-96.91192))"))
                    .build(),
            false
    ),
    /**
     * The same polygon with beds-2 before it in the path, adding a bed minimum of 2.
     */
    SRP_POLYGON_SEARCH_WITH_2_BED(
            "move-rdc://www.obdato.com/realestateandhomes-search/beds-2/points-%28%2833.1753%2C-96.91192%29%2C%2833.1753%2C-96.38285%29%2C%2832.45297%2C-96.38285%29%2C%2832.45297%2C-96.91192%29%29",
            new SearchFilterBuilder()
                    .setPolygons(GeoPolygon.fromString("((33.1753,-96.91192),(33.1753,-96.38285),(32.45297,-96.38285),(32.45297,-96.91192))"))
                    .setBedsMin(2)
                    .build(),
            false
    ),

    /**
     * The cid value holds braces, which are not legal unescaped characters in a URI, so
     * java.net.URI would reject the string. The expected filter is built with no setters at all.
     */
    UNSAFE_REFERRER_ID(
            "https://www.obdato.com/realestateandhomes-search/Florida?cid={ifmobile:sem_google_mobile_FL}{ifnotmobile:sem_google_desktop_FL}",
            new SearchFilterBuilder()
                    .build(),
            false
    ),
    /**
     * Ends the constant list; Java allows the trailing comma before it, so new samples can be
     * appended above without touching this line.
     */
    ;

    /**
     * The link as written, scheme included; case and percent-encoding are kept exactly, such as
     * the capital M in the since-date scheme.
     */
    public final String url;
    /**
     * Built once per constant during class initialization and shared by every reader.
     */
    public final SearchFilter expectedFilter;
    /**
     * True for every constant made through the two-argument constructor; the eight constants that
     * pass false are the building, saved-search, polygon and cid samples.
     */
    public final boolean checkFullyUnderstandable;

    /**
     * Default for most samples: the flag is set true, so a constant without a third argument
     * counts as fully understandable.
     */
    SampleDeepLinks(String url, SearchFilter expectedFilter) {
        this.url = url;
        this.expectedFilter = expectedFilter;
        checkFullyUnderstandable = true;
    }

    /**
     * The result follows the order the constants are declared in, so urls[i] is the url of the i-th
     * constant. Duplicate urls are kept, and a new array is built on every call.
     */
    public static String[] asUrlArray() {
        // values() returns a new copy of the constants array on every call, so this loop reads its
        // own array.
        SampleDeepLinks[] links = SampleDeepLinks.values();
        String[] urls = new String[links.length];
        // Index-aligned copy: the i-th url belongs to the i-th constant, so values()[i] gives the
        // sample a url came from.
        for (int i = 0; i < links.length; i++) {
            urls[i] = links[i].url;
        }
        return urls;
    }

    /**
     * End of the open-house window for the shw-oh samples. It is called from constant arguments,
     * which run before the enum's own static fields are set, so it must not read any of them.
     */
    public static Date getMaximumOpenHouseDate() {
        return OpenHouse.getSearchEndDate();
    }

    /**
     * Start of the open-house window, the midnight-morning value in the local time zone from
     * DateUtils; like the end date it is read when the shw-oh constants are built, not when a
     * sample is checked.
     */
    public static Date getMinimumOpenHouseDate() {
        return DateUtils.CreateDate.getMidnightMorningLocalTimeZone();
    }

    /**
     * Lets a sample state the fully-understandable flag itself; otherwise the same as the
     * two-argument constructor.
     */
    SampleDeepLinks(String url, SearchFilter expectedFilter, boolean checkFullyUnderstandable) {
        this.url = url;
        this.expectedFilter = expectedFilter;
        this.checkFullyUnderstandable = checkFullyUnderstandable;
    }

    /**
     * Named pieces of the sample strings: the two url prefixes, whole urls built from them or
     * written out, path tails, and location, state, zip and time values.
     */
    private static class Constants {
        /**
         * Base for the concatenated constants below; it ends in a slash, so the appended paths
         * start without one.
         */
        static final String HTTPS_WWW_REALTOR_COM = "https://www.obdato.com/";
        /**
         * The custom scheme in lowercase, as written in the polygon samples.
         */
        static final String MOVE_RDC_WWW_REALTOR_COM = "move-rdc://www.obdato.com/";
        /**
         * The https prefix plus a zip path with the doorman long name; same text as the url of
         * NEW_YORK_10116_ZIP_SEARCH_WITH_DOORMAN_FEATURE.
         */
        static final String REALESTATEANDHOMES_SEARCH_10116_WITH_DOORMAN = HTTPS_WWW_REALTOR_COM + "realestateandhomes-search/10116/with_doorman";
        /**
         * A bare comma list without the type- prefix, spelled townhouse as on the rent paths.
         */
        static final String COOP_TOWNHOUSE_SINGLE_FAMILY_HOME = "coop,townhouse,single-family-home";
        /**
         * A comma list with townhome, the sale spelling, followed by three plain types.
         */
        static final String COOP_TOWNHOME_SINGLE_FAMILY_HOME_MFD_MOBILE_HOME_MULTI_FAMILY_HOME = "coop,townhome,single-family-home,mfd-mobile-home,multi-family-home";
        /**
         * Same text as the url of RICMOND_10314_ZIP_CODE_SEARCH.
         */
        static final String REALESTATEANDHOMES_SEARCH_10314_TYPE_SCONDO_CONDOP_COOP =
                HTTPS_WWW_REALTOR_COM + "realestateandhomes-search/10314/type-scondo,condop,coop";
        /**
         * Same text as the url of RICHMOND_10314_ZIP_CODE_RENTAL_SEARCH, with the rent spellings
         * of the same types.
         */
        static final String APARTMENTS_10314_TYPE_CONDO_COND_OP_COOP = HTTPS_WWW_REALTOR_COM +
                "apartments/10314/type-condo,cond_op,coop";
        /**
         * Same text as the url of BRONX_10470_ZIP_CODE_SEARCH.
         */
        static final String REALESTATEANDHOMES_SEARCH_10470_TYPE_SCONDO_CONDOP_COOP_TOWNHOME =
                HTTPS_WWW_REALTOR_COM + "realestateandhomes-search/10470/type-scondo,condop,coop,townhome";
        /**
         * Same text as the url of BRONX_10470_ZIP_CODE_RENTAL_SEARCH.
         */
        static final String APARTMENTS_10470_TYPE_CONDO_COND_OP_COOP_TOWNHOUSE =
                HTTPS_WWW_REALTOR_COM + "apartments/10470/type-condo,cond_op,coop,townhouse";
        /**
         * Same text as the url of NEW_YORK_10178_ZIP_CODE_SEARCH.
         */
        static final String REALESTATEANDHOMES_SEARCH_10178_TYPE_SCONDO_CONDOP_COOP_TOWNHOME =
                HTTPS_WWW_REALTOR_COM + "realestateandhomes-search/10178/type-scondo,condop,coop,townhome";
        /**
         * Same text as the url of NEW_YORK_10178_ZIP_CODE_RENTAL_SEARCH.
         */
        static final String APARTMENTS_10178_TYPE_CONDO_COND_OP_COOP_TOWNHOUSE =
                HTTPS_WWW_REALTOR_COM + "apartments/10178/type-condo,cond_op,coop,townhouse";
        /**
         * Same text as the url of NEW_YORK_10001_ZIP_CODE_RENTAL_SEARCH.
         */
        static final String APARTMENTS_10001_TYPE_CONDO_COND_OP_COOP = HTTPS_WWW_REALTOR_COM + "apartments/10001/type-condo,cond_op,coop";
        /**
         * Same text as the url of NEW_YORK_10001_ZIP_CODE_SEARCH.
         */
        static final String REALESTATEANDHOMES_SEARCH_10001_TYPE_SCONDO_CONDOP_COOP =
                HTTPS_WWW_REALTOR_COM + "realestateandhomes-search/10001/type-scondo,condop,coop";
        /**
         * Same text as the url of NEW_YORK_10285_ZIP_CODE_RENTAL_SEARCH.
         */
        static final String APARTMENTS_10285_TYPE_COND_OP_SINGLE_FAMILY_HOME =
                HTTPS_WWW_REALTOR_COM + "apartments/10285/type-cond_op,single-family-home";
        /**
         * Same text as the url of NEW_YORK_10285_ZIP_CODE_SEARCH.
         */
        static final String REALESTATEANDHOMES_SEARCH_10285_TYPE_CONDOP_SINGLE_FAMILY_HOME =
                HTTPS_WWW_REALTOR_COM + "realestateandhomes-search/10285/type-condop,single-family-home";
        /**
         * Same text as the url of QUEENS_11120_ZIP_CODE_SEARCH.
         */
        static final String REALESTATEANDHOMES_SEARCH_11120_TYPE_CONDOP_SINGLE_FAMILY_HOME =
                HTTPS_WWW_REALTOR_COM + "realestateandhomes-search/11120/type-condop,single-family-home";
        /**
         * The postal code alone, as setPostalCode receives it, with no path around it.
         */
        static final String POSTAL_CODE_10116 = "10116";
        /**
         * County name without the County suffix, as setCounty receives it in COUNTY_RENTAL_SEARCH.
         */
        static final String COUNTY_BEDFORD = "Bedford";
        /**
         * County name as the Bronx County samples pass it to setCounty.
         */
        static final String COUNTY_BRONX = "Bronx";
        /**
         * County name as the Kings County samples pass it.
         */
        static final String COUNTY_KINGS = "Kings";
        /**
         * County name as the Queens County samples pass it.
         */
        static final String COUNTY_QUEENS = "Queens";
        /**
         * County name as the Richmond County samples pass it.
         */
        static final String COUNTY_RICHMOND = "Richmond";
        /**
         * Same text as the url of CITY_RENTAL_SEARCH_WITH_PROPERTY_TYPE_SINGLE_FAMILY_HOME.
         */
        static final String HOMESFORRENT_SAN_JOSE_CA_TYPE_SINGLE_FAMILY_HOME = HTTPS_WWW_REALTOR_COM +
                "homesforrent/San-Jose_CA/type-single-family-home";
        /**
         * Same text as the url of CITY_RENTAL_SEARCH_WITH_CENTRAL_AIR.
         */
        static final String HOMESFORRENT_SAN_JOSE_CA_WITH_CENTRALAIR = HTTPS_WWW_REALTOR_COM + "homesforrent/San-Jose_CA/with_centralair";
        /**
         * Same text as the url of CITY_RENTAL_SEARCH_WITH_WATER_FRONT.
         */
        static final String HOMESFORRENT_SAN_JOSE_CA_WITH_WATERFRONT = HTTPS_WWW_REALTOR_COM + "homesforrent/San-Jose_CA/with_waterfront";
        /**
         * Same text as the url of CITY_RENTAL_SEARCH_WITH_SWIMMING_POOL.
         */
        static final String HOMESFORRENT_SAN_JOSE_CA_WITH_SWIMMINGPOOL = HTTPS_WWW_REALTOR_COM + "homesforrent/San-Jose_CA/with_swimmingpool";
        /**
         * Same text as the url of CITY_RENTAL_SEARCH_WITH_PROPERTY_TYPE_OTHERS.
         */
        static final String HOMESFORRENT_SAN_JOSE_CA_TYPE_OTHERS = HTTPS_WWW_REALTOR_COM + "homesforrent/San-Jose_CA/type-others";
        /**
         * Same text as the url of DEFAULT_PROPERTY_RECORD.
         */
        static final String PROPERTYRECORD_SEARCH_SAN_JOSE_CA = HTTPS_WWW_REALTOR_COM + "propertyrecord-search/San-Jose_CA";
        /**
         * Same text as the url of RENTAL_SORT_BY_FRESHEST_LISTINGS.
         */
        static final String HOMESFORRENT_SAN_JOSE_CA_RNTSBY_5 = HTTPS_WWW_REALTOR_COM + "homesforrent/San-Jose_CA/rntsby-5";
        /**
         * The listing-detail path that QUERY_STRING_MODE and ADDRESS_SEARCH share before their
         * query strings.
         */
        static final String REALESTATEANDHOMES_DETAIL_M2373701150 = HTTPS_WWW_REALTOR_COM + "realestateandhomes-detail/M2373701150";
        /**
         * Same text as the url of both photo-count rent sort samples.
         */
        static final String HOMESFORRENT_SAN_JOSE_CA_RNTSBY_4 = HTTPS_WWW_REALTOR_COM + "homesforrent/San-Jose_CA/rntsby-4";
        /**
         * Same text as the url of RENTAL_SORT_BY_NEWEST_LISTINGS.
         */
        static final String HOMESFORRENT_SAN_JOSE_CA_RNTSBY_1 = HTTPS_WWW_REALTOR_COM + "homesforrent/San-Jose_CA/rntsby-1";
        /**
         * Same text as the url of CITY_RENTAL_SEARCH_WITH_1_TO_5_BEDS, split over two lines in the
         * source.
         */
        static final String HOMESFORRENT_SAN_JOSE_CA_BEDS_1_5 = HTTPS_WWW_REALTOR_COM +
                "homesforrent/San-Jose_CA/beds-1-5";
        /**
         * Same text as the url of RENTAL_SORT_BY_LOWEST_PRICE.
         */
        static final String HOMESFORRENT_SAN_JOSE_CA_AFFORDABLE =
                HTTPS_WWW_REALTOR_COM + "homesforrent/San-Jose_CA/affordable";
        /**
         * Same text as the url of RENTAL_SORT_BY_HIGHEST_PRICE.
         */
        static final String HOMESFORRENT_SAN_JOSE_CA_LUXURY = HTTPS_WWW_REALTOR_COM + "homesforrent/San-Jose_CA/luxury";
        /**
         * Same text as the url of both DEFAULT_FOR_RENT and CITY_RENTAL_SEARCH.
         */
        static final String HOMESFORRENT_SAN_JOSE_CA = HTTPS_WWW_REALTOR_COM + "homesforrent/San-Jose_CA";
        /**
         * Same text as the url of CITY_RENTAL_SEARCH_WITH_STUDIO_BEDS.
         */
        static final String HOMESFORRENT_SAN_JOSE_CA_BEDS_STUDIO = HTTPS_WWW_REALTOR_COM + "homesforrent/San-Jose_CA/beds-studio";
        /**
         * Same text as the url of CITY_RENTAL_SEARCH_WITH_3_BEDS.
         */
        static final String HOMESFORRENT_SAN_JOSE_CA_BEDS_3 = HTTPS_WWW_REALTOR_COM + "homesforrent/San-Jose_CA/beds-3";
        /**
         * The custom scheme with a capital M plus the sale section and a trailing slash, the start
         * of every since-date url; it differs in case from the lowercase prefix above.
         */
        static final String MOVE_RDC_WWW_REALTOR_COM_REALESTATEANDHOMES_SEARCH = "Move-rdc://www.obdato.com/realestateandhomes-search/";
        /**
         * Appending SINCE_2018_02_01 to this gives the url of COUNTY_SEARCH_WITH_SINCE_DATE.
         */
        static final String MOVE_RDC_WWW_REALTOR_COM_REALESTATEANDHOMES_SEARCH_SANTA_20_CLARA_20_COUNTY_CA =
                MOVE_RDC_WWW_REALTOR_COM_REALESTATEANDHOMES_SEARCH + "Santa%20Clara%20County,CA/";
        /**
         * Same text as the url of CITY_RENTAL_SEARCH_WITH_MIN_AND_MAX_PRICE.
         */
        static final String HOMESFORRENT_SAN_JOSE_CA_PRICE_800_6000 = HTTPS_WWW_REALTOR_COM + "homesforrent/San-Jose_CA/price-800-6000";
        /**
         * Same text as the url of CITY_RENTAL_SEARCH_WITH_MAX_PRICE.
         */
        static final String HOMESFORRENT_SAN_JOSE_CA_PRICE_NA_5000 = HTTPS_WWW_REALTOR_COM + "homesforrent/San-Jose_CA/price-na-5000";
        /**
         * Same text as the url of CITY_RENTAL_SEARCH_WITH_MIN_PRICE.
         */
        static final String HOMESFORRENT_SAN_JOSE_CA_PRICE_1500_NA = HTTPS_WWW_REALTOR_COM + "homesforrent/San-Jose_CA/price-1500-na";
        /**
         * Same text as the url of NEW_YORK_10116_ZIP_CODE_SEARCH.
         */
        static final String REALESTATEANDHOMES_SEARCH_10116_TYPE_SCONDO_MFD_MOBILE_HOME_FARMS_RANCHES =
                HTTPS_WWW_REALTOR_COM + "realestateandhomes-search/10116/type-scondo,mfd-mobile-home,farms-ranches";
        /**
         * Same text as the url of KINGS_11241_ZIP_CODE_RENTAL_SEARCH.
         */
        static final String APARTMENTS_11241_TYPE_CONDO = HTTPS_WWW_REALTOR_COM + "apartments/11241/type-condo";
        /**
         * Same text as the url of KINGS_11241_ZIP_CODE_SEARCH.
         */
        static final String REALESTATEANDHOMES_SEARCH_11241_TYPE_SCONDO_MFD_MOBILE_HOME_FARMS_RANCHES =
                HTTPS_WWW_REALTOR_COM + "realestateandhomes-search/11241/type-scondo,mfd-mobile-home,farms-ranches";
        /**
         * Same text as the url of COUNTY_RENTAL_SEARCH.
         */
        static final String APARTMENTS_BEDFORD_COUNTY_VA = HTTPS_WWW_REALTOR_COM + "apartments/Bedford-County_VA";
        /**
         * Same text as the url of CITY_APARTMENTS_SEARCH_WITH_PROPERTY_TYPE_OTHERS.
         */
        static final String APARTMENTS_SAN_JOSE_CA_TYPE_OTHERS = HTTPS_WWW_REALTOR_COM + "apartments/San-Jose_CA/type-others";
        /**
         * Same text as the url of NEW_YORK_10116_ZIP_RENTAL_SEARCH_WITH_FURNISHED_FEATURE.
         */
        static final String APARTMENTS_10116_WITH_FURNISHED = HTTPS_WWW_REALTOR_COM + "apartments/10116/with_furnished";
        /**
         * Same text as the url of
         * NEW_YORK_COUNTY_RENTAL_SEARCH_WITH_PROPERTY_TYPE_CONDO_CONDOP_COOP.
         */
        static final String APARTMENTS_NEW_YORK_COUNTY_NY_TYPE_CONDO_COND_OP_COOP =
                HTTPS_WWW_REALTOR_COM + "apartments/New-York-County_NY/type-condo,cond_op,coop";
        /**
         * Same text as the url of NEW_YORK_COUNTY_RENTAL_SEARCH_WITH_PROPERTY_TYPE_TOWNHOME.
         */
        static final String APARTMENTS_NEW_YORK_COUNTY_NY_TYPE_TOWNHOUSE = HTTPS_WWW_REALTOR_COM +
                "apartments/New-York-County_NY/type-townhouse";
        /**
         * Same text as the url of
         * NEW_YORK_COUNTY_RENTAL_SEARCH_WITH_PROPERTY_TYPE_CONDO_CONDOP_COOP_TOWNHOME, with
         * townhouse third.
         */
        static final String APARTMENTS_NEW_YORK_COUNTY_NY_TYPE_CONDO_COND_OP_TOWNHOUSE_COOP = HTTPS_WWW_REALTOR_COM +
                "apartments/New-York-County_NY/type-condo,cond_op,townhouse,coop";
        /**
         * Same text as the url of NEW_YORK_COUNTY_RENTAL_SEARCH_WITH_PROPERTY_TYPE_CONDO_CONDOP.
         */
        static final String APARTMENTS_NEW_YORK_COUNTY_NY_TYPE_CONDO_COND_OP = HTTPS_WWW_REALTOR_COM +
                "apartments/New-York-County_NY/type-condo,cond_op";
        /**
         * Same text as the url of
         * MIDTOWN_MANHATTAN_NEIGHBOURHOOD_RENTAL_SEARCH_WITH_PROPERTY_TYPE_CONDO_CONDOP_COOP_TOWNHOME.
         */
        static final String APARTMENTS_MIDTOWN_MANHATTAN_NEW_YORK_NY_TYPE_CONDO_COND_OP_COOP_TOWNHOUSE =
                HTTPS_WWW_REALTOR_COM +
                        "apartments/Midtown-Manhattan_New-York_NY/type-condo,cond_op,coop,townhouse";
        /**
         * Same text as the url of MANHATTAN_CITY_RENTAL_SEARCH_WITH_PROPERTY_TYPE_COOP.
         */
        static final String APARTMENTS_MANHATTAN_NY_TYPE_COOP = HTTPS_WWW_REALTOR_COM +
                "apartments/Manhattan_NY/type-coop";
        /**
         * Same text as the url of MANHATTAN_CITY_RENTAL_SEARCH_WITH_PROPERTY_TYPE_CONDO.
         */
        static final String APARTMENTS_MANHATTAN_NY_TYPE_CONDO = HTTPS_WWW_REALTOR_COM + "apartments/Manhattan_NY/type-condo";
        /**
         * Same text as the url of
         * MANHATTAN_CITY_RENTAL_SEARCH_WITH_PROPERTY_TYPE_CONDO_CONDOP_COOP.
         */
        static final String APARTMENTS_MANHATTAN_NY_TYPE_CONDO_COND_OP_COOP =
                HTTPS_WWW_REALTOR_COM + "apartments/Manhattan_NY/type-condo,cond_op,coop";
        /**
         * Same text as the url of
         * MANHATTAN_CITY_RENTAL_SEARCH_WITH_PROPERTY_TYPE_CONDO_CONDOP_COOP_TOWNHOME.
         */
        static final String APARTMENTS_MANHATTAN_NY_TYPE_CONDO_COND_OP_COOP_TOWNHOUSE =
                HTTPS_WWW_REALTOR_COM + "apartments/Manhattan_NY/type-condo,cond_op,coop,townhouse";
        /**
         * Same text as the url of MANHATTAN_CITY_RENTAL_SEARCH_WITH_PROPERTY_TYPE_CONDOP.
         */
        static final String APARTMENTS_MANHATTAN_NY_TYPE_COND_OP = HTTPS_WWW_REALTOR_COM + "apartments/Manhattan_NY/type-cond_op";
        /**
         * Same text as the url of MANHATTAN_CITY_RENTAL_SEARCH_WITH_PROPERTY_TYPE_CONDO_CONDOP.
         */
        static final String APARTMENTS_MANHATTAN_NY_TYPE_CONDO_COND_OP = HTTPS_WWW_REALTOR_COM + "apartments/Manhattan_NY/type-condo,cond_op";
        /**
         * Same text as the url of MANHATTAN_CITY_RENTAL_SEARCH_WITH_PROPERTY_TYPE_TOWNHOME.
         */
        static final String APARTMENTS_MANHATTAN_NY_TYPE_TOWNHOUSE = HTTPS_WWW_REALTOR_COM + "apartments/Manhattan_NY/type-townhouse";
        /**
         * Same text as the url of MANHATTAN_CITY_RENTAL_SEARCH_WITHDMELDWFUNFOS_AMENITIES.
         */
        static final String APARTMENTS_MANHATTAN_NY_FEATURES_DMELDWFUNFOS =
                HTTPS_WWW_REALTOR_COM + "apartments/Manhattan_NY/features-dmeldwfunfos";
        /**
         * Same text as the url of MANHATTAN_CITY_RENTAL_SEARCH_WITHDMELDWFUNFOSLR_AMENITIES.
         */
        static final String APARTMENTS_MANHATTAN_NY_FEATURES_DMELDWFUNFOSLR =
                HTTPS_WWW_REALTOR_COM + "apartments/Manhattan_NY/features-dmeldwfunfoslr";
        /**
         * Same text as the url of MANHATTAN_CITY_RENTAL_SEARCH_WITH_NO_FEE.
         */
        static final String APARTMENTS_MANHATTAN_NY_FEATURES_NF = HTTPS_WWW_REALTOR_COM + "apartments/Manhattan_NY/features-nf";
        /**
         * Same text as the url of MANHATTAN_CITY_RENTAL_SEARCH_WITH_FURNISHED_DISHWASHER_NO_FEE.
         */
        static final String APARTMENTS_MANHATTAN_NY_FEATURES_FUDWNF = HTTPS_WWW_REALTOR_COM + "apartments/Manhattan_NY/features-fudwnf";
        /**
         * Same text as the url of
         * NY_CITY_RENTAL_SEARCH_WITH_BUILDING_LAUNDRY_WITH_NO_FEE_FEATURES.
         */
        static final String APARTMENTS_NEW_YORK_NY_FEATURES_NFLR = HTTPS_WWW_REALTOR_COM + "apartments/New-York_NY/features-nflr";
        /**
         * Same text as the url of NY_CITY_RENTAL_SEARCH_WITH_BUILDING_LAUNDRY_FEATURE.
         */
        static final String APARTMENTS_NEW_YORK_NY_WITH_BUILDINGLAUNDRY = HTTPS_WWW_REALTOR_COM + "apartments/New-York_NY/with_buildinglaundry";
        /**
         * Same text as the url of NY_CITY_RENTAL_SEARCH_WITH_DISHWASHER_FEATURE.
         */
        static final String APARTMENTS_NEW_YORK_NY_WITH_DISHWASHER = HTTPS_WWW_REALTOR_COM + "apartments/New-York_NY/with_dishwasher";
        /**
         * Same text as the url of ZIP_CODE_RENTAL_SEARCH; it has no trailing slash, so the
         * constants built on it append segments that start with one.
         */
        static final String HOMESFORRENT_94539 = HTTPS_WWW_REALTOR_COM + "homesforrent/94539";
        /**
         * Same text as the url of ZIP_CODE_RENTAL_SEARCH_WITH_1_BATH.
         */
        static final String HOMESFORRENT_94539_BATHS_1 = HOMESFORRENT_94539 + "/baths-1";
        /**
         * Same text as the url of ZIP_SEARCH_WITH_1_BATH, the sale counterpart of the line above.
         */
        static final String REALESTATEANDHOMES_SEARCH_94539_BATHS_1 = HTTPS_WWW_REALTOR_COM +
                "realestateandhomes-search/94539/baths-1";
        /**
         * Same text as the url of ZIP_CODE_RENTAL_SEARCH_WITH_CENTRAL_AIR.
         */
        static final String HOMESFORRENT_94539_WITH_CENTRALAIR = HOMESFORRENT_94539 + "/with_centralair";
        /**
         * Same text as the url of ZIP_CODE_RENTAL_SEARCH_WITH_WATER_FRONT.
         */
        static final String HOMESFORRENT_94539_WITH_WATERFRONT = HOMESFORRENT_94539 + "/with_waterfront";
        /**
         * Same text as the url of ZIP_CODE_RENTAL_SEARCH_WITH_SWIMMING_POOL.
         */
        static final String HOMESFORRENT_94539_WITH_SWIMMINGPOOL = HOMESFORRENT_94539 + "/with_swimmingpool";
        /**
         * Same text as the url of ZIP_CODE_RENTAL_SEARCH_WITH_IN_UNIT_LAUNDRY.
         */
        static final String HOMESFORRENT_94539_WITH_INUNITLAUNDRY = HOMESFORRENT_94539 + "/with_inunitlaundry";
        /**
         * Same text as the url of CITY_RENTAL_SEARCH_WITH_IN_UNIT_LAUNDRY.
         */
        static final String HOMESFORRENT_SANTA_CLARA_CA_WITH_INUNITLAUNDRY = HTTPS_WWW_REALTOR_COM +
                "homesforrent/Santa-Clara_CA/with_inunitlaundry";
        /**
         * Same text as the url of ZIP_CODE_RENTAL_SEARCH_WITH_COMMUNITY_GYM.
         */
        static final String HOMESFORRENT_94539_FEATURES_RF = HOMESFORRENT_94539 + "/features-rf";
        /**
         * Same text as the url of ZIP_CODE_RENTAL_SEARCH_WITH_IN_UNIT_LAUNDRY_P_ARKING.
         */
        static final String HOMESFORRENT_94539_FEATURES_WDG1 = HOMESFORRENT_94539 + "/features-wdg1";
        /**
         * Same text as the url of ZIP_RENTAL_SEARCH_WITH_ANY_VIEW.
         */
        static final String HOMESFORRENT_94539_FEATURES_VW = HOMESFORRENT_94539 + "/features-vw";
        /**
         * Same text as the url of ZIP_CODE_RENTAL_SEARCH_WITH_GOLF_COURSE_VIEW.
         */
        static final String HOMESFORRENT_94539_FEATURES_GV = HOMESFORRENT_94539 + "/features-gv";
        /**
         * Same text as the url of CITY_RENTAL_SEARCH_WITH_IN_UNIT_LAUNDRY_POOL.
         */
        static final String HOMESFORRENT_SANTA_CLARA_CA_FEATURES_WDSP =
                HTTPS_WWW_REALTOR_COM + "homesforrent/Santa-Clara_CA/features-wdsp";
        /**
         * Same text as the url of ZIP_CODE_RENTAL_SEARCH_WITH_CUL_DE_SAC.
         */
        static final String HOMESFORRENT_94539_FEATURES_CU = HOMESFORRENT_94539 + "/features-cu";
        /**
         * Same text as the url of ZIP_SEARCH_WITH_CUL_DE_SAC.
         */
        static final String REALESTATEANDHOMES_SEARCH_94539_FEATURES_CU = HTTPS_WWW_REALTOR_COM +
                "realestateandhomes-search/94539/features-cu";
        /**
         * Same text as the url of ZIP_SEARCH_WITH_DINING_ROOM.
         */
        static final String REALESTATEANDHOMES_SEARCH_94539_FEATURES_DR =
                HTTPS_WWW_REALTOR_COM + "realestateandhomes-search/94539/features-dr";
        /**
         * Same text as the url of NEIGHBOURHOOD_RENTAL_SEARCH.
         */
        static final String HOMESFORRENT_WILLOW_GLEN_SAN_JOSE_CA = HTTPS_WWW_REALTOR_COM + "homesforrent/Willow-Glen_San-Jose_CA";
        /**
         * Ends in a comma after cond_op: it is the opening of the Richmond County rental sample's
         * url up to that comma, with the rest of the type list left off.
         */
        static final String APARTMENTS_RICHMOND_COUNTY_NY_TYPE_CONDO_COND_OP =
                HTTPS_WWW_REALTOR_COM + "apartments/Richmond-County_NY/type-condo,cond_op,";
        /**
         * The Bronx County rental type list cut after cond_op and its comma, the start of the
         * five-type Bronx sample's url.
         */
        static final String APARTMENTS_BRONX_COUNTY_NY_TYPE_CONDO_COND_OP =
                HTTPS_WWW_REALTOR_COM + "apartments/Bronx-County_NY/type-condo,cond_op,";
        /**
         * The Kings County rental type list cut after cond_op and its comma.
         */
        static final String APARTMENTS_KINGS_COUNTY_NY_TYPE_CONDO_COND_OP = HTTPS_WWW_REALTOR_COM +
                "apartments/Kings-County_NY/type-condo,cond_op,";
        /**
         * The Queens County rental type list cut after cond_op and its comma.
         */
        static final String APARTMENTS_QUEENS_COUNTY_NY_TYPE_CONDO_COND_OP =
                HTTPS_WWW_REALTOR_COM + "apartments/Queens-County_NY/type-condo,cond_op,";
        /**
         * Same text as the url of
         * BRONX_COUNTY_RENTAL_SEARCH_WITH_PROPERTY_TYPE_CONDOP_SINGLE_FAMILY_HOME.
         */
        static final String APARTMENTS_BRONX_COUNTY_NY_TYPE_COND_OP_SINGLE_FAMILY_HOME =
                HTTPS_WWW_REALTOR_COM + "apartments/Bronx-County_NY/type-cond_op,single-family-home";
        /**
         * Same text as the url of
         * BRONX_COUNTY_RENTAL_SEARCH_WITH_PROPERTY_TYPE_SINGLE_FAMILY_HOME.
         */
        static final String APARTMENTS_BRONX_COUNTY_NY_TYPE_SINGLE_FAMILY_HOME =
                HTTPS_WWW_REALTOR_COM + "apartments/Bronx-County_NY/type-single-family-home";
        /**
         * Same text as the url of QUEENS_11120_ZIP_CODE_RENTAL_SEARCH.
         */
        static final String APARTMENTS_11120_TYPE_COND_OP_SINGLE_FAMILY_HOME =
                HTTPS_WWW_REALTOR_COM + "apartments/11120/type-cond_op,single-family-home";
        /**
         * Same text as the url of
         * STATEN_ISLAND_CITY_RENTAL_SEARCH_WITH_PROPERTY_TYPE_CONDOP_SINGLE_FAMILY_HOME.
         */
        static final String APARTMENTS_MANHATTAN_NY_TYPE_COND_OP_SINGLE_FAMILY_HOME =
                HTTPS_WWW_REALTOR_COM + "apartments/Manhattan_NY/type-cond_op,single-family-home";
        /**
         * Same text as the url of NY_CITY_RENTAL_SEARCH_WITH_PROPERTY_TYPE_SINGLE_FAMILY_HOME.
         */
        static final String APARTMENTS_NEW_YORK_NY_TYPE_SINGLE_FAMILY_HOME =
                HTTPS_WWW_REALTOR_COM + "apartments/New-York_NY/type-single-family-home";
        /**
         * Same text as the url of CITY_SEARCH_FOR_FORECLOSURES.
         */
        static final String FORECLOSURES_SAN_JOSE_CA = HTTPS_WWW_REALTOR_COM + "foreclosures/San-Jose_CA";
        /**
         * Same text as the url of ZIP_SEARCH_FOR_FORECLOSURES.
         */
        static final String FORECLOSURES_94539 = HTTPS_WWW_REALTOR_COM + "foreclosures/94539";
        /**
         * Same text as the url of CITY_RENTAL_SEARCH_WITH_COMMUNITY_GYM.
         */
        static final String HOMESFORRENT_SANTA_CLARA_CA_FEATURES_RF =
                HTTPS_WWW_REALTOR_COM + "homesforrent/Santa-Clara_CA/features-rf";
        /**
         * Same text as the url of ZIP_SEARCH_WITH_ENERGY_EFFICIENT_HOME.
         */
        static final String REALESTATEANDHOMES_SEARCH_94539_FEATURES_EF =
                HTTPS_WWW_REALTOR_COM + "realestateandhomes-search/94539/features-ef";
        /**
         * Same text as the url of COUNTY_SEARCH_FOR_NEW_CONSTRUCTIONS.
         */
        static final String NEWHOMESCONSTRUCTION_SANTA_CLARA_COUNTY_CA = HTTPS_WWW_REALTOR_COM +
                "newhomesconstruction/Santa-Clara-County_CA";
        /**
         * Same text as the url of NEIGHBOURHOOD_SEARCH_FOR_NEW_CONSTRUCTIONS.
         */
        static final String NEWHOMESCONSTRUCTION_WILLOW_GLEN_SAN_JOSE_CA = HTTPS_WWW_REALTOR_COM +
                "newhomesconstruction/Willow-Glen_San-Jose_CA";
        /**
         * Same text as the url of DEFAULT_FOR_RENT_NY_BUILDING; its query string encodes spaces as
         * +, where the building samples use %20.
         */
        static final String HOMESFORRENT_SBY_8_STREET_150_W_51ST_ST_IS_BUILDING_TRUE_BUILDING_NAME_EXECUTIVE_PLAZA_CONDO = HTTPS_WWW_REALTOR_COM +
                "homesforrent/sby-8/?street=150+W+51st+St&is_building=true&building_name=Executive+Plaza+Condo";

        /**
         * The path tail shared by the four building-unit samples, from the city slug up to the
         * street parameter, with spaces encoded as %20.
         */
        public static final String NEW_YORK_NY_STREET_75_20WALL_20ST = "/New-York_NY?street=75%20wall%20st";

        /**
         * City as setCity receives it, with a space where the slug has a hyphen.
         */
        static final String CITY_SAN_JOSE = "San Jose";
        /**
         * The Santa Clara city of the Santa-Clara_CA samples; the same words also name the county
         * in the Santa-Clara-County samples.
         */
        static final String CITY_SANTA_CLARA = "Santa Clara";
        /**
         * City of the Seattle samples, one word, so slug and name agree.
         */
        static final String CITY_SEATTLE = "Seattle";
        /**
         * The full two-word city name of REDWOOD_CITY_WITH_SINCE_DATE.
         */
        static final String CITY_REDWOOD = "Redwood City";
        /**
         * Neighbourhood name as setNeighbourhood receives it, with a space.
         */
        static final String NEIGHBOURHOOD_WILLOW_GLEN = "Willow Glen";
        /**
         * Neighbourhood name of the Midtown Manhattan samples, with a space.
         */
        static final String NEIGHBOURHOOD_MIDTOWN_MANHATTAN = "Midtown Manhattan";
        /**
         * Serves as a city in the New York city samples and, with the same text, as a county in
         * the New York County samples.
         */
        static final String CITY_NEW_YORK = "New York";
        /**
         * City name of the Manhattan samples.
         */
        static final String CITY_MANHATTAN = "Manhattan";
        /**
         * Same text as the url of ZIP_SEARCH_WITH_SINCE_DATE.
         */
        static final String MOVE_RDC_WWW_REALTOR_COM_REALESTATEANDHOMES_SEARCH_95125_SINCE_2018_02_01_T03_3_A49_3_A43_Z =
                MOVE_RDC_WWW_REALTOR_COM_REALESTATEANDHOMES_SEARCH + "95125/since-2018-02-01T03%3A49%3A43Z";
        /**
         * Appending SINCE_2018_02_01 to this gives the url of
         * NEIGHBOURHOOD_SEARCH_WITH_SINCE_DATE.
         */
        static final String MOVE_RDC_WWW_REALTOR_COM_REALESTATEANDHOMES_SEARCH_WILLOW_20_GLEN_20_SAN_20_JOSE_CA =
                MOVE_RDC_WWW_REALTOR_COM_REALESTATEANDHOMES_SEARCH + "Willow%20Glen,%20San%20Jose,CA/";
        /**
         * Same text as the url of NEIGHBOURHOOD_RENTAL_SEARCH_WITH_4_BATHS.
         */
        static final String HOMESFORRENT_WILLOW_GLEN_SAN_JOSE_CA_BATHS_4 = HTTPS_WWW_REALTOR_COM +
                "homesforrent/Willow-Glen_San-Jose_CA/baths-4";
        /**
         * Same text as the url of
         * CITY_RENTAL_SEARCH_WITH_PET_POLICY_CATS_ALLOWED_DOGS_ALLOWED_WITH_LONG_NAME.
         */
        static final String HOMESFORRENT_SAN_JOSE_CA_WITH_PETSALLOWED =
                HTTPS_WWW_REALTOR_COM + "homesforrent/San-Jose_CA/with_petsallowed";
        /**
         * Same text as the url of CITY_RENTAL_SEARCH_WITH_NO_PETS_ALLOWED.
         */
        static final String HOMESFORRENT_SAN_JOSE_CA_PETS_4 = HTTPS_WWW_REALTOR_COM + "homesforrent/San-Jose_CA/pets-4";
        /**
         * Same text as the url of RENTAL_SORT_BY_FRESHEST_LISTINGS_AS_QUERY_PARAM.
         */
        static final String HOMESFORRENT_SAN_JOSE_CA_RNTSBY_5_PGSIZE_200 =
                HTTPS_WWW_REALTOR_COM + "homesforrent/San-Jose_CA?rntsby=5&pgsize=200";
        /**
         * Same text as the url of CITY_RENTAL_SEARCH_WITH_PET_POLICY_CATS_ALLOWED_DOGS_ALLOWED.
         */
        static final String HOMESFORRENT_SAN_JOSE_CA_PETS_3 = HTTPS_WWW_REALTOR_COM + "homesforrent/San-Jose_CA/pets-3";
        /**
         * Same text as the url of CITY_RENTAL_SEARCH_WITH_PET_POLICY_CATS_ALLOWED.
         */
        static final String HOMESFORRENT_SAN_JOSE_CA_PETS_1 = HTTPS_WWW_REALTOR_COM + "homesforrent/San-Jose_CA/pets-1";
        /**
         * Same text as the url of CITY_RENTAL_SEARCH_WITH_PET_POLICY_DOGS_ALLOWED.
         */
        static final String HOMESFORRENT_SAN_JOSE_CA_PETS_2 = HTTPS_WWW_REALTOR_COM + "homesforrent/San-Jose_CA/pets-2";
        /**
         * Same text as the url of CITY_RENTAL_SEARCH_WITH_NO_PET_POLICY.
         */
        static final String HOMESFORRENT_SAN_JOSE_CA_PETS_8 = HTTPS_WWW_REALTOR_COM + "homesforrent/San-Jose_CA/pets-8";
        /**
         * Same text as the url of CITY_RENTAL_SEARCH_WITH_1_PLUS_CAR_GARAGES.
         */
        static final String HOMESFORRENT_SAN_JOSE_CA_FEATURES_G1 = HTTPS_WWW_REALTOR_COM + "homesforrent/San-Jose_CA/features-g1";
        /**
         * Same text as the url of CITY_RENTAL_SEARCH_WITH_GOLF_COURSE_VIEW.
         */
        static final String HOMESFORRENT_SAN_JOSE_CA_FEATURES_GV = HTTPS_WWW_REALTOR_COM + "homesforrent/San-Jose_CA/features-gv";
        /**
         * Same text as the url of CITY_RENTAL_SEARCH_WITH_ANY_VIEW.
         */
        static final String HOMESFORRENT_SAN_JOSE_CA_FEATURES_VW = HTTPS_WWW_REALTOR_COM + "homesforrent/San-Jose_CA/features-vw";
        /**
         * Same text as the url of CITY_RENTAL_SEARCH_WITH_CUL_DE_SAC.
         */
        static final String HOMESFORRENT_SAN_JOSE_CA_FEATURES_CU = HTTPS_WWW_REALTOR_COM + "homesforrent/San-Jose_CA/features-cu";
        /**
         * Same text as the url of CITY_RENTAL_SEARCH_WITH_SWIMMING_POOL_GYM_FEATURE.
         */
        static final String HOMESFORRENT_SAN_JOSE_CA_FEATURES_SPRF = HTTPS_WWW_REALTOR_COM + "homesforrent/San-Jose_CA/features-sprf";
        /**
         * Same text as the url of ZIP_SEARCH_WITH_DEN_OF_OFFICE; the name sits on the line after
         * the type.
         */
        static final String
                REALESTATEANDHOMES_SEARCH_94539_FEATURES_DO = HTTPS_WWW_REALTOR_COM + "realestateandhomes-search/94539/features-do";

        /**
         * Same text as the url of ZIP_SEARCH_WITH_DISABILITY_FEATURE.
         */
        static final String REALESTATEANDHOMES_SEARCH_94539_FEATURES_DF =
                HTTPS_WWW_REALTOR_COM + "realestateandhomes-search/94539/features-df";

        /**
         * Real Estate and Homes search by location/filter
         */
        static final String
                // Search url by location and filter
                REALESTATEANDHOMES_SEARCH_BRONX_COUNTY_NY_TYPE_CONDOP_SINGLE_FAMILY_HOME = "https://www.obdato.com/realestateandhomes-search/Bronx-County_NY/type-condop,single-family-home",
                REALESTATEANDHOMES_SEARCH_BRONX_COUNTY_NY_TYPE_COOP_SINGLE_FAMILY_HOME_MFD_MOBILE_HOME_MULTI_FAMILY_HOME = "https://www.obdato.com/realestateandhomes-search/Bronx-County_NY/type-coop,single-family-home,mfd-mobile-home,multi-family-home",
                REALESTATEANDHOMES_SEARCH_BRONX_COUNTY_NY_TYPE_FARMS_RANCHES = "https://www.obdato.com/realestateandhomes-search/Bronx-County_NY/type-farms-ranches",
                REALESTATEANDHOMES_SEARCH_BRONX_COUNTY_NY_TYPE_MFD_MOBILE_HOME = "https://www.obdato.com/realestateandhomes-search/Bronx-County_NY/type-mfd-mobile-home",
                REALESTATEANDHOMES_SEARCH_BRONX_COUNTY_NY_TYPE_SCONDO_CONDOP = "https://www.obdato.com/realestateandhomes-search/Bronx-County_NY/type-scondo,condop,",
                REALESTATEANDHOMES_SEARCH_BRONX_COUNTY_NY_TYPE_SCONDO_MFD_MOBILE_HOME_FARMS_RANCHES = "https://www.obdato.com/realestateandhomes-search/Bronx-County_NY/type-scondo,mfd-mobile-home,farms-ranches",
                REALESTATEANDHOMES_SEARCH_BRONX_COUNTY_NY_TYPE_SINGLE_FAMILY_HOME = "https://www.obdato.com/realestateandhomes-search/Bronx-County_NY/type-single-family-home",
                REALESTATEANDHOMES_SEARCH_KINGS_COUNTY_NY_TYPE_SCONDO_CONDOP = "https://www.obdato.com/realestateandhomes-search/Kings-County_NY/type-scondo,condop,",
                REALESTATEANDHOMES_SEARCH_MANHATTAN_NY_FEATURES_DMEL = "https://www.obdato.com/realestateandhomes-search/Manhattan_NY/features-dmel",
                REALESTATEANDHOMES_SEARCH_MANHATTAN_NY_FEATURES_DMELOS = "https://www.obdato.com/realestateandhomes-search/Manhattan_NY/features-dmelos",
                REALESTATEANDHOMES_SEARCH_MANHATTAN_NY_FEATURES_DMELOSDW = "https://www.obdato.com/realestateandhomes-search/Manhattan_NY/features-dmelosdw",
                REALESTATEANDHOMES_SEARCH_MANHATTAN_NY_FEATURES_DMELOSLRPFG1 = "https://www.obdato.com/realestateandhomes-search/Manhattan_NY/features-dmeloslrpfg1",
                REALESTATEANDHOMES_SEARCH_MANHATTAN_NY_FEATURES_DWOS = "https://www.obdato.com/realestateandhomes-search/Manhattan_NY/features-dwos",
                REALESTATEANDHOMES_SEARCH_MANHATTAN_NY_TYPE_CONDOP = "https://www.obdato.com/realestateandhomes-search/Manhattan_NY/type-condop",
                REALESTATEANDHOMES_SEARCH_MANHATTAN_NY_TYPE_CONDOP_SINGLE_FAMILY_HOME = "https://www.obdato.com/realestateandhomes-search/Manhattan_NY/type-condop,single-family-home",
                REALESTATEANDHOMES_SEARCH_MANHATTAN_NY_TYPE_COOP = "https://www.obdato.com/realestateandhomes-search/Manhattan_NY/type-coop",
                REALESTATEANDHOMES_SEARCH_MANHATTAN_NY_TYPE_COOP_SINGLE_FAMILY_HOME_MFD_MOBILE_HOME_MULTI_FAMILY_HOME = "https://www.obdato.com/realestateandhomes-search/Manhattan_NY/type-coop,single-family-home,mfd-mobile-home,multi-family-home",
                REALESTATEANDHOMES_SEARCH_MANHATTAN_NY_TYPE_FARMS_RANCHES_SINGLE_FAMILY_HOME_MFD_MOBILE_HOME_SCONDO_COOP = "https://www.obdato.com/realestateandhomes-search/Manhattan_NY/type-farms-ranches,single-family-home,mfd-mobile-home,scondo,coop",
                REALESTATEANDHOMES_SEARCH_MANHATTAN_NY_TYPE_SCONDO = "https://www.obdato.com/realestateandhomes-search/Manhattan_NY/type-scondo",
                REALESTATEANDHOMES_SEARCH_MANHATTAN_NY_TYPE_SCONDO_CONDOP = "https://www.obdato.com/realestateandhomes-search/Manhattan_NY/type-scondo,condop",
                REALESTATEANDHOMES_SEARCH_MANHATTAN_NY_TYPE_SCONDO_CONDOP_COOP = "https://www.obdato.com/realestateandhomes-search/Manhattan_NY/type-scondo,condop,coop",
                REALESTATEANDHOMES_SEARCH_MANHATTAN_NY_TYPE_SCONDO_CONDOP_COOP_TOWNHOME = "https://www.obdato.com/realestateandhomes-search/Manhattan_NY/type-scondo,condop,coop,townhome",
                REALESTATEANDHOMES_SEARCH_MANHATTAN_NY_TYPE_SCONDO_MFD_MOBILE_HOME_FARMS_RANCHES = "https://www.obdato.com/realestateandhomes-search/Manhattan_NY/type-scondo,mfd-mobile-home,farms-ranches",
                REALESTATEANDHOMES_SEARCH_MANHATTAN_NY_TYPE_TOWNHOME = "https://www.obdato.com/realestateandhomes-search/Manhattan_NY/type-townhome",
                REALESTATEANDHOMES_SEARCH_MANHATTAN_NY_WITH_BUILDINGLAUNDRY = "https://www.obdato.com/realestateandhomes-search/Manhattan_NY/with_buildinglaundry",
                REALESTATEANDHOMES_SEARCH_MANHATTAN_NY_WITH_GARAGE1ORMORE = "https://www.obdato.com/realestateandhomes-search/Manhattan_NY/with_garage1ormore",
                REALESTATEANDHOMES_SEARCH_MANHATTAN_NY_WITH_PETSALLOWED = "https://www.obdato.com/realestateandhomes-search/Manhattan_NY/with_petsallowed",
                REALESTATEANDHOMES_SEARCH_MIDTOWN_MANHATTAN_NEW_YORK_NY_TYPE_SCONDO_CONDOP = "https://www.obdato.com/realestateandhomes-search/Midtown-Manhattan_New-York_NY/type-scondo,condop,",
                REALESTATEANDHOMES_SEARCH_NEW_YORK_COUNTY_NY_TYPE_SCONDO_CONDOP = "https://www.obdato.com/realestateandhomes-search/New-York-County_NY/type-scondo,condop",
                REALESTATEANDHOMES_SEARCH_NEW_YORK_COUNTY_NY_TYPE_SCONDO_CONDOP_COOP = "https://www.obdato.com/realestateandhomes-search/New-York-County_NY/type-scondo,condop,coop",
                REALESTATEANDHOMES_SEARCH_NEW_YORK_COUNTY_NY_TYPE_SCONDO_CONDOP_TOWNHOME_COOP = "https://www.obdato.com/realestateandhomes-search/New-York-County_NY/type-scondo,condop,townhome,coop",
                REALESTATEANDHOMES_SEARCH_NEW_YORK_COUNTY_NY_TYPE_TOWNHOME = "https://www.obdato.com/realestateandhomes-search/New-York-County_NY/type-townhome",
                REALESTATEANDHOMES_SEARCH_NEW_YORK_NY = "https://www.obdato.com/realestateandhomes-search/New-York_NY",
                REALESTATEANDHOMES_SEARCH_NEW_YORK_NY_TYPE_FARMS_RANCHES = "https://www.obdato.com/realestateandhomes-search/New-York_NY/type-farms-ranches",
                REALESTATEANDHOMES_SEARCH_NEW_YORK_NY_TYPE_LAND = "https://www.obdato.com/realestateandhomes-search/New-York_NY/type-land",
                REALESTATEANDHOMES_SEARCH_NEW_YORK_NY_TYPE_MFD_MOBILE_HOME = "https://www.obdato.com/realestateandhomes-search/New-York_NY/type-mfd-mobile-home",
                REALESTATEANDHOMES_SEARCH_NEW_YORK_NY_TYPE_SINGLE_FAMILY_HOME = "https://www.obdato.com/realestateandhomes-search/New-York_NY/type-single-family-home",
                REALESTATEANDHOMES_SEARCH_NEW_YORK_NY_WITH_DISHWASHER = "https://www.obdato.com/realestateandhomes-search/New-York_NY/with_dishwasher",
                REALESTATEANDHOMES_SEARCH_NEW_YORK_NY_WITH_ELEVATOR = "https://www.obdato.com/realestateandhomes-search/New-York_NY/with_elevator",
                REALESTATEANDHOMES_SEARCH_NEW_YORK_NY_WITH_OUTDOORSPACE = "https://www.obdato.com/realestateandhomes-search/New-York_NY/with_outdoorspace",
                REALESTATEANDHOMES_SEARCH_QUEENS_COUNTY_NY_TYPE_SCONDO_CONDOP = "https://www.obdato.com/realestateandhomes-search/Queens-County_NY/type-scondo,condop,",
                REALESTATEANDHOMES_SEARCH_RICHMOND_COUNTY_NY_TYPE_SCONDO_CONDOP = "https://www.obdato.com/realestateandhomes-search/Richmond-County_NY/type-scondo,condop,",
                REALESTATEANDHOMES_SEARCH_SANTA_CLARA_CA_FEATURES_CB = "https://www.obdato.com/realestateandhomes-search/Santa-Clara_CA/features-cb",
                REALESTATEANDHOMES_SEARCH_SANTA_CLARA_CA_FEATURES_CC = "https://www.obdato.com/realestateandhomes-search/Santa-Clara_CA/features-cc",
                REALESTATEANDHOMES_SEARCH_SANTA_CLARA_CA_FEATURES_CF = "https://www.obdato.com/realestateandhomes-search/Santa-Clara_CA/features-cf",
                REALESTATEANDHOMES_SEARCH_SANTA_CLARA_CA_FEATURES_CG = "https://www.obdato.com/realestateandhomes-search/Santa-Clara_CA/features-cg",
                REALESTATEANDHOMES_SEARCH_SANTA_CLARA_CA_FEATURES_CL = "https://www.obdato.com/realestateandhomes-search/Santa-Clara_CA/features-cl",
                REALESTATEANDHOMES_SEARCH_SANTA_CLARA_CA_FEATURES_CO = "https://www.obdato.com/realestateandhomes-search/Santa-Clara_CA/features-co",
                REALESTATEANDHOMES_SEARCH_SANTA_CLARA_CA_FEATURES_CS = "https://www.obdato.com/realestateandhomes-search/Santa-Clara_CA/features-cs",
                REALESTATEANDHOMES_SEARCH_SANTA_CLARA_CA_FEATURES_CT = "https://www.obdato.com/realestateandhomes-search/Santa-Clara_CA/features-ct",
                REALESTATEANDHOMES_SEARCH_SANTA_CLARA_CA_FEATURES_CTCS = "https://www.obdato.com/realestateandhomes-search/Santa-Clara_CA/features-ctcs",
                REALESTATEANDHOMES_SEARCH_SANTA_CLARA_CA_FEATURES_GC = "https://www.obdato.com/realestateandhomes-search/Santa-Clara_CA/features-gc",
                REALESTATEANDHOMES_SEARCH_SANTA_CLARA_CA_FEATURES_GCLVCLOVHM = "https://www.obdato.com/realestateandhomes-search/Santa-Clara_CA/features-gclvclovhm",
                REALESTATEANDHOMES_SEARCH_SANTA_CLARA_CA_FEATURES_HF = "https://www.obdato.com/realestateandhomes-search/Santa-Clara_CA/features-hf",
                REALESTATEANDHOMES_SEARCH_SANTA_CLARA_CA_FEATURES_HM = "https://www.obdato.com/realestateandhomes-search/Santa-Clara_CA/features-hm",
                REALESTATEANDHOMES_SEARCH_SANTA_CLARA_CA_FEATURES_HT = "https://www.obdato.com/realestateandhomes-search/Santa-Clara_CA/features-ht",
                REALESTATEANDHOMES_SEARCH_SANTA_CLARA_CA_FEATURES_HTHF = "https://www.obdato.com/realestateandhomes-search/Santa-Clara_CA/features-hthf",
                REALESTATEANDHOMES_SEARCH_SANTA_CLARA_CA_FEATURES_LV = "https://www.obdato.com/realestateandhomes-search/Santa-Clara_CA/features-lv",
                REALESTATEANDHOMES_SEARCH_SANTA_CLARA_CA_FEATURES_LVCLOVHM = "https://www.obdato.com/realestateandhomes-search/Santa-Clara_CA/features-lvclovhm",
                REALESTATEANDHOMES_SEARCH_SANTA_CLARA_CA_FEATURES_OV = "https://www.obdato.com/realestateandhomes-search/Santa-Clara_CA/features-ov",
                REALESTATEANDHOMES_SEARCH_SANTA_CLARA_CA_FEATURES_RI = "https://www.obdato.com/realestateandhomes-search/Santa-Clara_CA/features-ri",
                REALESTATEANDHOMES_SEARCH_SANTA_CLARA_CA_FEATURES_RIGC = "https://www.obdato.com/realestateandhomes-search/Santa-Clara_CA/features-rigc",
                REALESTATEANDHOMES_SEARCH_SANTA_CLARA_CA_FEATURES_RIGCCLOVHM = "https://www.obdato.com/realestateandhomes-search/Santa-Clara_CA/features-rigcclovhm",
                REALESTATEANDHOMES_SEARCH_SANTA_CLARA_CA_FEATURES_RIGCLV = "https://www.obdato.com/realestateandhomes-search/Santa-Clara_CA/features-rigclv",
                REALESTATEANDHOMES_SEARCH_SANTA_CLARA_CA_FEATURES_RIGCLVCL = "https://www.obdato.com/realestateandhomes-search/Santa-Clara_CA/features-rigclvcl",
                REALESTATEANDHOMES_SEARCH_SANTA_CLARA_CA_FEATURES_RIGCLVCLOV = "https://www.obdato.com/realestateandhomes-search/Santa-Clara_CA/features-rigclvclov",
                REALESTATEANDHOMES_SEARCH_SANTA_CLARA_CA_FEATURES_RIGCLVCLOVHM = "https://www.obdato.com/realestateandhomes-search/Santa-Clara_CA/features-rigclvclovhm",
                REALESTATEANDHOMES_SEARCH_SANTA_CLARA_CA_FEATURES_SC = "https://www.obdato.com/realestateandhomes-search/Santa-Clara_CA/features-sc",
                REALESTATEANDHOMES_SEARCH_SANTA_CLARA_CA_FEATURES_SCCF = "https://www.obdato.com/realestateandhomes-search/Santa-Clara_CA/features-sccf",
                REALESTATEANDHOMES_SEARCH_SANTA_CLARA_COUNTY_CA = "https://www.obdato.com/realestateandhomes-search/Santa-Clara-County_CA",
                REALESTATEANDHOMES_SEARCH_SANTA_CLARA_COUNTY_CA_DOM_21 = "https://www.obdato.com/realestateandhomes-search/Santa-Clara-County_CA/dom-21",
                REALESTATEANDHOMES_SEARCH_SANTA_CLARA_COUNTY_CA_RADIUS_20 = "https://www.obdato.com/realestateandhomes-search/Santa-Clara-County_CA/radius-20",
                REALESTATEANDHOMES_SEARCH_SAN_JOSE_CA = "https://www.obdato.com/realestateandhomes-search/San-Jose_CA",
                REALESTATEANDHOMES_SEARCH_SAN_JOSE_CA_AGE_0_100 = "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/age-0+100",
                REALESTATEANDHOMES_SEARCH_SAN_JOSE_CA_AGE_0_50 = "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/age-0+50",
                REALESTATEANDHOMES_SEARCH_SAN_JOSE_CA_AGE_1 = "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/age-1+",
                REALESTATEANDHOMES_SEARCH_SAN_JOSE_CA_AGE_10_50 = "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/age-10+50",

                // Search url by ZIP
                REALESTATEANDHOMES_SEARCH_94539_FEATURES_FA = "https://www.obdato.com/realestateandhomes-search/94539/features-fa",
                REALESTATEANDHOMES_SEARCH_94539_FEATURES_FAHE = "https://www.obdato.com/realestateandhomes-search/94539/features-fahe",
                REALESTATEANDHOMES_SEARCH_94539_FEATURES_FAHECA = "https://www.obdato.com/realestateandhomes-search/94539/features-faheca",
                REALESTATEANDHOMES_SEARCH_94539_FEATURES_FP = "https://www.obdato.com/realestateandhomes-search/94539/features-fp",
                REALESTATEANDHOMES_SEARCH_94539_FEATURES_FR = "https://www.obdato.com/realestateandhomes-search/94539/features-fr",
                REALESTATEANDHOMES_SEARCH_94539_FEATURES_GA = "https://www.obdato.com/realestateandhomes-search/94539/features-ga",
                REALESTATEANDHOMES_SEARCH_94539_FEATURES_GR = "https://www.obdato.com/realestateandhomes-search/94539/features-gr",
                REALESTATEANDHOMES_SEARCH_94539_FEATURES_GV = "https://www.obdato.com/realestateandhomes-search/94539/features-gv",
                REALESTATEANDHOMES_SEARCH_94539_FEATURES_HE = "https://www.obdato.com/realestateandhomes-search/94539/features-he",
                REALESTATEANDHOMES_SEARCH_94539_FEATURES_HW = "https://www.obdato.com/realestateandhomes-search/94539/features-hw",
                REALESTATEANDHOMES_SEARCH_94539_FEATURES_S2 = "https://www.obdato.com/realestateandhomes-search/94539/features-s2",
                REALESTATEANDHOMES_SEARCH_94539_FEATURES_VW = "https://www.obdato.com/realestateandhomes-search/94539/features-vw",
                REALESTATEANDHOMES_SEARCH_94539_NC_HIDE = "https://www.obdato.com/realestateandhomes-search/94539/nc-hide/",
                REALESTATEANDHOMES_SEARCH_94539_SHW_NC = "https://www.obdato.com/realestateandhomes-search/94539/shw-nc/",
                REALESTATEANDHOMES_SEARCH_94539_SHW_NL = "https://www.obdato.com/realestateandhomes-search/94539/shw-nl/",
                REALESTATEANDHOMES_SEARCH_94539_SHW_PR = "https://www.obdato.com/realestateandhomes-search/94539/shw-pr/",
                REALESTATEANDHOMES_SEARCH_94539_WITH_BASEMENT = "https://www.obdato.com/realestateandhomes-search/94539/with_basement",
                REALESTATEANDHOMES_SEARCH_94539_WITH_CENTRALAIR = "https://www.obdato.com/realestateandhomes-search/94539/with_centralair",
                REALESTATEANDHOMES_SEARCH_94539_WITH_GARAGE2ORMORE = "https://www.obdato.com/realestateandhomes-search/94539/with_garage2ormore",
                REALESTATEANDHOMES_SEARCH_94539_WITH_INUNITLAUNDRY = "https://www.obdato.com/realestateandhomes-search/94539/with_inunitlaundry",
                REALESTATEANDHOMES_SEARCH_94539_WITH_RVBOATPARKING = "https://www.obdato.com/realestateandhomes-search/94539/with_rvboatparking",
                REALESTATEANDHOMES_SEARCH_94539_WITH_SINGLESTORY = "https://www.obdato.com/realestateandhomes-search/94539/with_singlestory",
                REALESTATEANDHOMES_SEARCH_94539_WITH_SWIMMINGPOOL = "https://www.obdato.com/realestateandhomes-search/94539/with_swimmingpool",
                REALESTATEANDHOMES_SEARCH_94539_WITH_WATERFRONT = "https://www.obdato.com/realestateandhomes-search/94539/with_waterfront",
                REALESTATEANDHOMES_SEARCH_95125 = "https://www.obdato.com/realestateandhomes-search/95125",
                REALESTATEANDHOMES_SEARCH_95125_DOM_14 = "https://www.obdato.com/realestateandhomes-search/95125/dom-14",
                REALESTATEANDHOMES_SEARCH_95125_RADIUS_15 = "https://www.obdato.com/realestateandhomes-search/95125/radius-15",
                REALESTATEANDHOMES_SEARCH_SAN_FRANCISCO_CA_GCLID_DIGAN_GCLID_MAND_TEST_44444444 = "/realestateandhomes-search/San-Francisco_CA?gclid=digan-gclid-mand-test-44444444";
        // SEARCH CITY
        static final String SEATTLE_20_WA_SINCE_2018_02_01 = "Seattle,%20WA/since-2018-02-01T03%3A49%3A43Z";
        /**
         * State code of the Seattle samples.
         */
        static final String STATE_WASHINGTON = "WA";

        /**
         * State code of every New York sample that sets a state; the zip-only ones set none.
         */
        static final String STATE_NEW_YORK = "NY";
        /**
         * State code of COUNTY_RENTAL_SEARCH.
         */
        static final String STATE_VIRGINIA = "VA";

        /**
         * Tail of SAN_JOSE_CITY_WITH_SINCE_DATE after the sale-section prefix, with no space after
         * the comma.
         */
        static final String SAN_20_JOSE_CA_SINCE_2018_02_01 = "San%20Jose,CA/since-2018-02-01T03%3A49%3A43Z";

        /**
         * Tail of REDWOOD_CITY_WITH_SINCE_DATE after the prefix, with %20 after the comma.
         */
        static final String REDWOOD_20_CITY_20_CA_SINCE_2018_02_01_T03_3_A49_3_A43_Z = "Redwood%20City,%20CA/since-2018-02-01T03%3A49%3A43Z";
        /**
         * The since- segment alone, colons encoded as %3A, for appending to a location prefix.
         */
        static final String SINCE_2018_02_01 = "since-2018-02-01T03%3A49%3A43Z";
        /**
         * State code of the California samples.
         */
        static final String STATE_CA = "CA";
        /**
         * Same code as STATE_CA under a second name, so either name gives the same string.
         */
        static final String STATE_CALIFORNIA = "CA";

        // SEARCH ZIPCODE
        static final String ZIP_95125 = "95125";
        /**
         * Zip code of most zip-path feature samples.
         */
        static final String ZIP_94539 = "94539";

        // time constants
        static final String TIME_2018_FEB_1 = "2018-02-01T03:49:43Z";

        /**
         * Type token shared by the sale, sold and rent paths, in the New York and the other
         * samples.
         */
        static final String SINGLE_FAMILY_HOME = "single-family-home";

        // SOLD HOME PRICES (/soldhomeprices):
        static final String SOLDHOMEPRICES_94539 = "https://www.obdato.com/soldhomeprices/94539";
        /**
         * Same text as the url of both DEFAULT_RECENTLY_SOLD and CITY_SEARCH_FOR_RECENTLY_SOLD.
         */
        static final String SOLDHOMEPRICES_SAN_JOSE_CA = "https://www.obdato.com/soldhomeprices/San-Jose_CA";
        /**
         * Same text as the url of CITY_RECENTLY_SOLD_SEARCH_WITH_PROPERTY_TYPE_LAND.
         */
        static final String SOLDHOMEPRICES_SAN_JOSE_CA_TYPE_LAND = "https://www.obdato.com/soldhomeprices/San-Jose_CA/type-land";
        /**
         * Same text as the url of CITY_RECENTLY_SOLD_SEARCH_WITH_PROPERTY_TYPE_SINGLE_FAMILY_HOME.
         */
        static final String SOLDHOMEPRICES_SAN_JOSE_CA_TYPE_SINGLE_FAMILY_HOME = "https://www.obdato.com/soldhomeprices/San-Jose_CA/type-single-family-home";
        /**
         * Same text as the url of CITY_RECENTLY_SOLD_SEARCH_WITH_PROPERTY_TYPE_MOBILE_HOME.
         */
        static final String SOLDHOMEPRICES_SAN_JOSE_CA_TYPE_MFD_MOBILE_HOME = "https://www.obdato.com/soldhomeprices/San-Jose_CA/type-mfd-mobile-home";
        /**
         * Same text as the url of CITY_RECENTLY_SOLD_SEARCH_WITH_PROPERTY_TYPE_FARMS.
         */
        static final String SOLDHOMEPRICES_SAN_JOSE_CA_TYPE_FARMS_RANCHES = "https://www.obdato.com/soldhomeprices/San-Jose_CA/type-farms-ranches";

        // REALESTATEANDHOMES-SEARCH :
        static final String REALESTATEANDHOMES_SEARCH_SEATTLE_WA = "https://www.obdato.com/realestateandhomes-search/Seattle_WA";
        /**
         * Same text as the url of SEATTLE_CITY_SEARCH_WITH_5_MILES_RADIUS.
         */
        static final String REALESTATEANDHOMES_SEARCH_SEATTLE_WA_RADIUS_5 = "https://www.obdato.com/realestateandhomes-search/Seattle_WA/radius-5";

        /**
         * Same text as the url of CITY_SEARCH_WITH_1_TO_5_BEDS.
         */
        static final String REALESTATEANDHOMES_SEARCH_SAN_JOSE_CA_BEDS_1_5 = "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/beds-1-5";
        /**
         * Same text as the url of CITY_SEARCH_WITH_MIN_HOME_AGE_20_YEARS.
         */
        static final String REALESTATEANDHOMES_SEARCH_SAN_JOSE_CA_AGE_20 = "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/age-20+";
        /**
         * Same text as the url of CITY_SEARCH_WITH_UNREADABLE_BEDS, the beds segment with no
         * value.
         */
        static final String REALESTATEANDHOMES_SEARCH_SAN_JOSE_CA_BEDS = "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/beds";
        /**
         * Same text as the url of CITY_SEARCH_WITH_6_PLUS_BEDS.
         */
        static final String REALESTATEANDHOMES_SEARCH_SAN_JOSE_CA_BEDS_6 = "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/beds-6";
        /**
         * Same text as the url of CITY_SEARCH_WITH_HOME_AGE_MIN_15_YEARS_MAX_75_YEARS.
         */
        static final String REALESTATEANDHOMES_SEARCH_SAN_JOSE_CA_AGE_15_75 = "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/age-15+75";
        /**
         * Same text as the url of CITY_SEARCH_WITH_1_PLUS_BED.
         */
        static final String REALESTATEANDHOMES_SEARCH_SAN_JOSE_CA_BEDS_1 = "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/beds-1";
        /**
         * Same text as the url of CITY_SEARCH_WITH_1_BED.
         */
        static final String REALESTATEANDHOMES_SEARCH_SAN_JOSE_CA_BEDS_1_1 = "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/beds-1-1";
        /**
         * Same text as the url of SAN_JOSE_CITY_SEARCH_WITH_1_MILE_RADIUS.
         */
        static final String REALESTATEANDHOMES_SEARCH_SAN_JOSE_CA_RADIUS_1 = "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/radius-1";

        /**
         * Same text as the url of both lowest-price sale sort samples.
         */
        static final String REALESTATEANDHOMES_SEARCH_SAN_JOSE_CA_SBY_1 = "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/sby-1";
        /**
         * Same text as the url of both highest-price sale sort samples.
         */
        static final String REALESTATEANDHOMES_SEARCH_SAN_JOSE_CA_SBY_2 = "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/sby-2";
        /**
         * Same text as the url of both open-house sale sort samples.
         */
        static final String REALESTATEANDHOMES_SEARCH_SAN_JOSE_CA_SBY_5 = "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/sby-5";
        /**
         * Same text as the url of both newest-listings sale sort samples.
         */
        static final String REALESTATEANDHOMES_SEARCH_SAN_JOSE_CA_SBY_6 = "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/sby-6";
        /**
         * Same text as the url of SORT_BY_PRICE_REDUCED; its query-string twin differs.
         */
        static final String REALESTATEANDHOMES_SEARCH_SAN_JOSE_CA_SBY_7 = "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/sby-7";
        /**
         * Same text as the url of both relevance sale sort samples.
         */
        static final String REALESTATEANDHOMES_SEARCH_SAN_JOSE_CA_SBY_8 = "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/sby-8";
        /**
         * Same text as the url of SORT_BY_LARGEST_SQFT_AS_QUERY_PARAM.
         */
        static final String REALESTATEANDHOMES_SEARCH_SAN_JOSE_CA_SBY_14_PGSIZE_10 = "https://www.obdato.com/realestateandhomes-search/San-Jose_CA?sby=14&pgsize=10";
        /**
         * Same text as the url of SORT_BY_LARGEST_SQFT.
         */
        static final String REALESTATEANDHOMES_SEARCH_SAN_JOSE_CA_SBY_14 = "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/sby-14";
        /**
         * Same text as the url of CITY_SEARCH_WITH_HIDE_PENDING_CONTINGENT_ENABLED.
         */
        static final String REALESTATEANDHOMES_SEARCH_SAN_JOSE_CA_PND_HIDE = "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/pnd-hide";
        /**
         * Same text as the url of SORT_BY_PRICE_REDUCED_AS_QUERY_PARAM.
         */
        static final String REALESTATEANDHOMES_SEARCH_SAN_JOSE_CA_PGSIZE_100_SBY_7 = "https://www.obdato.com/realestateandhomes-search/San-Jose_CA?pgsize=100&sby=7";
        /**
         * Same text as the url of CITY_SEARCH_FOR_HIDE_NEW_CONSTRUCTIONS, trailing slash included.
         */
        static final String REALESTATEANDHOMES_SEARCH_SAN_JOSE_CA_NC_HIDE = "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/nc-hide/";
        /**
         * Same text as the url of CITY_SEARCH_WITH_1_DAY_ON_MARKET.
         */
        static final String REALESTATEANDHOMES_SEARCH_SAN_JOSE_CA_DOM_1 = "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/dom-1";
        /**
         * Same text as the url of CITY_SEARCH_WITH_7_DAYS_ON_MARKET.
         */
        static final String REALESTATEANDHOMES_SEARCH_SAN_JOSE_CA_DOM_7 = "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/dom-7";
        /**
         * Same text as the url of CITY_SEARCH_FOR_NEW_CONSTRUCTIONS.
         */
        static final String REALESTATEANDHOMES_SEARCH_SAN_JOSE_CA_SHW_NC = "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/shw-nc/";
        /**
         * Same text as the url of CITY_SEARCH_FOR_NEW_LISTINGS.
         */
        static final String REALESTATEANDHOMES_SEARCH_SAN_JOSE_CA_SHW_NL = "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/shw-nl/";
        /**
         * Same text as the url of CITY_SEARCH_FOR_NEW_LISTINGS_AND_DAYS_ON_MARKET.
         */
        static final String REALESTATEANDHOMES_SEARCH_SAN_JOSE_CA_SHW_NL_DOM_30 = "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/shw-nl/dom-30/";
        /**
         * Same text as the url of CITY_SEARCH_WITH_OPEN_HOUSE.
         */
        static final String REALESTATEANDHOMES_SEARCH_SAN_JOSE_CA_SHW_OH = "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/shw-oh";
        /**
         * Same text as the url of CITY_SEARCH_FOR_PRICE_REDUCED_LISTINGS.
         */
        static final String REALESTATEANDHOMES_SEARCH_SAN_JOSE_CA_SHW_PR = "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/shw-pr/";
        /**
         * Same text as the url of CITY_SEARCH_WITH_CUL_DE_SAC.
         */
        static final String REALESTATEANDHOMES_SEARCH_SAN_JOSE_CA_FEATURES_CU = "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/features-cu";
        /**
         * Same text as the url of CITY_SEARCH_WITH_DISABILITY_FEATURE.
         */
        static final String REALESTATEANDHOMES_SEARCH_SAN_JOSE_CA_FEATURES_DF = "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/features-df";
        /**
         * Same text as the url of CITY_SEARCH_WITH_DEN_OF_OFFICE.
         */
        static final String REALESTATEANDHOMES_SEARCH_SAN_JOSE_CA_FEATURES_DO = "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/features-do";
        /**
         * Same text as the url of CITY_SEARCH_WITH_DINING_ROOM.
         */
        static final String REALESTATEANDHOMES_SEARCH_SAN_JOSE_CA_FEATURES_DR = "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/features-dr";
        /**
         * Same text as the url of CITY_SEARCH_WITH_ENERGY_EFFICIENT_HOME.
         */
        static final String REALESTATEANDHOMES_SEARCH_SAN_JOSE_CA_FEATURES_EF = "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/features-ef";
        /**
         * Same text as the url of CITY_SEARCH_WITH_FORCED_AIR.
         */
        static final String REALESTATEANDHOMES_SEARCH_SAN_JOSE_CA_FEATURES_FA = "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/features-fa";
        /**
         * Same text as the url of CITY_SEARCH_WITH_FIREPLACE.
         */
        static final String REALESTATEANDHOMES_SEARCH_SAN_JOSE_CA_FEATURES_FP = "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/features-fp";
        /**
         * Same text as the url of CITY_SEARCH_WITH_FAMILY_ROOM.
         */
        static final String REALESTATEANDHOMES_SEARCH_SAN_JOSE_CA_FEATURES_FR = "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/features-fr";
        /**
         * Same text as the url of CITY_SEARCH_WITH_1_PLUS_CAR_GARAGES.
         */
        static final String REALESTATEANDHOMES_SEARCH_SAN_JOSE_CA_FEATURES_G1 = "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/features-g1";
        /**
         * Same text as the url of CITY_SEARCH_WITH_3_PLUS_CAR_GARAGES.
         */
        static final String REALESTATEANDHOMES_SEARCH_SAN_JOSE_CA_FEATURES_G3 = "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/features-g3";
        /**
         * Same text as the url of CITY_SEARCH_WITH_CARPORT_PARKING.
         */
        static final String REALESTATEANDHOMES_SEARCH_SAN_JOSE_CA_FEATURES_GA = "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/features-ga";
        /**
         * Same text as the url of CITY_SEARCH_WITH_GAME_ROOM.
         */
        static final String REALESTATEANDHOMES_SEARCH_SAN_JOSE_CA_FEATURES_GR = "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/features-gr";
        /**
         * Same text as the url of CITY_SEARCH_WITH_GOLF_COURSE_VIEW.
         */
        static final String REALESTATEANDHOMES_SEARCH_SAN_JOSE_CA_FEATURES_GV = "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/features-gv";
        /**
         * Same text as the url of CITY_SEARCH_WITH_CENTRAL_HEAT.
         */
        static final String REALESTATEANDHOMES_SEARCH_SAN_JOSE_CA_FEATURES_HE = "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/features-he";
        /**
         * Same text as the url of CITY_SEARCH_WITH_HARD_WOOD_FLOORS.
         */
        static final String REALESTATEANDHOMES_SEARCH_SAN_JOSE_CA_FEATURES_HW = "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/features-hw";

        /**
         * Same text as the url of CITY_SEARCH_WITH_MAX_LOT_SIZE_2000_SQFT.
         */
        static final String REALESTATEANDHOMES_SEARCH_SAN_JOSE_CA_LOT_SQFT_0_2000 = "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/lot-sqft-0-2000";
        /**
         * Same text as the url of CITY_SEARCH_WITH_MAX_LOT_SIZE_HALF_ACRES.
         */
        static final String REALESTATEANDHOMES_SEARCH_SAN_JOSE_CA_LOT_SQFT_0_21780 = "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/lot-sqft-0-21780";
        /**
         * Same text as the url of CITY_SEARCH_WITH_MAX_LOT_SIZE_TEN_ACRES.
         */
        static final String REALESTATEANDHOMES_SEARCH_SAN_JOSE_CA_LOT_SQFT_0_435600 = "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/lot-sqft-0-435600";
        /**
         * Same text as the url of CITY_SEARCH_WITH_MAX_LOT_SIZE_7500_SQFT.
         */
        static final String REALESTATEANDHOMES_SEARCH_SAN_JOSE_CA_LOT_SQFT_0_7500 = "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/lot-sqft-0-7500";
        /**
         * Same text as the url of CITY_SEARCH_WITH_LOT_SIZE_MIN_QUARTER_ACRE_MAX_10_ACRES.
         */
        static final String REALESTATEANDHOMES_SEARCH_SAN_JOSE_CA_LOT_SQFT_10890_435600 = "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/lot-sqft-10890-435600";
        /**
         * Same text as the url of CITY_SEARCH_WITH_MIN_LOT_SIZE_2000_SQFT.
         */
        static final String REALESTATEANDHOMES_SEARCH_SAN_JOSE_CA_LOT_SQFT_2000 = "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/lot-sqft-2000";
        /**
         * Same text as the url of CITY_SEARCH_WITH_MIN_LOT_SIZE_HALF_ACRES.
         */
        static final String REALESTATEANDHOMES_SEARCH_SAN_JOSE_CA_LOT_SQFT_21780 = "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/lot-sqft-21780";
        /**
         * Same text as the url of CITY_SEARCH_WITH_LOT_SIZE_MIN_3000_SQFT_MAX_5000_SQFT.
         */
        static final String REALESTATEANDHOMES_SEARCH_SAN_JOSE_CA_LOT_SQFT_3000_5000 = "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/lot-sqft-3000-5000";
        /**
         * Same text as the url of CITY_SEARCH_WITH_MIN_LOT_SIZE_TEN_ACRES.
         */
        static final String REALESTATEANDHOMES_SEARCH_SAN_JOSE_CA_LOT_SQFT_435600 = "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/lot-sqft-435600";
        /**
         * Same text as the url of CITY_SEARCH_WITH_MIN_LOT_SIZE_7500_SQFT.
         */
        static final String REALESTATEANDHOMES_SEARCH_SAN_JOSE_CA_LOT_SQFT_7500 = "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/lot-sqft-7500";
        /**
         * Same text as the url of CITY_SEARCH_WITH_LOT_SIZE_MIN_2000_SQFT_MAX_7500_SQFT.
         */
        static final String REALESTATEANDHOMES_SEARCH_SAN_JOSE_CA_LOT_SQFT_2000_7500 = "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/lot-sqft-2000-7500";
        /**
         * Same text as the url of CITY_SEARCH_WITH_LOT_SIZE_MIN_3000_SQFT_MAX_1_ACRE.
         */
        static final String REALESTATEANDHOMES_SEARCH_SAN_JOSE_CA_LOT_SQFT_3000_43560 = "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/lot-sqft-3000-43560";
        /**
         * Same text as the url of CITY_SEARCH_WITH_MAX_HOME_SIZE_1250_SQFT.
         */
        static final String REALESTATEANDHOMES_SEARCH_SAN_JOSE_CA_SQFT_0_1250 = "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/sqft-0-1250";
        /**
         * Same text as the url of CITY_SEARCH_WITH_MIN_HOME_SIZE_1250_SQFT.
         */
        static final String REALESTATEANDHOMES_SEARCH_SAN_JOSE_CA_SQFT_1250 = "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/sqft-1250";
        /**
         * Same text as the url of CITY_SEARCH_WITH_MAX_HOME_SIZE_5000_SQFT.
         */
        static final String REALESTATEANDHOMES_SEARCH_SAN_JOSE_CA_SQFT_0_5000 = "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/sqft-0-5000";
        /**
         * Same text as the url of CITY_SEARCH_WITH_MIN_HOME_SIZE_5000_SQFT.
         */
        static final String REALESTATEANDHOMES_SEARCH_SAN_JOSE_CA_SQFT_5000 = "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/sqft-5000";
        /**
         * Same text as the url of CITY_SEARCH_WITH_MIN_HOME_SIZE_5000_SQFT_MAX_10000_SQFT.
         */
        static final String REALESTATEANDHOMES_SEARCH_SAN_JOSE_CA_SQFT_5000_10000 = "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/sqft-5000-10000";
        /**
         * Same text as the url of CITY_SEARCH_WITH_MIN_HOME_SIZE_500_SQFT_MAX_1000_SQFT.
         */
        static final String REALESTATEANDHOMES_SEARCH_SAN_JOSE_CA_SQFT_500_1000 = "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/sqft-500-1000";

        /**
         * Same text as the url of CITY_SEARCH_WITH_STUDIO_ONLY_BEDS.
         */
        static final String REALESTATEANDHOMES_SEARCH_SAN_JOSE_CA_BEDS_STUDIO = "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/beds-studio";
        /**
         * Same text as the url of CITY_SEARCH_WITH_STUDIO_PLUS_BEDS.
         */
        static final String REALESTATEANDHOMES_SEARCH_SAN_JOSE_CA_BEDS_STUDIO_PLUS = "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/beds-studio-plus";
        /**
         * Same text as the url of CITY_SEARCH_WITH_STUDIO_RANGE_BEDS.
         */
        static final String REALESTATEANDHOMES_SEARCH_SAN_JOSE_CA_BEDS_STUDIO_3 = "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/beds-studio-3";
        /**
         * Same text as the url of CITY_SEARCH_WITH_STUDIO_ONLY_BEDS_2.
         */
        static final String REALESTATEANDHOMES_SEARCH_SAN_JOSE_CA_BEDS_STUDIO_STUDIO = "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/beds-studio-studio";

        /**
         * Same text as the url of CITY_SEARCH_WITH_MULTI_STORIES.
         */
        static final String REALESTATEANDHOMES_SEARCH_SAN_JOSE_CA_FEATURES_S2 = "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/features-s2";
        /**
         * Same text as the url of CITY_SEARCH_WITH_SWIMMING_POOL_MULTI_FEATURE.
         */
        static final String REALESTATEANDHOMES_SEARCH_SAN_JOSE_CA_FEATURES_SPBM = "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/features-spbm";
        /**
         * Same text as the url of CITY_SEARCH_WITH_FORCED_AIR_CENTRAL_HEAT.
         */
        static final String REALESTATEANDHOMES_SEARCH_SAN_JOSE_CA_FEATURES_FAHE = "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/features-fahe";
        /**
         * Same text as the url of CITY_SEARCH_WITH_FORCED_AIR_CENTRAL_HEAT_CENTRAL_AIR.
         */
        static final String REALESTATEANDHOMES_SEARCH_SAN_JOSE_CA_FEATURES_FAHECA = "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/features-faheca";
        /**
         * Same text as the url of CITY_SEARCH_WITH_ANY_VIEW.
         */
        static final String REALESTATEANDHOMES_SEARCH_SAN_JOSE_CA_FEATURES_VW = "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/features-vw";

        /**
         * Same text as the url of CITY_SEARCH_WITH_MIN_PRICE.
         */
        static final String REALESTATEANDHOMES_SEARCH_SAN_JOSE_CA_PRICE_450000_NA = "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/price-450000-na";
        /**
         * Same text as the url of CITY_SEARCH_WITH_MAX_PRICE.
         */
        static final String REALESTATEANDHOMES_SEARCH_SAN_JOSE_CA_PRICE_NA_950000 = "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/price-na-950000";
        /**
         * Same text as the url of CITY_SEARCH_WITH_MIN_AND_MAX_PRICE.
         */
        static final String REALESTATEANDHOMES_SEARCH_SAN_JOSE_CA_PRICE_450000_950000 = "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/price-450000-950000";

        /**
         * Same text as the url of CITY_SEARCH_WITH_BASEMENT.
         */
        static final String REALESTATEANDHOMES_SEARCH_SAN_JOSE_CA_WITH_BASEMENT = "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/with_basement";
        /**
         * Same text as the url of CITY_SEARCH_WITH_CENTRAL_AIR.
         */
        static final String REALESTATEANDHOMES_SEARCH_SAN_JOSE_CA_WITH_CENTRALAIR = "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/with_centralair";
        /**
         * Same text as the url of CITY_SEARCH_WITH_2_PLUS_CAR_GARAGES.
         */
        static final String REALESTATEANDHOMES_SEARCH_SAN_JOSE_CA_WITH_GARAGE2ORMORE = "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/with_garage2ormore";
        /**
         * Same text as the url of CITY_SEARCH_WITH_LAUNDRY_ROOM.
         */
        static final String REALESTATEANDHOMES_SEARCH_SAN_JOSE_CA_WITH_INUNITLAUNDRY = "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/with_inunitlaundry";
        /**
         * Same text as the url of CITY_SEARCH_WITH_RV_BOAT_PARKING.
         */
        static final String REALESTATEANDHOMES_SEARCH_SAN_JOSE_CA_WITH_RVBOATPARKING = "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/with_rvboatparking";
        /**
         * Same text as the url of CITY_SEARCH_WITH_SINGLE_STORY.
         */
        static final String REALESTATEANDHOMES_SEARCH_SAN_JOSE_CA_WITH_SINGLESTORY = "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/with_singlestory";
        /**
         * Same text as the url of CITY_SEARCH_WITH_SWIMMING_POOL.
         */
        static final String REALESTATEANDHOMES_SEARCH_SAN_JOSE_CA_WITH_SWIMMINGPOOL = "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/with_swimmingpool";
        /**
         * Same text as the url of CITY_SEARCH_WITH_WATER_FRONT.
         */
        static final String REALESTATEANDHOMES_SEARCH_SAN_JOSE_CA_WITH_WATERFRONT = "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/with_waterfront";

        /**
         * Same text as the url of NEIGHBOURHOOD_SEARCH.
         */
        static final String REALESTATEANDHOMES_SEARCH_WILLOW_GLEN_SAN_JOSE_CA = "https://www.obdato.com/realestateandhomes-search/Willow-Glen_San-Jose_CA";
        /**
         * Same text as the url of NEIGHBOURHOOD_SEARCH_WITH_4_BATHS.
         */
        static final String REALESTATEANDHOMES_SEARCH_WILLOW_GLEN_SAN_JOSE_CA_BATHS_4 = "https://www.obdato.com/realestateandhomes-search/Willow-Glen_San-Jose_CA/baths-4";
        /**
         * Same text as the url of NEIGHBOURHOOD_SEARCH_WITH_10_MILES_RADIUS.
         */
        static final String REALESTATEANDHOMES_SEARCH_WILLOW_GLEN_SAN_JOSE_CA_RADIUS_10 = "https://www.obdato.com/realestateandhomes-search/Willow-Glen_San-Jose_CA/radius-10";
        /**
         * Same text as the url of NEIGHBOURHOOD_SEARCH_WITH_OPEN_HOUSE.
         */
        static final String REALESTATEANDHOMES_SEARCH_WILLOW_GLEN_SAN_JOSE_CA_SHW_OH = "https://www.obdato.com/realestateandhomes-search/Willow-Glen_San-Jose_CA/shw-oh";


        /**
         * Same text as the url of CITY_SEARCH_WITH_PROPERTY_TYPE_LAND.
         */
        static final String REALESTATEANDHOMES_SEARCH_SAN_JOSE_CA_TYPE_LAND = "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/type-land";
        /**
         * Same text as the url of CITY_SEARCH_WITH_PROPERTY_TYPE_SINGLE_FAMILY_HOME.
         */
        static final String REALESTATEANDHOMES_SEARCH_SAN_JOSE_CA_TYPE_SINGLE_FAMILY_HOME = "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/type-single-family-home";
        /**
         * Same text as the url of CITY_SEARCH_WITH_PROPERTY_TYPE_MOBILE_HOME.
         */
        static final String REALESTATEANDHOMES_SEARCH_SAN_JOSE_CA_TYPE_MFD_MOBILE_HOME = "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/type-mfd-mobile-home";
        /**
         * Same text as the url of CITY_SEARCH_WITH_PROPERTY_TYPE_FARMS.
         */
        static final String REALESTATEANDHOMES_SEARCH_SAN_JOSE_CA_TYPE_FARMS_RANCHES = "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/type-farms-ranches";

        /**
         * A type tail with its leading slash, ready to append to a location path; sale, sold and
         * New York city samples all end in it.
         */
        static final String TYPE_FARMS_RANCHES_SINGLE_FAMILY_HOME = "/type-farms-ranches,single-family-home";
        /**
         * Tail of the mobile-and-farm samples on the sale, sold and New York city paths.
         */
        static final String TYPE_MFD_MOBILE_HOME_FARMS_RANCHES = "/type-mfd-mobile-home,farms-ranches";
        /**
         * Tail of the mobile-and-land samples.
         */
        static final String TYPE_MFD_MOBILE_HOME_LAND = "/type-mfd-mobile-home,land";
        /**
         * Tail of the mobile-and-multi-family samples.
         */
        static final String TYPE_MFD_MOBILE_HOME_MULTI_FAMILY_HOME = "/type-mfd-mobile-home,multi-family-home";
        /**
         * The one condo token that the sale path pairs with PropertyType.condo and the rent path
         * with mapi_condo_townhome.
         */
        static final String TYPE_CONDO_TOWNHOME_ROW_HOME_CO_OP = "/type-condo-townhome-row-home-co-op";
        /**
         * Tail of the multi-family samples.
         */
        static final String TYPE_MULTI_FAMILY_HOME = "/type-multi-family-home";
        /**
         * Rent-only tail, paired with PropertyType.apartment.
         */
        static final String TYPE_APARTMENTS = "/type-apartments";
        /**
         * Rent tail listing single family before apartments.
         */
        static final String TYPE_SINGLE_FAMILY_HOME_APARTMENTS = "/type-single-family-home,apartments";
        /**
         * Three-type tail shared by the sale, sold and New York city samples.
         */
        static final String TYPE_SINGLE_FAMILY_HOME_MFD_MOBILE_HOME_MULTI_FAMILY_HOME = "/type-single-family-home,mfd-mobile-home,multi-family-home";
        /**
         * Four-type rent tail of
         * CITY_RENTAL_SEARCH_WITH_PROPERTY_TYPE_APARTMENTS_SINGLE_FAMILY_HOME_CONDO_OTHERS.
         */
        static final String TYPE_SINGLE_FAMILY_HOME_CONDO_TOWNHOME_ROW_HOME_CO_OP_APARTMENTS_OTHERS = "/type-single-family-home,condo-townhome-row-home-co-op,apartments,others";
        /**
         * Tail of the multi-family-and-land samples, multi family listed first.
         */
        static final String TYPE_MULTI_FAMILY_HOME_LAND = "/type-multi-family-home,land";

    }
}
