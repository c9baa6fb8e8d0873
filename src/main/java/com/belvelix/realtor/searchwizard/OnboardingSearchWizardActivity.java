/*
 * Runs the first-run search wizard: location, max rent, beds, pets, a notification choice, then a
 * last page that depends on that choice. swapInYesNotif and swapInNoNotif switch the tail between
 * the no-notification confirmation page and the create-account plus sign-in pages. Finishing works
 * out a notification frequency and an on/off flag from the wizard prefs, and writes them to the
 * member's notification settings row when they differ. It then resets the wizard data, marks
 * onboarding complete and opens search results, saving the search first when asked.
 */
package com.belvelix.realtor.searchwizard;

import android.content.Intent;
import android.os.Bundle;

import com.belvelix.androidlib.delegation.ISavedSearchManager;
import com.belvelix.database.INotificationDatabase;
import com.belvelix.database.room.datasource.NotificationRoomDataSource;
import com.belvelix.database.table.INotificationSettingsRow;
import com.belvelix.realtor_core.javalib.model.domain.enums.NotificationFrequency;
import com.belvelix.realtor_core.javalib.model.responses.SaveSearchResponse;
import com.belvelix.realtor.search.manager.SavedSearchManager;
import com.belvelix.realtor.main.MainApplication;
import com.belvelix.realtor.search.results.SearchIntents;

import java.util.ArrayList;

public class OnboardingSearchWizardActivity extends SearchWizardActivity {

    private static final String TAG = "OnboardingSearchWizardActivity";

    /**
     * Fragment to appear at last step of onboarding if user has selected to have no notifcations
     */
    SearchWizardFragment mNotifConfirmFragment;

    /**
     * Opening results also finishes this activity, so back from results does not return to the
     * wizard.
     */
    private void startSearchResultsActivity() {
        Intent intent = new SearchIntents(MainApplication.getInstance().getRecentSearchManager()).intentFor(mSearchCriteria);
        // Do not open the drawer.
        intent.putExtra("show_open_drawer_on_launch", false);
        startActivity(intent);
        finish();
    }

    /**
     * This method can be overriden to finish search wizard and launch results activity
     */
    @Override
    protected void finishSearchWizard(boolean createSavedSearch) {
        
        NotificationFrequency frequency = NotificationFrequency.realtime;
        Boolean enableNotifcations = true;

        // A saved search with the as-they-happen or no choice keeps realtime, and the no choice
        // turns notifications off. Once-a-day, or finishing without a saved search, gives daily
        // with notifications on.
        if (createSavedSearch && !SearchWizardPrefs.getNotifPushOnce()) {
            boolean noNotification = SearchWizardPrefs.getNotifNo();
            if (noNotification) {
                enableNotifcations = false;
            } else {
                boolean pushAsTheyHappen = SearchWizardPrefs.getNotifPush();
                if (pushAsTheyHappen) {
                    frequency = NotificationFrequency.realtime;
                }
            }
        } else {
            frequency = NotificationFrequency.daily;
        }

        INotificationDatabase database = NotificationRoomDataSource.getInstance();
        INotificationSettingsRow row = NotificationRoomDataSource.getInstance()
                .getNotificationSettings(MainApplication.getInstance().getUserStore().getMemberId());

        // The row is saved only when its stored string or enabled flag differs from the computed
        // values.
        if (!frequency.toString().equals(row.getEmailAddress()) || enableNotifcations != row.isEmailEnabled()) {

            row.setEmailAddress(frequency.toString());
            row.setEmailEnabled(enableNotifcations);
            database.saveNotificationSettings(row);
        }

        // The prefs are reset before the save, which uses mSearchCriteria held by the activity
        // rather than the prefs.
        SearchWizardPrefs.resetSearchWizardData();
        SearchWizardPrefs.setOnboardingComplete(true);
        if (createSavedSearch) {
            MainApplication.getInstance().getSavedSearchManager()
                    .save(getApplicationContext(),
                            mSearchCriteria,
                            new ISavedSearchManager.ActionListener() {
                                @Override
                                public void onFailure(
                                        SaveSearchResponse.SavedSearchErrorType errorType) {
                                    // A failed save still goes on to results, only without a
                                    // search id.
                                    startSearchResultsActivity();
                                }

                                @Override
                                public void onSuccess(String... ids) {
                                    // The first returned id goes on the criteria, so the results
                                    // intent refers to the saved search.
                                    mSearchCriteria.setSearchId(ids[0]);
                                    startSearchResultsActivity();
                                }
                            });
        } else {
            startSearchResultsActivity();
        }
    }

    @Override
    protected void loginSuccess() {
        // A login from the account pages completes the wizard with a saved search.
        finishSearchWizard(true);
    }

    @Override
    public void onBackPressed() {
        // Any page after the first steps back; only the first page leaves the activity.
        if (mViewPager.getCurrentItem() > 0) {
            previousView();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Created before super.onCreate so the field is set before base setup runs.
        // populateFragments adds this same instance, and the swap methods find it by identity.
        mNotifConfirmFragment = new NotifConfirmSearchWizardFragment();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void populateFragments(ArrayList<SearchWizardFragment> fragments) {
        fragments.add(new LocationSearchWizardFragment());
        fragments.add(new MaxRentSearchWizardFragment());
        fragments.add(new BedsSearchWizardFragment());
        fragments.add(new PetSearchWizardFragment());
        fragments.add(new NotifSearchWizardFragment());
        fragments.add(mNotifConfirmFragment);
    }

    public void swapInNoNotif() {
        // Nothing is added unless both account pages were present, so repeated calls don't
        // duplicate the confirmation page.
        boolean remCreate = mFragments.remove(mCreateAccountFragment);
        boolean remSignIn = mFragments.remove(mSignInFragment);

        if (remCreate && remSignIn) {
            mFragments.add(mNotifConfirmFragment);
            mPagerAdapter.notifyDataSetChanged();
        }
    }

    public void swapInYesNotif() {
        boolean remNotifConfirm = mFragments.remove(mNotifConfirmFragment);
        // The account pages are appended, create-account first, only when the confirmation page
        // was in the list.
        if (remNotifConfirm) {
            mFragments.add(mCreateAccountFragment);
            mFragments.add(mSignInFragment);
            mPagerAdapter.notifyDataSetChanged();
        }
    }
}
