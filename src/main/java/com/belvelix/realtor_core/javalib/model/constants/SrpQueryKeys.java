/*
 * Query parameter names for SRP URLs; the value of QUERY_VIEWPORT is a short token that does not
 * match its constant name.
 */
package com.belvelix.realtor_core.javalib.model.constants;

public class SrpQueryKeys {
    public static final String QUERY_KEY_IS_BUILDING = "is_building";
    public static final String QUERY_KEY_BUILDING_NAME = "building_name";
    public static final String QUERY_KEY_STREET = "street";
    public static final String QUERY_VIEWPORT = "pos";
    public static final String QUERY_SAVED_SEARCH_ID = "saved_search_id";
}
