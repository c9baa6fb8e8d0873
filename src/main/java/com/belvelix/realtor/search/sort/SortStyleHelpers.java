/*
 * Maps each SortStyle to the string resource ID of its display label for use in sort menus such as
 * SortSpinner. The class only holds this static lookup and cannot be instantiated.
 */
package com.belvelix.realtor.search.sort;

import com.belvelix.realtor.R;
import com.belvelix.realtor_core.javalib.model.SortStyle;

public class SortStyleHelpers {

    private SortStyleHelpers() {

    }

    /**
     * A style without a case here throws IllegalArgumentException, and a null argument throws
     * NullPointerException from the enum switch, so every style placed in an options array needs a
     * case before it is shown.
     */
    public static int lookupString(SortStyle sortStyle) {
        switch (sortStyle) {
            case PRICE_ASC:
                return R.string.price_low_to_high;
            case PRICE_DESC:
                return R.string.price_high_to_low;
            case NUM_PHOTOS_DESC:
                return R.string.number_of_photo;
            case CREATE_DATE_DESC:
                return R.string.days_on_site;
            case OPEN_HOUSE_DESC:
                return R.string.next_open_house;
            case CLOSE_TO_ORIGIN_ASC:
                return R.string.close_to_origin;
            case SAVE_DATE_DESC:
                return R.string.save_date;
            case CONTACTED_DATE_DESC:
                return R.string.contacted_date;
            case VIEW_DATE_DESC:
                return R.string.view_date;
            case BEST_MATCH_DESC:
                return R.string.best_match;
            case RELEVANCE:
                return R.string.relevance;
            case LARGEST_SQFT:
                return R.string.largest_sqft;
            case PRICE_REDUCED_DATE:
                return R.string.price_reduced;
            default:
                throw new IllegalArgumentException("SortStyle not found");
        }
    }
}
