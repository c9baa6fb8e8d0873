/*
 * Finishes the action the user began before being sent to log in. Once the login activity returns
 * OK, it reads the pending action from the result extras. It saves a listing for the two
 * save-listing actions unless remote config gates saved homes. For the save-search action, it
 * saves the search when the calling activity is a SearchResultsActivity.
 */
package com.belvelix.realtor.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.belvelix.androidlib.delegation.ISavedListingsStore;
import com.belvelix.androidlib.util.Dialogs;
import com.belvelix.androidlib.util.EmptyOnClickListener;
import com.belvelix.realtor.R;
import com.belvelix.realtor.search.results.activity.SearchResultsActivity;
import com.belvelix.realtor.util.SavedListingsActionListener;
import com.belvelix.realtor_core.javalib.model.activity.ActivityActionEnum;
import com.belvelix.realtor_core.javalib.model.activity.ActivityExtraKeys;
import com.belvelix.realtor_core.javalib.model.activity.ActivityRequestEnum;
import com.belvelix.realtor_core.javalib.model.domain.FavoriteListing;
import com.belvelix.realtor_core.javalib.model.domain.property.PropertyIndex;
import com.belvelix.realtor_core.settings.RemoteConfig;

@Deprecated
public class PostLoginActions {

    public static void onActivityResult(final Activity activity, int requestCode,
            int resultCode,
            Intent data,
            ISavedListingsStore savedListingsStore) {
        // Only results for the login request code with non-null data are handled; anything else is
        // ignored.
        if (requestCode == ActivityRequestEnum.LOGIN_ACTIVITY.getCode() && data != null) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                // The pending action and the property are read from extras keyed by
                // AFTER_LOGIN_ACTION and by PropertyIndex's simple class name. A value of another
                // type makes the cast throw ClassCastException.
                ActivityActionEnum afterLoginAction =
                        (ActivityActionEnum) bundle.get(ActivityExtraKeys.AFTER_LOGIN_ACTION);

                final PropertyIndex propertyIndex =
                        (PropertyIndex) bundle.get(PropertyIndex.class.getSimpleName());

                // A cancelled login, or one returning no action, does nothing.
                if (afterLoginAction != null && resultCode == Activity.RESULT_OK) {

                    // When saved homes are gated by remote config, the listing save is skipped
                    // here; the save-search branch below does not depend on this flag.
                    if (!RemoteConfig.isGateSavedHomes(activity)) {
                        if (afterLoginAction == ActivityActionEnum.SRP_SAVE_LISTING
                            || afterLoginAction == ActivityActionEnum.LDP_SAVE_LISTING) {
                            saveListing(savedListingsStore, activity, propertyIndex);
                        }
                    }

                    if (afterLoginAction == ActivityActionEnum.SRP_SAVE_SEARCH) {
                        // Save-search is run only when the caller is a SearchResultsActivity; from
                        // any other activity it is silently dropped.
                        if (activity instanceof SearchResultsActivity) {
                            SearchResultsActivity searchResultsActivity =
                                    (SearchResultsActivity) activity;
                            searchResultsActivity.saveSearchAfterLogin();
                        }
                    }
                }
            }
        }
    }

    private static void saveListing(
            ISavedListingsStore savedListingsStore, Activity activity, PropertyIndex propertyIndex) {
        // Any exception thrown by the store while saving becomes a modal error alert whose button
        // does nothing beyond dismissing.
        try {
            savedListingsStore.saveFavoriteListing(propertyIndex,
                    new FavoriteListing(),
                    new SavedListingsActionListener(activity));
        } catch (Exception e) {
            Dialogs.showModalAlert(activity, R.string.error,
                    R.string.listing_cannot_be_saved, new EmptyOnClickListener());
        }
    }

}
