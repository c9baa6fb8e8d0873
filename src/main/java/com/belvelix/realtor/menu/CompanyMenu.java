/*
 * Builds the drawer's company section the first time the drawer opens: accessibility, feedback,
 * rate-the-app, list-a-rental and settings items. realizeViewStub inflates the section's view stub
 * once, and its inflate listener runs initializeHandlers. That method creates a MenuItemHandler
 * per item, sets its font icon and adds it to the set given to onCreate. Each tap records an
 * analytics event through trackMenuTap and then opens a screen, an external link or a settings
 * fragment. onCreate must come before the first drawer open, because the handlers use the stored
 * set and activity.
 */
package com.belvelix.realtor.menu;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewStub;

import com.joanzapata.iconify.fonts.MaterialIcons;
import com.belvelix.androidlib.fonts.Font;
import com.belvelix.androidlib.fonts.RdcFontIcons;
import com.belvelix.hammerlytics.AnalyticEventBuilder;
import com.belvelix.realtor_core.network.mapitracking.enums.Action;
import com.belvelix.realtor_core.network.moveanalytictracking.ClickPosition;
import com.belvelix.realtor_core.network.moveanalytictracking.MenuItem;
import com.belvelix.realtor.R;
import com.belvelix.realtor.accessibility.AccessibilityActivity;
import com.belvelix.realtor.settings.SettingsFragment;
import com.belvelix.realtor.util.RealtorActivity;
import com.obdato.appboy.AppboyFeedbackActivity;

import java.util.Set;

public class CompanyMenu extends MenuSectionHandler {
    /**
     * Prefix of a market: URI; the app's package name is appended to form the store link.
     */
    private static final String GOOGLE_PLAY_URI = "market://details?id=";
    /**
     * Becomes true after the first inflation, so later drawer opens skip it.
     */
    private boolean mViewStubRealized;
    private Set<MenuItemHandler> mMenuItemHandlers;

    private RealtorActivity mActivity;

    CompanyMenu(AbstractMenuDrawerController menuDrawerController) {
        super(menuDrawerController, -1);
        mViewStubRealized = false;
    }

    @Override
    public void onCreate(Set<MenuItemHandler> menuItemHandlers) {
        mMenuItemHandlers = menuItemHandlers;
        mActivity = getController().getRealtorActivity();
    }

    @Override
    public void onDrawerOpen() {
        super.onDrawerOpen();
        realizeViewStub();
    }

    /**
     * The stub leaves the drawer hierarchy when inflated, so it can be found and inflated only
     * once. The listener is attached before inflate so the handlers bind to the inflated layout.
     */
    private void realizeViewStub() {
        if (mViewStubRealized) {
            return;
        }
        ViewStub viewStub = (ViewStub) getController().getDrawerView().findViewById(R.id.menu_company_view_stub);
        viewStub.setOnInflateListener((stub, inflated) -> {
            initializeHandlers(inflated);
        });
        viewStub.inflate();
        mViewStubRealized = true;
    }

