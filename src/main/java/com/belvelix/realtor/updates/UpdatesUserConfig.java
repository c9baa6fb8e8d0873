package com.belvelix.realtor.updates;

import android.content.Context;

import com.belvelix.realtor_core.settings.ISettings;
import com.belvelix.realtor_core.settings.IUserStore;
import com.belvelix.realtor_core.utils.DateUtils;

/**
 * A wrapper class around the user config that Updates deals with.
 */
public class UpdatesUserConfig {

    /**
     * These are ISO 8601 UTC strings in the same format that the stored-time branch produces.
     */
    private static final String startDateForListings = "2015-09-20T23:06:29Z";
    private static final String startDateForSearches = "2018-09-10T00:00:00Z";
    private Context mContext;
    private boolean alwaysShowPopup;
    private boolean mCheckUpdatesFromAWhileAgo;
    private final boolean mShowAllUpdatesAndAlwaysHitNetwork;
    private final boolean mIsCachingEnabled;

    private Long[] recentlyViewedForSale = new Long[]{6427704089L, 6044549178L, 6128104374L, 6648994330L};
    private Long[] recentlyViewedForRent = new Long[]{6036355317L, 5424522098L};

    private IUserStore mUserStore;
  	private ISettings mSettings;

    /**
     * The caching and test-mode flags are final, so the API-call decision rules are fixed for the
     * lifetime of this object.
     */
    public UpdatesUserConfig(Context context, boolean showPopupAlways,
                             boolean checkUpdatesFromAWhileAgo, boolean isCachingEnabled,
                             boolean showAllUpdatesAndAlwaysHitNetwork,
                             IUserStore userStore,
                             ISettings settings) {
        mContext = context;
        alwaysShowPopup = showPopupAlways;
        mCheckUpdatesFromAWhileAgo = checkUpdatesFromAWhileAgo;
        mIsCachingEnabled = isCachingEnabled;
        mShowAllUpdatesAndAlwaysHitNetwork = showAllUpdatesAndAlwaysHitNetwork;
        mUserStore = userStore;
	    mSettings = settings;
    }

    public boolean isDemoEnabled() {
        return alwaysShowPopup;
    }

    public boolean isBasicallyInTestMode() {
        return mShowAllUpdatesAndAlwaysHitNetwork;
    }

    /**
     * Stores the current listings session time in the UserStore.
     */
    public void updateListingsCurrentSessionTime() {
        mUserStore.updateUpdatesListingsCurrentSessionTime();
    }

    public void updateSearchesCurrentSessionTime() {
        mUserStore.updateUpdatesSearchesCurrentSessionTime();
    }

    /**
     *
     * @return the last time listings were updated
     */
    public String getListingsLastSessionTime() {
        // In demo mode, or when checking from a while ago, the stored session time is ignored and
        // a fixed early start date is returned, so the result covers every update since that date.
        if (alwaysShowPopup || mCheckUpdatesFromAWhileAgo) {
            return startDateForListings;
        } else {
            // use the last session time saved in the UserStore
            return DateUtils.DateToString.getIso8601UtcTimezoneDateStr(mUserStore.getUpdatesListingsLastSessionTime());
        }
    }

    /**
     * Same rule as for listings, but with its own fixed start date and its own stored session
     * time.
     */
    public String getSearchesLastSessionTime() {
        if (alwaysShowPopup || mCheckUpdatesFromAWhileAgo) {
            return startDateForSearches;
        } else {
            // use the last session time saved in the UserStore
            return DateUtils.DateToString.getIso8601UtcTimezoneDateStr(mUserStore.getUpdatesSearchesLastSessionTime());
        }
    }

    public String getAccessToken() {
        return mUserStore.getAccessToken();
    }

    public String getMemberId() {
        return mUserStore.getMemberId();
    }

    public int getBudgetPayment() {
	    return mSettings.getUpdatesBudgetPayment();
    }

    public void setBudgetPayment(int budgetPayment) {
	    mSettings.setUpdatesBudgetPayment(budgetPayment);
    }

    /**
     * Returns the internal array itself, so changes made by a caller show up in this config.
     */
    public Long[] getRecentlyViewedForSaleForSale() {
        return recentlyViewedForSale;
    }

    public Long[] getRecentlyViewedForSaleForRent() {
        return recentlyViewedForRent;
    }

    /**
     * The network is always called when caching is off or in test mode. Otherwise it is called
     * only if the last listings session is older than five minutes. For example, a session saved
     * six minutes ago returns true and one saved two minutes ago returns false.
     */
    public boolean shouldMakeListingsApiCall() { //This api call is always hit if caching is disabled OR in test mode
        //if caching is false we always make the API call
        if (!mIsCachingEnabled || mShowAllUpdatesAndAlwaysHitNetwork) {
            return true;
        } else if (mUserStore.getUpdatesListingsLastSessionTime().before(DateUtils.CreateDate.getXMinutesAgo(5))) {
            return true;
        }
        return false;
    }

    /**
     * Unlike the listings check, test mode does not force this call. Only caching being off or a
     * last searches session older than five minutes returns true.
     */
    public boolean shouldMakeSearchesApiCall() { //This api call is always hit if cache is never enabled
        //if caching is false we always make the API call
        if (!mIsCachingEnabled) {
            return true;
        } else if (mUserStore.getUpdatesSearchesLastSessionTime().before(DateUtils.CreateDate.getXMinutesAgo(5))) {
            return true;
        }
        return false;
    }
}
