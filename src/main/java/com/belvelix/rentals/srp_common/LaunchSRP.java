/*
 * Opens the search-results screen for a request ID. It first clears the selected filter, then
 * opens the map screen when the stored mode is 0 and Google Maps is installed, and the list screen
 * in every other case; both paths pass the ID as the "reqId" extra and play the same animation.
 */
package com.belvelix.rentals.srp_common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.belvelix.rentals.R;
import com.belvelix.rentals.list.ListViewActivity;
import com.belvelix.rentals.map.MapFragmentActivity;
import com.belvelix.rentals.prefs.GeneralAppPrefs;

public class LaunchSRP {
    public static void launch(Context parentActivity, long reqId) {
        // A null context makes the call do nothing, so the filter is not reset either.
        if( parentActivity != null ) {
            GeneralAppPrefs.setCurrentlySelectedFilter(-1);
            int mode = GeneralAppPrefs.getSRPMode();
            // Without the Maps app the map screen is skipped even in map mode.
            if( (mode == 0) && SRPMenus.isGoogleMapsInstalled(parentActivity.getPackageManager())) {
                launchMapView(parentActivity, reqId);
            } else {
                launchPhotoView(parentActivity, reqId);
            }
        }
    }

    private static void launchMapView(Context parentActivity, long reqId) {
        Intent mapViewIntent = new Intent( parentActivity, MapFragmentActivity.class );
        // REORDER_TO_FRONT brings a running instance of the screen forward instead of stacking a
        // second copy.
        mapViewIntent.setFlags( Intent.FLAG_ACTIVITY_REORDER_TO_FRONT );

        mapViewIntent.putExtra( "reqId", reqId );

        // The cast that follows requires the context to be an Activity; any other Context throws
        // ClassCastException after the screen has already been started.
        parentActivity.startActivity( mapViewIntent );

        ((Activity)parentActivity).overridePendingTransition(R.anim.slide_left, R.anim.fade_out);
    }

    private static void launchPhotoView(Context parentActivity, long reqId) {
        Intent listViewIntent = new Intent( parentActivity, ListViewActivity.class );
        listViewIntent.setFlags( Intent.FLAG_ACTIVITY_REORDER_TO_FRONT );

        listViewIntent.putExtra( "reqId", reqId);

        parentActivity.startActivity(listViewIntent);

        ((Activity)parentActivity).overridePendingTransition(R.anim.slide_left, R.anim.fade_out);
    }
}
