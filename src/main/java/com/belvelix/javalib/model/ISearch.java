/*
 * Read-only view of a saved search. It covers the location (address, center, spans, city, county,
 * street, state, zip), listing filters such as price, beds, baths, size, age, pets and status
 * flags, and bookkeeping values such as the creation and run dates and the run counts.
 */
package com.belvelix.javalib.model;

import java.util.Date;

public interface ISearch {
    String getAddress();

    /**
     * Center and the lat/lon spans are typed as strings, not numbers.
     */
    String getCenter();

    String getCity();

    String getLatSpan();

    String getLonSpan();

    String getCounty();

    String getFeatures();

    String getId();

    String getNeighborhood();

    Date getCreatedDate();

    Date getFirstRunDate();

    Date getLastRunDate();

    String getMemberId();

    String getMlsId();

    String getPropStatus();

    String getPropType();

    String getPropSubType();

    Float getRadius();

    Long getRunTimes();

    /**
     * Yes/no filters use the boxed Boolean type, so null is a possible result and unboxing it
     * directly would throw.
     */
    Boolean isNewListing();

    Boolean isRecentlySold();

    String getSchoolDistrictId();

    String getSchoolId();

    Boolean isSmartSearch();

    Date getListedDateMin();

    /**
     * Min and max bounds come in pairs, and each getter returns a boxed number, so either side of
     * a range can be null independently of the other.
     */
    Integer getBedsMin();

    Integer getBedsMax();

    Float getBathsMin();

    Float getBathsMax();

    Integer getPriceMin();

    Integer getPriceMax();

    Integer getSqftMin();

    Integer getSqftMax();

    Integer getLotSqftMin();

    Integer getLotSqftMax();

    Integer getAgeMin();

    Integer getAgeMax();

    String getSort();

    String getShape();

    String getSketchPoints();

    /**
     * Sketch and search points are plain strings, so any structure they have is not enforced by
     * this interface.
     */
    String getSearchPoints();

    String getSearchTitle();

    Long getListingsViewed();

    Boolean getNoPetPolicy();

    Boolean areDogsAllowed();

    Boolean areCatsAllowed();

    Boolean getNoPetsAllowed();


    String getStreet();

    String getState();

    String getStateCode();

    String getZipCode();

    String getLegacyPropType();

    String getMapiResourceType();

    String getMapiCommunityFeatures();

    Boolean isContingent();

    Boolean isPending();

    Boolean isRecentlyRemovedFromMls();

    Integer getDaysOnMarket();

    Boolean isForeclosure();

    Boolean isNewConstruction();

    Date getOpenHouseDateMin();

    Date getOpenHouseDateMax();

    Boolean isReduced();
}
