/*
 * Shows the nearby-listing prompt built from the extras GeoNotification puts. Its buttons open the
 * listing detail screen for viewing, adding a photo or adding notes, or just close the prompt.
 * onResume hides the window and finishes at once if no other app activity is running. After 250 ms
 * it checks again, also closing when only the splash screen lies beneath, and otherwise becomes
 * visible. setupGeo records the shown time and listing id in GeneralAppPrefs, which
 * GeoNotification uses to hold back repeat prompts.
 */
package com.belvelix.rentals.main;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.belvelix.rentals.R;
import com.belvelix.rentals.android.RentalsApplication;
import com.belvelix.rentals.listing.LdpActivity;
import com.belvelix.rentals.prefs.GeneralAppPrefs;
import com.belvelix.rentals.tracking.Tracker;
import com.belvelix.rentals.tracking.TrackingEvent;
import com.belvelix.rentals.util.AndroidAppInfo;

import java.util.List;

public class GeoNotificationActivity extends RentalsActivity
{
    /**
     * Set to this in onCreate and cast back to Activity when starting the detail screen.
     */
    Context mContext=null;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        mContext=this;

        setContentView(R.layout.activity_geo_notification);
        setupGeo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ActivityManager am = (ActivityManager) RentalsApplication.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
        // Up to 10 tasks are read; the first entry's top activity is taken as the one in front.
        List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(10);
        String topActivity = taskInfo.get(0).topActivity.getClassName();
        if ((AndroidAppInfo.appActivityCount == 1 && topActivity.equalsIgnoreCase("com.belvelix.rentals.main.GeoNotificationActivity")) // this notification is the only app activity
          || (AndroidAppInfo.appActivityCount == 0)) { // no app activity running
            GeoNotificationActivity.this.finish();
        }
        // stay hidden until the delayed check below decides whether to show
        if (!isFinishing()) {
            setVisible(false);
        }
        // After 250 ms the same test reruns on a fresh task list. It adds a check that walks every
        // task's base activity for SplashActivity while exactly two app activities exist.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ActivityManager am = (ActivityManager) RentalsApplication.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
                List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(10);
                String topActivity = taskInfo.get(0).topActivity.getClassName();
                // The first two conditions do not depend on i, so with a nonempty list they decide
                // on the first pass; only the splash case varies with the task.
                for (int i=0; i< taskInfo.size(); i++) {
                    String bottomActivity = taskInfo.get(i).baseActivity.getClassName();
                    if ((AndroidAppInfo.appActivityCount == 1 && topActivity.equalsIgnoreCase("com.belvelix.rentals.main.GeoNotificationActivity")) // this notification is the only app activity
                          || (AndroidAppInfo.appActivityCount == 0) //No activity found
                          || (AndroidAppInfo.appActivityCount == 2 && bottomActivity.equalsIgnoreCase("com.belvelix.rentals.main.SplashActivity") && topActivity.equalsIgnoreCase("com.belvelix.rentals.main.GeoNotificationActivity"))) { // only the splash screen lies below this notification
                        GeoNotificationActivity.this.finish();
                        return;
                    }
                }

                if( GeoNotificationActivity.this == null || GeoNotificationActivity.this.isFinishing() ) {
                    return;
                }
                // Reached only when no finish condition matched, so the prompt is shown.
                setVisible(true);
            }
        }, 250);

    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        // Reruns the same setup, rebinding the views and refreshing the shown time and listing id.
        setupGeo();
    }

    void setupGeo()
    {
        // Missing extras fall back to 0 for ids and false for the showcase flag; the location and
        // status strings can be null.
        String loc=getIntent().getStringExtra(GeoNotification.LOC);
        Long listingId=getIntent().getLongExtra(GeoNotification.LID, 0);
        Long propertyId=getIntent().getLongExtra(GeoNotification.PID, 0);
        int communityId=getIntent().getIntExtra(GeoNotification.CID, 0);
        Boolean isShowcase=getIntent().getBooleanExtra(GeoNotification.IS_SHOWCASE, false);
        String propertyStatus=getIntent().getStringExtra(GeoNotification.PROP_STATUS);
        initGeoNotification(loc, listingId, propertyId, communityId,isShowcase,propertyStatus);
        // Written every time setup runs, including on a new intent, so the expiry window restarts
        // from now.
        GeneralAppPrefs.setGeoNotificationShownTime(System.currentTimeMillis());
        GeneralAppPrefs.setGeoListingId(listingId);
    }

    void initGeoNotification(final String loc, final Long listingId, final Long propertyId, final int communityId, final Boolean isShowcase, final String propertyStatus)
    {
        // Touches outside the window do not dismiss it, so closing needs a button.
        handleFinishOnTouchOutside(false);
        TextView tv = (TextView)findViewById(R.id.activity_geo_notification_location);
        tv.setText(loc);

        Button b = (Button)findViewById(R.id.activity_geo_notification_view);
        View.OnClickListener handler = new View.OnClickListener(){
            public void onClick(View view) {
                // Each action button tracks its own event with listing id, showcase flag and
                // community id, starts the detail screen, then finishes this prompt.
                if (listingId != null && propertyId != null) {
                    Tracker.getInstance().track(GeoNotificationActivity.this, new TrackingEvent.GeoNotificationListingPromptViewListing(listingId, isShowcase, communityId));
                    LdpActivity.startListingDetailActivity((Activity)mContext, propertyId, listingId, -100, propertyStatus);
                    finish();
                }
            }
         };
         b.setOnClickListener(handler);

        Button addPhotoButton = (Button)findViewById(R.id.activity_geo_notification_add_photo);
        addPhotoButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (listingId != null && propertyId != null) {
                    Tracker.getInstance().track(GeoNotificationActivity.this, new TrackingEvent.GeoNotificationListingPromptPhotoUpload(listingId, isShowcase, communityId));
                    // Photo and notes buttons use the longer overload with extra arguments (-1,
                    // true) and (4, false); the view button uses the short form.
                    LdpActivity.startListingDetailActivity((Activity)mContext, propertyId, listingId, -100, propertyStatus, -1, true);
                    finish();
                }
            }
        });

        Button addNotesButton = (Button)findViewById(R.id.activity_geo_notification_notes);
        addNotesButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (listingId != null && propertyId != null) {
                    Tracker.getInstance().track(GeoNotificationActivity.this, new TrackingEvent.GeoNotificationListingPromptNotes(listingId, isShowcase, communityId));
                    LdpActivity.startListingDetailActivity((Activity)mContext, propertyId, listingId, -100, propertyStatus, 4, false);
                    finish();
                }
            }
        });

        Button closeButton = (Button) findViewById(R.id.activity_geo_notification_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view)
            {
                // Close tracks its event and finishes without the id check the other buttons make.
                Tracker.getInstance().track(GeoNotificationActivity.this, new TrackingEvent.GeoNotificationListingPromptClose(listingId, isShowcase, communityId));
                finish();
            }
        });
    }

    /**
     * setFinishOnTouchOutside exists only from API 11, so older devices skip the call.
     */
    @SuppressLint("NewApi")
    @TargetApi(11)
    public void handleFinishOnTouchOutside(boolean state)
	{
    	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
        {
    		this.setFinishOnTouchOutside(state);
        }
	}
}
