/*
 * Sorts RealtyEntity lists according to a SortStyle. getComparator maps each style to one of the
 * nested RealtyEntityComparator subclasses, and each one supplies the value to compare through
 * getData plus a direction flag. performSort then sorts the caller's list in place. Saved and
 * contacted dates are looked up in SavedListingsManager by property index. Viewed dates come from
 * the recently viewed adapter, which stays null when the one-argument constructor is used.
 */
package com.belvelix.searchresults;

import com.belvelix.androidlib.adapters.RealtyEntityComparator;
import com.belvelix.androidlib.delegation.SavedListingsManager;
import com.belvelix.androidlib.search.views.RealEstateListingView;
import com.belvelix.realtor_core.javalib.model.SortStyle;
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity;

import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class SortListingUtil {

    private RealEstateListingView.RecentlyViewedListingAdapter mRecentlyViewedAdapter;
    private SavedListingsManager savedListingsManager;


    public SortListingUtil(SavedListingsManager savedListingsManager) {
        this.savedListingsManager = savedListingsManager;
    }

    public SortListingUtil(RealEstateListingView.RecentlyViewedListingAdapter mRecentlyViewedAdapter, SavedListingsManager savedListingsManager) {
        this.mRecentlyViewedAdapter = mRecentlyViewedAdapter;
        this.savedListingsManager = savedListingsManager;
    }

    /**
     * Compares by list_date; CREATE_DATE_DESC builds it with ascending false.
     */
    static class CreatedDateComparator extends RealtyEntityComparator<Date> {
        private static final long serialVersionUID = 1L;

        CreatedDateComparator(boolean ascending) {
            super(ascending);
        }

        @Override
        public Date getData(RealtyEntity listingResponse) {
            return listingResponse.list_date;
        }
    }

    /**
     * Looks the date up in the manager by property index instead of reading a field of the entity.
     */
    static class ContactedDateComparator extends RealtyEntityComparator<Date> {
        private static final long serialVersionUID = 1L;
        private final SavedListingsManager savedListingsManager;

        ContactedDateComparator(boolean ascending, SavedListingsManager savedListingsManager) {
            super(ascending);
            this.savedListingsManager = savedListingsManager;
        }

        @Override
        public Date getData(RealtyEntity listingResponse) {
            return savedListingsManager.getContactedDate(listingResponse.getPropertyIndex());
        }
    }

    /**
     * Unlike every other comparator here, it passes an extra true to the base constructor, and
     * OPEN_HOUSE_DESC builds it with ascending true.
     */
    static class OpenHouseDateComparator extends RealtyEntityComparator<Date> {
        private static final long serialVersionUID = 1L;

        OpenHouseDateComparator(boolean ascending) {
            super(ascending, true);
        }

        @Override
        public Date getData(RealtyEntity listingResponse) {
            return listingResponse.open_house_start_date;
        }
    }

    static class PhotoComparator extends RealtyEntityComparator<Integer> {
        private static final long serialVersionUID = 1L;

        PhotoComparator(boolean ascending) {
            super(ascending);
        }

        @Override
        public Integer getData(RealtyEntity listingResponse) {
            return listingResponse.photo_count;
        }
    }

    /**
     * Compares the raw integer price; PRICE_ASC and PRICE_DESC share this class with opposite
     * flags.
     */
    static class PriceComparator extends RealtyEntityComparator<Integer> {
        private static final long serialVersionUID = 1L;

        PriceComparator(boolean ascending) {
            super(ascending);
        }

        @Override
        public Integer getData(RealtyEntity listingResponse) {
            return listingResponse.price_raw;
        }
    }

    /**
     * Like ContactedDateComparator, but reads the favorite date from the manager.
     */
    static class SavedDateComparator extends RealtyEntityComparator<Date> {
        private static final long serialVersionUID = 1L;
        private final SavedListingsManager savedListingsManager;

        SavedDateComparator(boolean ascending, SavedListingsManager savedListingsManager) {
            super(ascending);
            this.savedListingsManager = savedListingsManager;
        }

        @Override
        public Date getData(RealtyEntity listingResponse) {
            return savedListingsManager.getFavoriteDate(listingResponse.getPropertyIndex());
        }
    }

    /**
     * Compares raw square footage; LARGEST_SQFT uses it with ascending false.
     */
    static class SqftComparator extends RealtyEntityComparator<Integer> {
        private static final long serialVersionUID = 1L;

        SqftComparator(boolean ascending) {
            super(ascending);
        }

        @Override
        public Integer getData(RealtyEntity listingResponse) {
            return listingResponse.sqft_raw;
        }
    }

    static class PriceReducedDateComparator extends RealtyEntityComparator<Date> {
        private static final long serialVersionUID = 1L;

        PriceReducedDateComparator(boolean ascending) {
            super(ascending);
        }

        @Override
        public Date getData(RealtyEntity listingResponse) {
            return listingResponse.price_reduced_date;
        }
    }

    /**
     * When the adapter is null, getData returns null for every listing, so their relative order
     * depends on how RealtyEntityComparator treats nulls.
     */
    static class ViewedDateComparator extends RealtyEntityComparator<Date> {
        private static final long serialVersionUID = 1L;
        RealEstateListingView.RecentlyViewedListingAdapter mRecentlyViewedAdapter;

        ViewedDateComparator(boolean ascending, RealEstateListingView.RecentlyViewedListingAdapter adapter) {
            super(ascending);
            mRecentlyViewedAdapter = adapter;
        }

        @Override
        public Date getData(RealtyEntity listingResponse) {
            if (mRecentlyViewedAdapter != null) {
                return mRecentlyViewedAdapter.getRecentlyViewedDate(listingResponse);
            }
            return null;
        }
    }

    /**
     * Returns null for a null style and for RELEVANCE, CLOSE_TO_ORIGIN_ASC and BEST_MATCH_DESC,
     * which keep the order the list arrived in. A new comparator is built on each call, and any
     * style not listed throws IllegalArgumentException.
     */
    private Comparator<RealtyEntity> getComparator(SortStyle sortStyle) {
        if (sortStyle == null) {
            return null;
        }

        switch (sortStyle) {
            case PRICE_ASC:
                return new PriceComparator(true);

            case PRICE_DESC:
                return new PriceComparator(false);

            case NUM_PHOTOS_DESC:
                return new PhotoComparator(false);

            case CREATE_DATE_DESC:
                return new CreatedDateComparator(false);

            case OPEN_HOUSE_DESC:
                return new OpenHouseDateComparator(true);

            case RELEVANCE:
            case CLOSE_TO_ORIGIN_ASC:
            case BEST_MATCH_DESC:
                return null;

            case SAVE_DATE_DESC:
                return new SavedDateComparator(false, savedListingsManager);

            case CONTACTED_DATE_DESC:
                return new ContactedDateComparator(false, savedListingsManager);

            case VIEW_DATE_DESC:
                return new ViewedDateComparator(false, mRecentlyViewedAdapter);

            case LARGEST_SQFT:
                return new SqftComparator(false);

            case PRICE_REDUCED_DATE:
                return new PriceReducedDateComparator(false);

            default:
                throw new IllegalArgumentException("SortStyle not found");
        }
    }

    /**
     * Sorts the given list itself and returns that same list, so the list must be modifiable.
     * Collections.sort is stable, so listings with equal values keep their incoming order.
     */
    public List<RealtyEntity> performSort(SortStyle sortStyle, List<RealtyEntity> listings) {
        Comparator<RealtyEntity> comparator = getComparator(sortStyle);

        // if comparator not found, will be original order list
        if (comparator != null) {
            Collections.sort(listings, comparator);
        }
        return listings;
    }
}
