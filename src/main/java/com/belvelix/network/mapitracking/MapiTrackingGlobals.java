/*
 * Plain mutable holder for tracking strings plus rank and page, each null until assigned.
 */
package com.belvelix.network.mapitracking;

public class MapiTrackingGlobals {

    public String metaTracking;

    public String tracking;

    public Integer rank;

    public Integer page;
}
