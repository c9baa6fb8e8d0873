/*
 * Acts as an invisible trampoline that puts the app's task in front and then closes itself.
 * intentForLaunchingLdp builds the start intent with listing and property ids. onCreate reads them
 * back and, when both are nonzero, posts a start of the listing detail screen. In every case it
 * ends by posting finish through doFinish.
 */
package com.belvelix.rentals.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.belvelix.rentals.listing.LdpActivity;

/**
 * Brings the app to the foreground and, if requested through the intent
 * extras, opens the listing detail page for the given listing.
 * The activity finishes itself right after.
 */
public class BringAppForegroundActivity extends RentalsActivity {
    static final String LOG_TAG 					= BringAppForegroundActivity.class.getSimpleName();

    private static final String LAUNCH_LDP 			= "launchLdp";
    /**
     * Sender and reader both go through these constants, so the extra keys match whatever their
     * spelling.
     */
    private static final String LISTING_ID 			= "listinId";
    private static final String PROPERTY_ID 		= "propertyId";

    private static Intent intentFor() {
        Intent intent = new Intent();
        intent.setClassName("com.belvelix.rentals", BringAppForegroundActivity.class.getName());
        // FLAG_ACTIVITY_NEW_TASK lets the intent be started from a context that is not an
        // activity, and brings the app's task forward.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    public static Intent intentForLaunchingLdp(final long listingId, final long propertyId) {
        Intent intent = intentFor();
        intent.putExtra(LAUNCH_LDP, true);
        intent.putExtra(LISTING_ID, listingId);
        intent.putExtra(PROPERTY_ID, propertyId);
        return intent;

    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        boolean doFinish = true;
        /*
         * If requested, launch LDP for the listing passed in the extras
         */
        Intent intent = getIntent();
        if(intent.getBooleanExtra(LAUNCH_LDP, false)) {
            Log.d(LOG_TAG, "Received LAUNCH_LDP");
            // A missing extra reads as 0, so 0 is treated as no listing and the activity just
            // finishes.
            long listingId = intent.getLongExtra(LISTING_ID, 0);
            long propertyId = intent.getLongExtra(PROPERTY_ID, 0);
            if(listingId != 0 &&
               propertyId != 0) {

                // Finishing is handed to the posted runnable so it comes after the detail screen
                // is started.
                doFinish = false;
                // we have a valid listing
                new Handler().post(new Runnable() {
                        @Override public void run() {
                            LdpActivity.startListingDetailActivity(BringAppForegroundActivity.this,
                                                                   propertyId,
                                                                   listingId,
                                                                   0,
                                                                   "");
                            doFinish();
                        }
                    });

            }
        }

        if(doFinish) {
            doFinish();
        }
    }

    /**
     * Finish is posted rather than called, so it runs on a later pass of the main looper, after
     * onCreate and any earlier posted start have run.
     */
    void doFinish() {
        new Handler().post(new Runnable() {
                @Override public void run() {
                    finish();
                }
            });

    }

    @Override
    public void onClick(View v) {

    }
}
