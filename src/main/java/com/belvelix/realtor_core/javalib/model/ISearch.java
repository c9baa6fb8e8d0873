package com.belvelix.realtor_core.javalib.model;

import java.util.Date;

/**
 * Read-only view of a saved search; most criteria are boxed types, so an unset value can come back
 * null rather than zero or false.
 */
public interface ISearch {
    /**
     * @return gets the id
     */
    String getId();

    /**
     * @return gets the searchTitle
     */
    String getSearchTitle();

    /**
     * @return gets the Search Lat Longs
     */
    String getSearchPoints();

    /**
     * @return gets the Sketch Lat Longs
     */
    String getSketchPoints();

    /**
     * @return gets the status type
     */
    String getPropStatus();

    /**
     * @return gets the type of property
     */
    String getPropType();

    /**
     * @return gets the sub-type of property
     */
    String getPropSubType();

    /**
     * @return gets the minimum number of bed
     */
    Integer getBedsMin();

    /**
     * @return gets the maximum number of bed
     */
    Integer getBedsMax();

    /**
     * @return gets the minimum number of baths
     */
    Float getBathsMin();

    /**
     * @return gets the maximum number of baths
     */
    Float getBathsMax();

    /**
     * @return gets the minimum house price
     */
    Integer getPriceMin();

    /**
     * @return gets the maximum house price
     */
    Integer getPriceMax();

    /**
     * @return gets the min square feet
     */
    Integer getSqftMin();

    /**
     * @return gets the max square feet
     */
    Integer getSqftMax();

    /**
     * @return gets the minimum lot square feet
     */
    Integer getLotSqftMin();

    /**
     * @return gets the maximum lot square feet
     */
    Integer getLotSqftMax();

    /**
     * @return gets the minimum age of the property
     */
    Integer getAgeMin();

    /**
     * @return gets the maximum age of the property
     */
    Integer getAgeMax();

    /**
     * @return gets whether cats are allowed
     */
    Boolean areCatsAllowed();

    /**
     * @return gets whether dogs are allowed
     */
    Boolean areDogsAllowed();

    /**
     * @return gets the resource string
     */
    String getMapiResourceType();

    /**
     * @return gets the list of community features
     */
    String getMapiCommunityFeatures();

    String getLegacyPropType();

    /**
     * @return gets the role of the member
     */
    String getRole();

    /**
     * HOA fee is a Double, separate from getHoaMaxFee and getNoHoaFee below.
     */
    Double getHoaFeeOptional();

    Boolean isReduced();

    String getNeighborhood();

    Integer getDaysOnMarket();

    String getState();

    String getCounty();

    /**
     * Date bounds are java.util.Date, which is mutable.
     */
    Date getListedDateMin();

    Date getOpenHouseDateMin();

    Date getOpenHouseDateMax();

    String getFeatures();

    String getSchoolDistrictId();

    String getSchoolDistrictName();

    String getSchoolId();

    String getSchoolName();

    Date getCreatedDate();

    Date getFirstRunDate();

    Long getRunTimes();

    String getLastName();

    String getFirstName();

    String getEmail();

    Long getListingsViewed();

    String getMemberId();

    String getAddress();

    String getCity();

    String getStateCode();

    String getSort();

    Double getHoaMaxFee();

    Boolean getNoHoaFee();

    String getShape();

    Date getLastRunDate();

    Boolean hasMatterport();

    Boolean hasVirtualTours();

    Boolean isPending();

    Boolean isNewListing();

    Boolean isContingent();

    Boolean isForeclosure();

    Boolean hideForeclosure();

    Boolean isRecentlySold();

    Boolean isRecentlyRemovedFromMls();

    Boolean hasTour();

    Boolean hasCatchment();

    /**
     * A radius with a center is a separate search area from the lat and lon span strings.
     */
    Float getRadius();

    String getCenter();

    String getLatSpan();

    String getLonSpan();

    String getMlsId();

    String getMprId();

    Boolean isNewPlan();

    Boolean isNewConstruction();

    Boolean isSeniorCommunity();

    Boolean hideSeniorCommunity();

    String getZipCode();

    String getStreet();

    Boolean isSmartSearch();

    Boolean getNoPetPolicy();

    Boolean getNoPetsAllowed();

}
