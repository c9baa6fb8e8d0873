/*
 * Groups listings into sections and builds their header text, driven by the sort style. Each
 * listing gets a key. Saved and viewed sorts use the day of the save or view date, shown as
 * "today", "yesterday" or a short date. Price sorts use no key. Other sorts use the coordinates,
 * or the first two words of the address. buildLists cuts the listings into alternating runs of
 * ungrouped and grouped items, and getHeader labels a group.
 */
package com.belvelix.searchresults;

import android.content.Context;

import com.belvelix.androidlib.search.views.RealEstateListingView;
import com.belvelix.realtor_core.javalib.model.SortStyle;
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class ListHeaderFooterUtil {

    private Context mContext;
    private SortStyle mSortStyle;
    private RealEstateListingView.SavedListingAdapter mSavedListingAdapter;
    private RealEstateListingView.RecentlyViewedListingAdapter mRecentlyViewedAdapter;
    /**
     * Short date style, shared by all instances.
     */
    private static final DateFormat format = DateFormat.getDateInstance(DateFormat.SHORT);

    ListHeaderFooterUtil(Context context, SortStyle sortStyle, RealEstateListingView.SavedListingAdapter savedListingAdapter, RealEstateListingView.RecentlyViewedListingAdapter recentlyViewedListingAdapter) {
        mContext = context;
        mSortStyle = sortStyle;
        mSavedListingAdapter = savedListingAdapter;
        mRecentlyViewedAdapter = recentlyViewedListingAdapter;
    }

    /**
     * A null date gives null. Otherwise the short date is used unless the date falls today or
     * yesterday, which use localized strings instead.
     */
    private String dayOnly(Context context, Date date) {
        if (date == null) return null;
        String result = format.format(date);
        if (today(date)) return context.getString(com.obdato.android.lib.R.string.today);
        if (yesterday(date)) return context.getString(com.obdato.android.lib.R.string.yesterday);

        return result;
    }

    /**
     * Matches on calendar year and day-of-year. With today as day 45, days=1 matches day 44 of the
     * same year only. On day 1, a date on the last day of the prior year is not matched.
     */
    private boolean daysBack(Date date, int days) {
        Calendar c1 = Calendar.getInstance();
        Calendar c2 = Calendar.getInstance();
        c1.setTime(new Date());
        c2.setTime(date);
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR) &&
                c1.get(Calendar.DAY_OF_YEAR) - days == c2.get(Calendar.DAY_OF_YEAR);
    }

    private Object getKey(Context context, RealtyEntity realtyEntity) {
        Object result = getKeyButMaybeNull(context, realtyEntity);
        // Null keys become "NIL". Under price sorts every listing then shares one key, so more
        // than one listing forms a single group.
        return result == null ? "NIL" : result;
    }

    private Object getKeyButMaybeNull(Context context, RealtyEntity realtyEntity) {
        switch (mSortStyle) {
            case SAVE_DATE_DESC:
                return dayOnly(context, mSavedListingAdapter.getSavedDate(realtyEntity));
            case VIEW_DATE_DESC:
                return dayOnly(context, mRecentlyViewedAdapter.getRecentlyViewedDate(realtyEntity));
            case PRICE_DESC:
            case PRICE_ASC:
                return null;
            default:
                // Valid coordinates give a "lat,lon" string, so listings at the same point share a
                // key. Otherwise the first two whitespace-separated address tokens are used; for
                // example, "12 Oak Street Unit 3" gives "12 Oak".
                if (realtyEntity.isLatLongValid()) {
                    return realtyEntity.lat + "," + realtyEntity.lon;
                } else {
                    return reduceAddress(realtyEntity.address);
                }
        }
    }

    private String reduceAddress(String address) {
        // An address with fewer than two tokens is returned unchanged.
        String[] tokens = address.split("\\s");
        if (tokens.length >= 2) {
            return tokens[0] + " " + tokens[1];
        }
        return address;
    }

    private boolean today(Date date) {
        return daysBack(date, 0);
    }

    private boolean yesterday(Date date) {
        return daysBack(date, 1);
    }

    ArrayList<List<RealtyEntity>> buildLists(List<RealtyEntity> listings) {

        // First pass: collects listings by key, keeping each group in input order.
        Map<Object, ArrayList<RealtyEntity>> listingMap = new HashMap<Object, ArrayList<RealtyEntity>>();
        for (RealtyEntity item : listings) {
            Object key = getKey(mContext, item);
            ArrayList<RealtyEntity> list = listingMap.get(key);
            if (list == null) {
                list = new ArrayList<RealtyEntity>();
            }
            list.add(item);
            listingMap.put(key, list);
        }

        ArrayList<List<RealtyEntity>> result = new ArrayList<List<RealtyEntity>>();
        ArrayList<RealtyEntity> unmarkedList = new ArrayList<RealtyEntity>();

        // Second pass, in input order: items whose key group has one member go into the current
        // ungrouped run. The first member of a larger group closes that run, which may be empty,
        // adds the whole group, and starts a new run. Later members are skipped because the group
        // is already in the result. For keys A,B,A,C the result is [[], [a1,a3], [b,c]]: always
        // ungrouped, group, ..., ungrouped.
        for (RealtyEntity item : listings) {
            Object key = getKey(mContext, item);
            ArrayList<RealtyEntity> list = listingMap.get(key);
            if (list == null || list.size() <= 1) {
                unmarkedList.add(item);
            } else {
                if (!result.contains(list)) {
                    result.add(unmarkedList);
                    result.add(list);
                    unmarkedList = new ArrayList<RealtyEntity>();
                }
            }
        }

        result.add(unmarkedList);
        return result;
    }

    /**
     * Gives null for null or empty lists and for price sorts. Date sorts use the first item's date
     * text. Otherwise a header appears only when the first two items have equal addresses; for
     * example, three items give "3 listings for <address>". A group keyed by coordinates but with
     * differing addresses gets none.
     */
    String getHeader(Context context, List<RealtyEntity> list) {

        if (list == null) return null;

        if (list.isEmpty()) return null;

        if (mSortStyle == SortStyle.PRICE_DESC) return null;
        if (mSortStyle == SortStyle.PRICE_ASC) return null;

        RealtyEntity firstItem = list.get(0);
        if (mSortStyle == SortStyle.SAVE_DATE_DESC)
            return dayOnly(context, mSavedListingAdapter.getSavedDate(firstItem));

        if (mSortStyle == SortStyle.VIEW_DATE_DESC)
            return dayOnly(context, mRecentlyViewedAdapter.getRecentlyViewedDate(firstItem));

        if (list.size() <= 1) return null;

        RealtyEntity secondItem = list.get(1);

        if (firstItem.address.equals(secondItem.address)) {
            return list.size() + " listings for " + firstItem.address;
        } else {
            return null;
        }
    }

}
