package com.belvelix.realtor_core.network.mapitracking;

/**
 * Mutable holder with public fields; page and rank are boxed so they can be null when unknown.
 */
public class MapiTrackingGlobals {
    public String metaTracking;
    public String tracking;
    /*
    Page is the search results page #.
    */
    public Integer page;
    /*
    Rank is the index of the card on the page of search results, starting from 1.
    If there are multiple listings shown for the card, it represents the rank of the card by its homeCardId.
    If used with paging = 0, rank represents cumulative count.
    */
    public Integer rank;
}