    private void initializeHandlers(View view) {
        MenuItemHandler accessibility = new MenuItemHandler(view, R.id.menu_item_accessibility,
                mActivity) {
            @Override
            public void onClick(View view) {
                // Started from the clicked view's context; this item tracks the tap after
                // launching, while the feedback item tracks before.
                Intent intent = new Intent(view.getContext(), AccessibilityActivity.class);
                view.getContext().startActivity(intent);
                trackMenuTap(MenuItem.ACCESSIBILITY);
            }
        };

        accessibility.getMenuItem().setIcon(Font.getFontIconDrawable(getController().mRdcActivity, MaterialIcons.md_accessibility, R.color.icon, R.dimen.icon));
        mMenuItemHandlers.add(accessibility);

        MenuItemHandler feedback = new MenuItemHandler(view, R.id.menu_item_feedback,
                mActivity) {
            @Override
            public void onClick(View view) {
                trackMenuTap(MenuItem.GIVE_US_FEEDBACK);
                Intent intent = new Intent(view.getContext(), AppboyFeedbackActivity.class);
                view.getContext().startActivity(intent);
            }
        };

        feedback.getMenuItem().setIcon(Font.getFontIconDrawable(getController().mRdcActivity, MaterialIcons.md_feedback, R.color.icon, R.dimen.icon));
        mMenuItemHandlers.add(feedback);

        MenuItemHandler rateTheApp = new MenuItemHandler(view, R.id.menu_item_rate_app,
                mActivity) {
            @Override
            public void onClick(View view) {
                trackMenuTap(MenuItem.RATE_THIS_APP);

                Uri uri = Uri.parse(GOOGLE_PLAY_URI +
                        getController().mRdcActivity.getPackageName());

                Intent startIntent = new Intent(Intent.ACTION_VIEW, uri);
                // Launches only if some installed activity can handle the URI; otherwise the tap
                // is tracked and nothing opens.
                if (startIntent.resolveActivity(getController().getRealtorActivity().getPackageManager()) != null) {
                    getController().startMenuActivity(startIntent);
                }
            }
        };

        rateTheApp.getMenuItem().setIcon(Font.getFontIconDrawable(getController().mRdcActivity, MaterialIcons.md_thumb_up, R.color.icon, R.dimen.icon));
        mMenuItemHandlers.add(rateTheApp);

        MenuItemHandler listRental = new MenuItemHandler(view,
                R.id.menu_item_list_rental, mActivity) {
            @Override
            public void onClick(View view) {
                // The link comes from a string resource and is opened with the handler's current
                // activity rather than through the controller.
                String link = mCurrentActivity.getString(R.string.post_rental_link);

                trackMenuTap(MenuItem.LIST_A_RENTAL);

                Uri uri = Uri.parse(link);
                Intent startBrowser = new Intent(Intent.ACTION_VIEW, uri);
                // As with rating, the browser intent is started only when an activity resolves it;
                // otherwise the tap does nothing beyond tracking.
                if (startBrowser.resolveActivity(mCurrentActivity.getPackageManager()) != null) {
                    mCurrentActivity.startActivity(startBrowser);
                }
            }
        };

        listRental.getMenuItem().setIcon(Font.getFontIconDrawable(getController().mRdcActivity, RdcFontIcons.rdc_rent, R.color.icon, R.dimen.icon));
        mMenuItemHandlers.add(listRental);

        MenuItemHandler settings = new MenuItemHandler(view,
                R.id.menu_item_settings, mActivity) {
            @Override
            public void onClick(View view) {
                trackMenuTap(MenuItem.SETTINGS);
                // The drawer is closed before the settings fragment is opened through the
                // controller.
                getController().closeDrawer();
                SettingsFragment settingsFragment = new SettingsFragment();
                getController().openMenuFragment(settingsFragment);
            }
        };

        settings.getMenuItem().setIcon(Font.getFontIconDrawable(getController().mRdcActivity, MaterialIcons.md_settings, R.color.icon, R.dimen.icon));
        mMenuItemHandlers.add(settings);
    }

    /**
     * Maps each of the five menu items to its click action, all at the sliding-menu position, and
     * sends the event. Any other MenuItem value sends a builder with no action set.
     */
    private void trackMenuTap(MenuItem menuItem) {
        AnalyticEventBuilder builder = new AnalyticEventBuilder();
        switch (menuItem) {
            case RATE_THIS_APP:
                builder.setAction(Action.CLICKED_RATE_APP)
                        .setPosition(ClickPosition.SLIDING_MENU.getPosition())
                        .setMenuItem(MenuItem.RATE_THIS_APP.getMenuItem());
                break;
            case GIVE_US_FEEDBACK:
                builder.setAction(Action.CLICKED_SUBMIT_FEEDBACK)
                        .setPosition(ClickPosition.SLIDING_MENU.getPosition())
                        .setMenuItem(MenuItem.GIVE_US_FEEDBACK.getMenuItem());
                break;
            case ACCESSIBILITY:
                builder.setAction(Action.CLICKED_ACCESSIBILITY)
                        .setPosition(ClickPosition.SLIDING_MENU.getPosition())
                        .setMenuItem(MenuItem.ACCESSIBILITY.getMenuItem());
                break;
            case LIST_A_RENTAL:
                builder.setAction(Action.CLICKED_LIST_A_RENTAL)
                        .setPosition(ClickPosition.SLIDING_MENU.getPosition())
                        .setMenuItem(MenuItem.LIST_A_RENTAL.getMenuItem());
                break;
            case SETTINGS:
                builder.setAction(Action.CLICKED_SETTINGS)
                        .setPosition(ClickPosition.SLIDING_MENU.getPosition())
                        .setMenuItem(MenuItem.SETTINGS.getMenuItem());
                break;
        }
        builder.send();
    }
}
