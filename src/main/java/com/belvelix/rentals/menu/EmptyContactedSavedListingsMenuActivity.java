/*
 * Shows a sliding-menu screen for an empty "contacted" or "saved listings" section. A boolean
 * intent extra picks which of two empty-state panels is visible and which title the header shows.
 * The back button closes the menu and refreshes the menu counts. "Start a search" hands off to
 * RentalsMenu to begin a rental search.
 */
package com.belvelix.rentals.menu;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvelix.rentals.R;

import ws.munday.slidingmenu.SlidingMenuActivity;

public class EmptyContactedSavedListingsMenuActivity extends SlidingMenuActivity {

    /**
     * Intent extra key. Pass true for the contacted variant; when it is missing or false, the
     * saved-listings panel is shown.
     */
    public static String SHOW_EMPTY_CONTACTED_LISTING = "emptycontactedlisting";
    protected RentalsMenu mRentalsMenu;
    RelativeLayout mEmptyContactedListingRL;
    RelativeLayout mEmptySaveListingsRL;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layouts are set before super.onCreate, and the findViewById calls below rely on them
        // being in place once it returns.
        setLayoutIds(R.layout.activity_menu, R.layout.activity_empty_contacted_saved_listings_menu);

        super.onCreate(savedInstanceState);
        mRentalsMenu = new RentalsMenu(this);

        findViewById(R.id.submenu_back_button).setOnClickListener(this);

        findViewById(R.id.srp_start_a_search).setOnClickListener(this);

        mEmptyContactedListingRL = (RelativeLayout) findViewById(R.id.srp_no_contacted_items);
        mEmptySaveListingsRL = (RelativeLayout) findViewById(R.id.srp_no_saved_items);

        // Only an explicit true selects the contacted panel; the two panels are always set to
        // opposite visibilities.
        if (getIntent().getBooleanExtra(SHOW_EMPTY_CONTACTED_LISTING, false) == true) {
            mEmptyContactedListingRL.setVisibility(View.VISIBLE);
            mEmptySaveListingsRL.setVisibility(View.GONE);

            setTitle(getResources().getString(R.string.contacted));
        } else {// saved listings
            mEmptyContactedListingRL.setVisibility(View.GONE);
            mEmptySaveListingsRL.setVisibility(View.VISIBLE);

            setTitle(getResources().getString(R.string.saved_listings));
        }
        openMenu();
        toggleMenu();
    }

    /**
     * Writes straight into the submenu header view, so it works only after onCreate has loaded the
     * layout.
     */
    protected void setTitle(String title) {
        TextView subMenuHeaderText;
        subMenuHeaderText = (TextView) findViewById(R.id.submenu_header);
        subMenuHeaderText.setText(title);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mRentalsMenu.onResume();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.submenu_back_button:
                this.toggleMenu();
                // Counts are refreshed when leaving this screen, so the menu shows current
                // numbers.
                mRentalsMenu.refreshAllCounts();
                break;
            case R.id.srp_start_a_search:
                mRentalsMenu.doSearchForRentals(false, true);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the sliding menu first; only a second press, with the menu hidden, finishes
        // the activity.
        if (this.isSlidingMenuVisible()) {
            this.toggleMenu();
        } else {
            finish();
        }
    }
}
