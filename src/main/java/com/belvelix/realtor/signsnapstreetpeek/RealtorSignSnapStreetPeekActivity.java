/*
 * Gives the sign snap street peek base activity its dependencies and navigation through a
 * registered callback. onCreate injects the fields, registers an inner callback, and only then
 * runs the base onCreate. The callback returns the injected Gson, SearchManager and gateway, plus
 * an API key read from string resources. It turns results into launches of the listing detail or
 * search results screens, with tracking extras attached.
 */
package com.belvelix.realtor.signsnapstreetpeek;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.belvelix.hammerlytics.SignSnapResultsTracking;
import com.belvelix.realtor.R;
import com.belvelix.realtor.listingdetail.ListingDetailActivityIntent;
import com.belvelix.realtor.search.results.SearchIntents;
import com.belvelix.realtor_core.javalib.model.domain.property.PropertyIndex;
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity;
import com.belvelix.realtor_core.javalib.search.SearchManager;
import com.belvelix.realtor_core.network.gateways.IAwsMapiGateway;
import com.belvelix.realtor_core.network.mapitracking.enums.LdpLaunchSource;
import com.belvelix.realtor_core.network.mapitracking.enums.SrpSearchSource;
import com.belvelix.realtor_core.settings.DisplayType;
import com.belvelix.signsnapstreetpeek.ISignSnapStreetPeekCallback;
import com.belvelix.signsnapstreetpeek.SignSnapStreetPeekActivity;

import dagger.android.AndroidInjection;

import java.util.List;

public class RealtorSignSnapStreetPeekActivity extends SignSnapStreetPeekActivity  {
    /**
     * These package-private fields are filled by the members injector in this package during
     * injection.
     */
    IAwsMapiGateway mAwsMapiGateway;
    Gson mGson;
    SearchIntents mSearchIntents;
    SearchManager mSearchManager;

    /**
     * Builds the launch intent by class name within the app's package.
     * @param context any context of this app
     * @return an Intent for RealtorSignSnapStreetPeekActivity that can be launched via startActivity
     */
    public static Intent getActivityLaunchIntent(Context context) {
        Intent intent = new Intent();
        // An explicit intent naming this class inside the given context's package, so the context
        // must belong to this app.
        intent.setClassName(context.getPackageName(),
                RealtorSignSnapStreetPeekActivity.class.getName());
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection and callback registration come before super.onCreate, so the fields and the
        // callback are already set when the base class's onCreate runs.
        AndroidInjection.inject(this);
        setSignSnapStreetPeekCallback(new SignSnapStreetPeekCallback());
        super.onCreate(savedInstanceState);
    }

    /**
     * An inner class, so it can read the activity's injected fields, its resources and the
     * inherited mSettings, and can call startActivity.
     */
    private class SignSnapStreetPeekCallback implements ISignSnapStreetPeekCallback {
        @Override
        public String getCloudVisionApiKey() {
            return getResources().getString(R.string.cloudvision_api_key);
        }

        @Override
        public Gson getGson() {
            return mGson;
        }

        @Override
        public SearchManager getSearchManager() {
            return mSearchManager;
        }

        @Override
        public IAwsMapiGateway getSignSnapMapiGateway() {
            return mAwsMapiGateway;
        }

        @Override
        public SignSnapStreetPeekCallback openListingDetail(RealtyEntity listingDetailObj, SignSnapResultsTracking signSnapResults, LdpLaunchSource ldpLaunchSource) {
            // mSettings is inherited from the base class and is set by the members injector
            // through setMSettings.
            Intent intent = ListingDetailActivityIntent.getLaunchIntent(listingDetailObj, mSettings);
            // The tracking extra is added only when present, but the launch source is always put,
            // even when null.
            if (signSnapResults != null) {
                intent.putExtra("sign_snap_extra_data", signSnapResults);
            }
            intent.putExtra("LDP_LAUNCH_SOURCE", ldpLaunchSource);
            startActivity(intent);
            // Returns the same callback instance it was called on.
            return this;
        }

        @Override
        public SignSnapStreetPeekCallback openSearchResult(List<PropertyIndex> searchResults, SignSnapResultsTracking eventData, SrpSearchSource searchSource) {
            int numberOfResults = searchResults.size();
            // The count is passed twice: once to pick the plural form, once as the format
            // argument. For example, 3 results pick the form for 3 and format it with 3. A null
            // list would throw here.
            String title = getResources().getQuantityString(R.plurals.srp_number_of_results, numberOfResults, numberOfResults);
            Intent searchResultsIntent = mSearchIntents.intentForPropertyIndexSearch(searchResults, title);
            // Forces the results screen to open in list display.
            searchResultsIntent.putExtra("displayType", DisplayType.LIST);
            if (eventData != null) {
                searchResultsIntent.putExtra("sign_snap_extra_data", eventData);
            }
            searchResultsIntent.putExtra("searchSource", searchSource);
            startActivity(searchResultsIntent);

            return this;
        }
    }
}
