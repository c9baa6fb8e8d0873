/*
 * Splits a list of listings into display sections, taking a grouping key per listing from the sort
 * style: a date label for save or view date sorts, one shared bucket for price sorts, and
 * otherwise coordinates or a shortened address. groupEntities buckets every listing by key, then
 * places each group of two or more where its first member stood, with runs of ungrouped listings
 * in lists between them. getGroupTitle derives a header for one resulting list from the same sort
 * style and date labels.
 */
package com.belvelix.androidlib.search;

import android.content.Context;

import androidx.annotation.Nullable;

import com.belvelix.androidlib.search.views.RealEstateListingView.RecentlyViewedListingAdapter;
import com.belvelix.androidlib.search.views.RealEstateListingView.SavedListingAdapter;
import com.belvelix.realtor_core.javalib.model.SortStyle;
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity;
import com.belvelix.realtor_core.utils.Preconditions;
import com.obdato.android.lib.R;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Decides if the client should group together like-listings and returns list of lists of group objects
 */
public class RealtyEntityListGrouper {

    private final Context context;
    private final SortStyle sortStyle;
    private final SavedListingAdapter savedAdapter;
    private final RecentlyViewedListingAdapter recentlyViewedAdapter;

    /**
     * Short date style of the default locale, used only for dates that are neither today nor
     * yesterday.
     */
    static final DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.SHORT);

    public RealtyEntityListGrouper(Context context,
                                   SortStyle sortStyle,
                                   RecentlyViewedListingAdapter recentlyViewedAdapter,
                                   @Nullable SavedListingAdapter savedAdapter) {
        Preconditions.checkNotNull(sortStyle);
        this.context = context;
        this.recentlyViewedAdapter = recentlyViewedAdapter;
        this.savedAdapter = savedAdapter;
        this.sortStyle = sortStyle;
    }

    /**
     * Gives null for a missing date, the localized today or yesterday string for those calendar
     * days, and the short formatted date otherwise.
     */
    private String formatDateLabel(Context context, @Nullable Date date) {
        if (date == null) return null;

        final String formattedDate = dateFormat.format(date);
        if (isToday(date)) return context.getString(R.string.today);
        else if (isYesterday(date)) return context.getString(R.string.yesterday);
        return formattedDate;
    }

    private Object resolveGroupKey(Context context, RealtyEntity realtyEntity) {
        Object key = buildGroupKey(context, realtyEntity);
        // Null keys, from price sorts or a missing date, all land in one shared "NIL" bucket.
        return (key == null) ? "NIL" : key;
    }

    private Object buildGroupKey(final Context context, final RealtyEntity listing) {
        switch (sortStyle) {
            case SAVE_DATE_DESC:
                return formatDateLabel(context, getSavedAdapter().getSavedDate(listing));
            case VIEW_DATE_DESC:
                return formatDateLabel(context, getRecentlyViewedAdapter().getRecentlyViewedDate(listing));
            case PRICE_DESC:
            case PRICE_ASC:
                return null;
        }

        // Reached for any sort style not handled above; only listings with identical "lat,lon"
        // strings share a group, and those without valid coordinates fall back to the address
        // prefix.
        boolean latLongValid = listing.isLatLongValid();
        if (latLongValid) {
            return listing.lat + "," + listing.lon;
        }

        return shortAddress(listing.address);
    }

    /**
     * Keeps the first two whitespace-separated tokens, e.g. "123 Main St Springfield" gives "123
     * Main"; fewer tokens returns the address whole.
     */
    private String shortAddress(String longAddress) {
        String[] tokens = longAddress.split("\\s");
        if (tokens.length >= 2) {
            return tokens[0] + " " + tokens[1];
        }
        return longAddress;
    }

    /**
     * Compares year and day of year in the default time zone, so any hour on the same local day
     * matches.
     */
    private boolean isToday(Date date) {
        Calendar now = Calendar.getInstance();
        Calendar day = Calendar.getInstance();
        now.setTime(new Date()); // will refresh every call (current time)
        day.setTime(date);
        return (now.get(Calendar.YEAR) == day.get(Calendar.YEAR))
                && (now.get(Calendar.DAY_OF_YEAR) == day.get(Calendar.DAY_OF_YEAR));
    }

    private boolean isYesterday(Date date) {
        Calendar now = Calendar.getInstance();
        Calendar day = Calendar.getInstance();
        now.setTime(new Date()); // will refresh every call (current time)
        now.add(Calendar.DAY_OF_YEAR, -1); // one day back, across year boundaries too
        day.setTime(date);
        return (now.get(Calendar.YEAR) == day.get(Calendar.YEAR)) &&
                (now.get(Calendar.DAY_OF_YEAR) == day.get(Calendar.DAY_OF_YEAR));
    }

    /**
     * Creates a list of grouped lists preserving original order
     */
    public ArrayList<List<RealtyEntity>> groupEntities(List<RealtyEntity> entities) {
        // First pass: one list per key, keeping input order within each list.
        Map<Object, ArrayList<RealtyEntity>> groups = new HashMap<>();

        for (RealtyEntity entity : entities) {
            final Object groupKey = resolveGroupKey(context, entity);
            ArrayList<RealtyEntity> groupList = groups.get(groupKey);
            if (groupList == null) {
                groupList = new ArrayList<>();
            }
            groupList.add(entity);
            groups.put(groupKey, groupList);
        }

        final ArrayList<List<RealtyEntity>> groupedItems = new ArrayList<>();

        // Second pass: list gathers consecutive singletons; when a multi-member group is first
        // met, the pending list (possibly empty) and the group are appended, later members are
        // skipped. Keys A,B,B,C,A for items 1 to 5 give [], [1,5], [], [2,3], [4].
        ArrayList<RealtyEntity> list = new ArrayList<>();
        for (RealtyEntity listing : entities) {
            final Object groupKey = resolveGroupKey(context, listing);
            final ArrayList<RealtyEntity> group = groups.get(groupKey);
            if (group.size() > 1) {
                if (!groupedItems.contains(group)) {
                    groupedItems.add(list);
                    groupedItems.add(group);
                    list = new ArrayList<>();
                }
            } else {
                list.add(listing);
            }
        }
        // The trailing run is always appended, even when empty, so an empty input yields one empty
        // list.
        groupedItems.add(list);

        return groupedItems;
    }


    /**
     * Null for a null or empty group and for price sorts; date sorts use the first listing's date
     * label.
     */
    public String getGroupTitle(Context context, List<RealtyEntity> group) {
        if (group == null || group.size() == 0) {
            return null;
        }

        if (sortStyle == SortStyle.PRICE_DESC || sortStyle == SortStyle.PRICE_ASC) {
            return null;
        }

        final RealtyEntity first = group.get(0);
        if (sortStyle == SortStyle.SAVE_DATE_DESC) {
            return formatDateLabel(context, savedAdapter.getSavedDate(first));
        }

        if (sortStyle == SortStyle.VIEW_DATE_DESC) {
            return formatDateLabel(context, recentlyViewedAdapter.getRecentlyViewedDate(first));
        }

        if (group.size() <= 1) { // this in theory shouldn't happen, if can't group on neighborhood, we just make a group of that one item
            return null;
        }

        final RealtyEntity second = group.get(1);

        // A title appears only when the first two listings share the full address, e.g. three at
        // "12 Oak Ave" give "3 listings for 12 Oak Ave"; otherwise null.
        if (first.address.equals(second.address)) {
            return group.size() + " listings for " + first.address;
        }

        return null;
    }

    protected RecentlyViewedListingAdapter getRecentlyViewedAdapter() {
        return recentlyViewedAdapter;
    }

    protected SavedListingAdapter getSavedAdapter() {
        return savedAdapter;
    }
}
