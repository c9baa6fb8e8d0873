/*
 * Concrete drawer controller that turns requests from menu fragments into navigation. A lazily
 * created inner callback handles fragment interactions and sub-menu swap requests. It opens the
 * matching list fragment, starts the alert wizard or a saved search, or shows the email settings
 * dialog. Fragments that need a saved search receive its id under the "saved_search_id" argument
 * key. Back presses from the rental notification list return to the saved search list instead of
 * reaching the base controller.
 */
package com.belvelix.realtor.menu;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.belvelix.realtor_core.javalib.model.ISearch;
import com.belvelix.realtor.menu.fragment.AbstractMenuFragment;
import com.belvelix.realtor.notification.ui.EmptyListFragment;
import com.belvelix.realtor.notification.ui.RentalNotificationFragment;
import com.belvelix.realtor.notification.ui.SavedSearchListFragment;
import com.belvelix.realtor.search.criteria.FormSearchCriteria;
import com.belvelix.realtor.search.results.AbstractSearchIntents;
import com.belvelix.realtor.main.MainApplication;
import com.belvelix.realtor.searchwizard.NotifSearchWizardActivity;
import com.belvelix.realtor.settings.EmailNotificationOptionsDialog;
import com.belvelix.realtor.util.RealtorActivity;
import com.belvelix.repositories.suppressedlisting.SuppressedListingViewModel;

public class MenuDrawerController extends AbstractMenuDrawerController {

    public MenuDrawerController(RealtorActivity realtorActivity, Toolbar toolbar, DrawerLayout drawerLayout,
                                SuppressedListingViewModel suppressedListingViewModel) {
        super(realtorActivity, toolbar, drawerLayout, suppressedListingViewModel);
    }

    @Override
    protected IMenuCallback getMenuCallback() {
        // Creates the callback on first request and stores it in the inherited field, so every
        // caller shares one instance.
        if (mMenuCallback == null) {
            mMenuCallback = new MenuCallback();
        }
        return mMenuCallback;
    }

    private void showEmptyListFragment(String searchId) {
        EmptyListFragment emptyListFragment = new EmptyListFragment();
        Bundle args = new Bundle();
        // The fragment is given the saved search id under the same key that
        // showNewRentalAlertsFragment uses.
        args.putString("saved_search_id", searchId);
        emptyListFragment.setArguments(args);

        openMenuFragment(emptyListFragment, false);
    }

    private void showNewRentalAlertsFragment(String searchId) {
        RentalNotificationFragment fragment = new RentalNotificationFragment();
        Bundle bundle = new Bundle();
        bundle.putString("saved_search_id", searchId);
        fragment.setArguments(bundle);
        openMenuFragment(fragment, false);
    }

    public void showSavedSearchFragment() {
        openMenuFragment(new SavedSearchListFragment(), false);
    }

    @Override
    public boolean onBackPressed() {
        // Back from the rental notification list shows the saved search list and returns true, so
        // the base class does not handle the press as well.
        if (mMenuFragment instanceof RentalNotificationFragment) {
            showSavedSearchFragment();
            return true;
        }
        return super.onBackPressed();
    }

    private class MenuCallback implements IMenuCallback {

        @Override
        public void closeFragment(Fragment fragment) {
            // The fragment argument is ignored; closing works as a back press, so the rental list
            // case again leads to the saved search list.
            onBackPressed();
        }

        @Override
        public void onFragmentInteraction(AbstractMenuFragment.FragmentInteraction interaction, String savedSearchId) {
            switch (interaction) {
                case INTERACTION_CREATE_ALERT:
                    // Starts the alert creation wizard as a separate activity, with no extras.
                    Intent intent = new Intent(mRdcActivity, NotifSearchWizardActivity.class);
                    mRdcActivity.startActivity(intent);
                    break;
                case INTERACTION_SHOW_SETTINGS:
                    EmailNotificationOptionsDialog fragment = new EmailNotificationOptionsDialog();
                    fragment.show(mRdcActivity.getSupportFragmentManager(), null);
                    break;
                case INTERACTION_START_A_SEARCH:
                    // Scans the saved searches for one whose id equals savedSearchId; with no
                    // match, or a null id, nothing starts.
                    for (ISearch w : MainApplication.getInstance().getSavedSearchManager().getSavedSearches()) {
                        if (w.getId().equals(savedSearchId)) {
                            FormSearchCriteria c = MainApplication.getInstance().getSavedSearchManager().getSearchCriteria(w);
                            // Starts the results screen for the matched criteria, then presses
                            // back to step out of the current menu fragment.
                            mRdcActivity.startActivity(AbstractSearchIntents.getInstance().intentForSavedSearch(c));
                            onBackPressed();
                            // This break leaves only the loop; control then reaches the empty
                            // default case.
                            break;
                        }
                    }
                default:
                    // do nothing
            }
        }

        @Override
        public void swapFragment(AbstractMenuFragment.SubMenuType fragment, String searchId) {

            // Unlisted sub-menu types are ignored.
            switch (fragment) {
                case RENT_NOTIFICATION_LIST:
                    showNewRentalAlertsFragment(searchId);
                    break;
                case RENT_SEARCH_LIST:
                    showSavedSearchFragment();
                    break;
                case RENT_NOTIFICATION_LIST_EMPTY:
                    // Control continues into the empty default case, so nothing further happens.
                    showEmptyListFragment(searchId);
                default:
                    // not supported
            }
        }
    }
}
