/*
 * Chooses the post-search action from the display setting: MAP gives CENTER_MAP, LIST gives
 * SHOW_LIST, and anything else, null included, gives SHOW_MAP.
 */
package com.belvelix.realtor.search.results;

import com.belvelix.realtor_core.settings.DisplayType;

public enum PostSearchResults {
    CENTER_MAP,
    SHOW_MAP,
    SHOW_LIST;

    public static PostSearchResults fromDisplayType(DisplayType displayType) {
        if (displayType == DisplayType.MAP) {
            return CENTER_MAP;
        } else if (displayType == DisplayType.LIST) {
            return SHOW_LIST;
        }
        return SHOW_MAP;
    }
}
