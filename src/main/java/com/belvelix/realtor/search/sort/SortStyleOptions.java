/*
 * Adds two shared constant option arrays that match the saved and recent getters minus
 * OPEN_HOUSE_DESC; unlike the getters, each is one array shared by all users.
 */
package com.belvelix.realtor.search.sort;

import com.belvelix.realtor_core.javalib.model.SortStyle;

public class SortStyleOptions extends AbstractSortStyleOptions {
    public static final SortStyle[] SAVED_LISTINGS_SORT_OPTIONS = new SortStyle[]{SortStyle.PRICE_DESC, SortStyle.PRICE_ASC, SortStyle.NUM_PHOTOS_DESC, SortStyle.CREATE_DATE_DESC, SortStyle.SAVE_DATE_DESC};
    public static final SortStyle[] RECENT_LISTINGS_SORT_OPTIONS = new SortStyle[]{SortStyle.PRICE_DESC, SortStyle.PRICE_ASC, SortStyle.NUM_PHOTOS_DESC, SortStyle.CREATE_DATE_DESC, SortStyle.VIEW_DATE_DESC};
}
