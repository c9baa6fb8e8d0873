package com.belvelix.realtor.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.belvelix.realtor.listingdetail.ListingDetailActivityIntent;
import com.belvelix.realtor.search.service.SearchService;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyStatus;
import com.belvelix.realtor_core.javalib.model.domain.property.PropertyIndex;
import com.belvelix.realtor_core.network.moveanalytictracking.LdpLaunchSource;
import com.belvelix.realtor_core.settings.ISettings;
import com.belvelix.realtor_core.utils.Strings;

import java.util.ArrayList;

/**
 * Opens the listing details screen for one listing named by a deep link: by its property id (or
 * master property id) or by its web page address.
 */
public class ListingDetailsPageLauncher {
    private final Context mContext;
    private final String mPropertyId;
    private final String mWebUrl;
    private int mIntentFlags;
    private String mMasterPropertyId;
    private String mPlanId;
    private String mSpecId;
    private boolean mIsRental;

    public ListingDetailsPageLauncher(Context context, String propertyId, SearchService searchService, ISettings settings) {
        mContext = context;
        mPropertyId = propertyId;
        mWebUrl = null;
    }

    public ListingDetailsPageLauncher(Context context, String webUrl) {
        mContext = context;
        mPropertyId = null;
        mWebUrl = webUrl;
    }

    public void setIntentFlag(int intentFlag) {
        mIntentFlags |= intentFlag;
    }

    public void setMasterPropertyId(String masterPropertyId) {
        mMasterPropertyId = masterPropertyId;
    }

    public void setPlanId(String planId) {
        mPlanId = planId;
    }

    public void setSpecId(String specId) {
        mSpecId = specId;
    }

    public void setRental(boolean isRental) {
        mIsRental = isRental;
    }

    /**
     * Starts the details screen. The listing's id (the property id, else the master property id)
     * goes as its one item; a web address goes as the intent's data, which the screen reads when
     * it has no item.
     */
    public void go() {
        Intent intent = ListingDetailActivityIntent.getLaunchIntent(mWebUrl != null ? Uri.parse(mWebUrl) : null);
        String id = Strings.isNonEmpty(mPropertyId) ? mPropertyId : mMasterPropertyId;
        if (Strings.isNonEmpty(id) || mPlanId != null || mSpecId != null) {
            ArrayList<PropertyIndex> items = new ArrayList<>();
            items.add(new PropertyIndex(mIsRental ? PropertyStatus.for_rent : PropertyStatus.for_sale,
                    id, null, mPlanId, mSpecId, null));
            intent.putExtra("ITEMS", items);
            intent.putExtra("CURRENT_POSITION", 0);
        }
        intent.putExtra("LDP_LAUNCH_SOURCE", LdpLaunchSource.DEEPLINK);
        intent.addFlags(mIntentFlags);
        if (!(mContext instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        mContext.startActivity(intent);
    }
}
