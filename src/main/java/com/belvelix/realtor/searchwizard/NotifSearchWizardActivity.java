/*
 * Runs the search wizard for setting up listing alerts, and can open on account pages chosen by
 * intent extras. The criteria pages are location, max rent, beds, pets and a congrats page.
 * Create-account and sign-in pages go at the front of mFragments when requested. Back navigation
 * leaves the activity from the first page or the location page, and otherwise steps back one page.
 * A change in the saved-search count ends the wizard if any saved search exists, or advances one
 * page otherwise.
 */
package com.belvelix.realtor.searchwizard;

import android.content.Intent;
import android.os.Bundle;

import com.belvelix.realtor.R;
import com.belvelix.realtor.main.MainApplication;
import com.belvelix.realtor.search.manager.SavedSearchManager;
import com.belvelix.realtor.search.results.SearchIntents;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

public class NotifSearchWizardActivity extends SearchWizardActivity {

    private static final String TAG = "NotifSearchWizardActivity";

    public static final String SHOW_CREATE_ACCOUNT_PAGE = "show_create_account_page";
    public static final String SHOW_LOGIN_PAGE = "show_login_page";

    boolean mShowCreateAccount = false;
    boolean mShowLogin = false;

    /**
     * This method can be overriden to finish search wizard and launch results activity
     */
    @Override
    protected void finishSearchWizard(boolean createSavedSearch) {
        if (createSavedSearch) {
            // The save gets no listener, so the results screen opens without waiting for it.
            MainApplication.getInstance().getSavedSearchManager().save(getApplicationContext(), mSearchCriteria, null);
        }

        Intent intent = new SearchIntents(MainApplication.getInstance().getRecentSearchManager()).intentFor(mSearchCriteria);

        startActivity(intent);
        finish();
    }

    @Override
    protected void loginSuccess() {
        // Drop the sign-in page when logged in from the create account page
        if (mFragments.get(mViewPager.getCurrentItem()) instanceof CreateAccountSearchWizardFragment) {
            // Signing in from create-account makes the sign-in page after it redundant, so that
            // page is dropped and the pager refreshed.
            mFragments.remove(mSignInFragment);
            mPagerAdapter.notifyDataSetChanged();
        }

        // Asks for a server refresh of the saved searches after each login.
        MainApplication.getInstance().getSavedSearchManager().requestServerUpdate(getApplicationContext());
    }

    @Override
    public void onBackPressed() {

        // The location page starts the criteria pages, so back from there exits even when account
        // pages come before it.
        if (mViewPager.getCurrentItem() == 0 || mFragments.get(mViewPager.getCurrentItem()) instanceof LocationSearchWizardFragment) {
            super.onBackPressed();
        } else {
            previousView();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        Intent intent = getIntent();
        // The extras are read before super.onCreate, ahead of the base setup; when both are set,
        // create-account wins.
        if (intent.getBooleanExtra(SHOW_CREATE_ACCOUNT_PAGE, false)) {
            mShowCreateAccount = true;
        } else if (intent.getBooleanExtra(SHOW_LOGIN_PAGE, false)) {
            mShowLogin = true;
        }

        super.onCreate(savedInstanceState);
        // Set text on create account page
        mCreateAccountFragment.setHeadingText(R.string.new_listing_alerts);
        mCreateAccountFragment.setSubHeadingText(R.string.search_wizard_create_account_subheading);
        mSignInFragment.setHeadingText(R.string.new_listing_alerts);
        mSignInFragment.setSubHeadingText(R.string.search_wizard_login_subheading);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Subscribe
    public void onMessage(SavedSearchManager.SavedSearchCountChangedMessage msg) {
        if (MainApplication.getInstance().getSavedSearchManager().getCount() > 0) {
            finish();
        } else {
            nextView();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void populateFragments(ArrayList<SearchWizardFragment> fragments) {

        if (mShowCreateAccount) {
            // Each insert goes to index 0, so with create-account requested the order is
            // create-account, then sign-in, then the criteria pages.
            mFragments.add(0, mSignInFragment);
            mFragments.add(0, mCreateAccountFragment);
        } else if (mShowLogin) {
            mFragments.add(0, mSignInFragment);
        }

        fragments.add(new LocationSearchWizardFragment());
        fragments.add(new MaxRentSearchWizardFragment());
        fragments.add(new BedsSearchWizardFragment());
        fragments.add(new PetSearchWizardFragment());
        fragments.add(new CongratsSearchWizardFragment());
    }

    @Override
    public void previousView() {

        // On the first page, stepping back leaves through the default back handling instead of
        // paging.
        if (mViewPager.getCurrentItem() == 0) {
            super.onBackPressed();
        } else {
            super.previousView();
        }
    }
}
