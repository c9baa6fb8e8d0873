/*
 * Base for menu screens that hand closing, user interactions and sub-menu swaps to a host-supplied
 * IMenuCallback, and that switch the status bar to opaque while resumed and back to transparent
 * while paused. The host must call setMenuCallback before onFragmentInteraction or swapFragment
 * run, because those call the callback without a null check; closeFragment does nothing when no
 * callback is set. Navigation clicks go to the bottom-bar callback when the fragment was opened
 * from bottom-bar navigation and that callback is set; otherwise they go to the menu callback.
 */
package com.belvelix.realtor.menu.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.belvelix.androidlib.util.ViewUtil;
import com.belvelix.realtor.R;
import com.belvelix.realtor.bottombarnavigation.IBottomBarCallback;

public abstract class AbstractMenuFragment extends Fragment {
    IBottomBarCallback iBottomBarCallback;
    IMenuCallback mMenuCallback;
    protected boolean isFromBottomBarNav = false;

    protected void closeFragment() {
        if (mMenuCallback != null) {
            mMenuCallback.closeFragment(this);
        }
    }

    protected void onFragmentInteraction(FragmentInteraction interaction, String value) {
        mMenuCallback.onFragmentInteraction(interaction, value);
    }

    @Override
    public void onPause() {
        super.onPause();

        ViewUtil.setStatusBarColor(getContext(), R.color.status_bar_transparent_background);
    }

    @Override
    public void onResume() {
        super.onResume();

        ViewUtil.setStatusBarColor(getContext(), R.color.status_bar_opaque_background);
    }

    @Override
    public void onStop() {
        super.onStop();

        // Only a ListMenuFragment whose activity implements UpdateSavedTagCallBack tells the
        // activity to show its saved tag again when the fragment stops.
        if (this.getActivity() instanceof ListMenuFragment.UpdateSavedTagCallBack &&
                this instanceof ListMenuFragment) {
            ((ListMenuFragment.UpdateSavedTagCallBack) this.getActivity()).updateSavedTagStatus(true);
        }
    }

    public void setFromBottomBarNav(boolean fromBottomBarNav) {
        this.isFromBottomBarNav = fromBottomBarNav;
    }

    public void setMenuCallback(IMenuCallback menuCallback) {
        mMenuCallback = menuCallback;
    }

    public void setiBottomBarCallback(IBottomBarCallback iBottomBarCallback) {
        this.iBottomBarCallback = iBottomBarCallback;
    }

    protected void swapFragment(SubMenuType subMenuType, String arg) {
        mMenuCallback.swapFragment(subMenuType, arg);
    }

    /**
     * The mapping goes by constant name, so each SubmenuFragment constant needs a SubMenuType
     * constant with the same name; otherwise valueOf throws IllegalArgumentException.
     */
    protected void swapFragment(SubmenuFragment submenuFragment, String arg) {
        swapFragment(SubMenuType.valueOf(submenuFragment.name()), arg);
    }

    public interface IMenuCallback {
        void closeFragment(Fragment fragment);

        void onFragmentInteraction(FragmentInteraction interaction, String value);

        void swapFragment(SubMenuType subMenuType, String arg);
    }

    public enum FragmentInteraction {
        INTERACTION_CREATE_ALERT,
        INTERACTION_SHOW_SETTINGS,
        INTERACTION_START_A_SEARCH
    }

    public enum SubmenuFragment {
        RENT_NOTIFICATION_LIST,
        RENT_NOTIFICATION_LIST_EMPTY,
        RENT_SEARCH_LIST
    }

    public enum SubMenuType {
        RENT_NOTIFICATION_LIST,
        RENT_NOTIFICATION_LIST_EMPTY,
        RENT_SEARCH_LIST
    }

    public class NavigationClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Both conditions are needed: a fragment flagged as bottom-bar but without a
            // bottom-bar callback falls back to the menu callback.
            if (isFromBottomBarNav && iBottomBarCallback != null) {
                iBottomBarCallback.closeFragment();
            } else {
                closeFragment();
            }
        }
    }
}
