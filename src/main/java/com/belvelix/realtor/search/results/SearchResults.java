/*
 * List of property results that also carries the search's total count, criteria, URL and tracking
 * metadata. The total is kept apart from size(): hasMore and getMore compare the two to decide
 * whether more items exist. clear resets the total and rewinds paginatable criteria to page 0, and
 * removals lower the total once per entry actually removed. Static fields record the last location
 * searched and its time; they are shared by every instance and change only through their static
 * setters.
 */
package com.belvelix.realtor.search.results;

import com.belvelix.realtor.search.criteria.AbstractSearchCriteria;
import com.belvelix.realtor.search.criteria.LocationSearchCriteria;
import com.belvelix.realtor.util.CollectionUtil;
import com.belvelix.realtor_core.javalib.model.SearchResponse;
import com.belvelix.realtor_core.javalib.model.domain.Metadata;
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import retrofit2.Call;

import rx.Subscription;

public class SearchResults extends ArrayList<RealtyEntity> {

    private static final String LOG_TAG = "SearchResults";

    private static LocationSearchCriteria sPreviousLocation;

    /**
     * Starts at -1 until setLastLocationSearchTimeMillis is called.
     */
    private static long sLastLocationSearchTimeMillis = -1;

    public static long getLastLocationSearchTimeMillis() {
        return sLastLocationSearchTimeMillis;
    }

    public static LocationSearchCriteria getPreviousLocation() {
        return sPreviousLocation;
    }

    public static void setLastLocationSearchTimeMillis(long time) {
        sLastLocationSearchTimeMillis = time;
    }

    public static void setPreviousLocation(LocationSearchCriteria location) {
        sPreviousLocation = location;
    }

    private static final long serialVersionUID = 1;
    private Metadata mMeta;
    private String mMetaTracking;
    private AbstractSearchCriteria mSearchCriteria;
    private int mSearchTotal;
    private AbstractSearchCriteria mSearch;
    private String url;
    private boolean mIsNewSearch;
    /**
     * Set by clearHttpCache or setClearHttpCache; nothing in this class resets it to false.
     */
    boolean mClearHttpCache = false;

    /**
     * Transient, so serialization of the list skips these two; toString still prints them.
     */
    private transient Call<SearchResponse> mPropertySearchCall;
    private transient Subscription mIdSearchSubscription;

    boolean mIsNoiseEnabled;

    /**
     * The total is overwritten while results are appended. For example, with 20 results held,
     * adding 20 more with total 120 gives size 40, so hasMore is true.
     */
    public void addRealtyEntity(int searchTotal, List<RealtyEntity> results) {
        mSearchTotal = searchTotal;
        this.addAll(results);
    }

    @Override
    public void clear() {
        // Besides emptying the list, the total drops to 0. The page number is rewound only when
        // the criteria implement Paginatable; other criteria are left untouched.
        super.clear();
        this.mSearchTotal = 0;
        if (mSearchCriteria instanceof AbstractSearchCriteria.Paginatable) {
            ((AbstractSearchCriteria.Paginatable) mSearchCriteria).setPageNumber(0);
        }
    }

    public void clearHttpCache() {
        mClearHttpCache = true;
    }

    public Metadata getMeta() {
        return mMeta;
    }

    public String getMetaTracking() {
        return mMetaTracking;
    }

    /**
     * Returns whether or not we have more items. True indicates that we have more, false indicates
     * that we have no more.
     */
    public boolean getMore() {
        // Gives the same answer as hasMore. With total 50 and 50 held it is false. If the total is
        // set below size, for example by updateTotal, both return false.
        int numResults = size();
        return mSearchTotal - numResults > 0;
    }

    public AbstractSearchCriteria getSearchCriteria() {
        return mSearchCriteria;
    }

    public int getSearchTotal() {
        return mSearchTotal;
    }

    public String getUrl() {
        return url;
    }

    public Metadata getmMeta() {
        return mMeta;
    }

    public String getmMetaTracking() {
        return mMetaTracking;
    }

    public AbstractSearchCriteria getmSearchCriteria() {
        return mSearchCriteria;
    }

    public int getmSearchTotal() {
        return mSearchTotal;
    }

    /**
     * Returns whether or not we have more items. True indicates that we have more, false indicates
     * that we have no more.
     */
    public boolean hasMore() {
        int numResults = size();
        return (numResults < getSearchTotal());
    }

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public boolean isClearHttpCache() {
        return mClearHttpCache;
    }

    @Override
    public boolean remove(Object object) {
        // A single element is routed through removeAll so that the total also drops by one.
        return (this.removeAll(CollectionUtil.newHashSet(object)));
    }

    @Override
    public boolean removeAll(Collection<?> collection) {
        boolean changed = false;
        // Unlike ArrayList.removeAll, each element of the collection removes at most one matching
        // entry, and the total drops once per removal. For example, removing two held properties
        // from total 30 leaves 28.
        for (Object object : collection) {
            if (super.remove(object)) {
                mSearchTotal--;
                changed = true;
            }
        }
        return changed;
    }

    public void setClearHttpCache(boolean clearHttpCache) {
        this.mClearHttpCache = clearHttpCache;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setMeta(Metadata meta) {
        this.mMeta = meta;
    }

    public void setMetaTracking(String metaTracking) {
        this.mMetaTracking = metaTracking;
    }

    public void setSearchCriteria(AbstractSearchCriteria searchCriteria) {
        this.mSearchCriteria = searchCriteria;
    }

    public void setSearchTotal(int searchTotal) {
        this.mSearchTotal = searchTotal;
    }

    @Override
    public String toString() {
        // modCount is ArrayList's structural modification counter.
        return "SearchResults{" +
                "mSearchTotal=" + mSearchTotal +
                ", url='" + url + '\'' +
                ", mPropertySearchCall=" + mPropertySearchCall +
                ", mIdSearchSubscription=" + mIdSearchSubscription +
                ", modCount=" + modCount +
                "} " + super.toString();
    }

    /**
     * This updates the search total.
     */
    public void updateTotal(int newTotal) {
        this.mSearchTotal = newTotal;
    }

    public static class SearchResultsErrorException extends Exception {
    }

    public enum SearchErrorCode {
        SEARCH_OUT_OF_BOUNDS,
        NO_DATA,
        NO_NETWORK,
        SERVER_ERROR;

        public static SearchErrorCode fromValue(int ordinal) {
            // Ordinals at or past the number of constants (4) give null. For example, fromValue(1)
            // is NO_DATA.
            if (ordinal >= values().length) {
                return null;
            }
            return values()[ordinal];
        }
    }
}
