/*
 * Defines query parameter keys as string constants, so callers share one spelling; QUERY_VIEWPORT
 * uses the key "pos".
 */
package com.belvelix.javalib.model.constants;

public class SrpQueryKeys
{
    public static final String QUERY_KEY_BUILDING_NAME = "building_name";
    public static final String QUERY_KEY_STREET = "street";
    public static final String QUERY_KEY_IS_BUILDING = "is_building";
    public static final String QUERY_SAVED_SEARCH_ID = "saved_search_id";
    public static final String QUERY_VIEWPORT = "pos";
}
