/*
 * Asks the nearby-listings service for saved listings around a location and, for the first result,
 * may pop up GeoNotificationActivity as a prompt. The response handler picks a display label and
 * skips the prompt when a matching listing screen is already on top. It also suppresses a repeat
 * for the same listing until the server-configured expiry has passed. The extra keys declared here
 * are read back by GeoNotificationActivity, which also stores the shown time and listing id that
 * the repeat check reads from GeneralAppPrefs.
 */
package com.belvelix.rentals.main;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import com.belvelix.core.network.RequestController;
import com.belvelix.core.network.mapi.SavedResourceService;
import com.belvelix.core.network.mapi.response.SavedResourceNearbyServiceResponse;
import com.belvelix.core.util.Logger;
import com.belvelix.rentals.android.RentalsApplication;
import com.belvelix.rentals.networking.RentalsServiceHelper;
import com.belvelix.rentals.prefs.GeneralAppPrefs;
import com.belvelix.rentals.util.ServerConfig;
import com.belvelix.rentals.util.Toasts;

import java.util.List;

public class GeoNotification implements RequestController.Provider
{
    private static final String TAG = "GeoNotification";
    /**
     * Intent extra keys shared with GeoNotificationActivity in the same package; both sides must
     * use these names.
     */
    protected static final String LOC = "geoLoc";
    protected static final String LID = "geoLid";
    protected static final String PID = "geoPid";
    protected static final String CID = "geoCid";
    protected static final String IS_SHOWCASE = "geoIsShowcase";
    protected static final String PROP_STATUS = "propstatus";

    /**
     * One controller per instance, handed to RequestController.beginControl so the request is
     * grouped under it.
     */
    private RequestController requestController = new RequestController();

    public void getNearbyListings(final Double latitude, final Double longitude, final Double thresholdRadius, final String thresholdStr) {
        try {
            // beginControl and the endControl in finally bracket the service call, so control is
            // released even if issuing the request throws.
            RequestController.beginControl(getRequestController());
            SavedResourceService.nearbyListings(RentalsServiceHelper.getMapiServiceParams(), latitude, longitude, thresholdRadius, thresholdStr, new SavedResourceService.NearbyResponseHandler() {

                    @Override
                    public void onSuccess(SavedResourceNearbyServiceResponse response) {
                        Toasts.cancelLastCustomToast();
                        // A response with errors is only logged; no prompt is shown.
                        if (response.hasErrors()) {
                            Logger.serviceError(TAG, response.meta);
                        } else if (response.returnedRows > 0
                                && response.nearby != null
                                && response.nearby.listings != null
                                && response.nearby.listings.get(0) != null) {
                            // Only the first listing is used, and only after returnedRows is
                            // positive and every level down to it is non-null. The label falls
                            // back from community name to address line to city, and ends as an
                            // empty string when all three are missing or empty.
                            String loc = "";
                            SavedResourceNearbyServiceResponse.Listing listing = response.nearby.listings.get(0);
                            if (listing.community != null
                                    && listing.community.name != null
                                    && !listing.community.name.isEmpty()) {
                                loc = listing.community.name;
                            } else if (listing.address != null
                                    && listing.address.line != null
                                    && !listing.address.line.isEmpty()) {
                                loc = listing.address.line;
                            } else if (listing.address != null
                                    && listing.address.city != null
                                    && !listing.address.city.isEmpty()) {
                                loc = listing.address.city;
                            }
                            ActivityManager am = (ActivityManager) RentalsApplication.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
                            // Only the top task is read; an empty list leaves the top activity name
                            // empty.
                            List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(1);
                            String topActivity = taskInfo.isEmpty() ? "" : taskInfo.get(0).topActivity.getClassName();
                            // Skip the notification when LDP, lead form, photo or caption screen already shows this listing
                            if ((topActivity.equalsIgnoreCase("com.belvelix.rentals.listing.ListingDetailActivity")
                                || topActivity.equalsIgnoreCase("com.belvelix.rentals.leadform.LeadFormActivity") ||
                                topActivity.equalsIgnoreCase("com.belvelix.rentals.image.PhotoViewerFullScreenActivity") ||
                                topActivity.equalsIgnoreCase("com.belvelix.rentals.image.CameraPreviewActivity") ||
                                topActivity.equalsIgnoreCase("com.belvelix.rentals.image.AddCaptionActivity"))
                                    && GeneralAppPrefs.getLdpListingId() == listing.listingId) {
                                // Do nothing
                            }
                            else {
                                // check for the duplicate notifications
                                if(GeneralAppPrefs.getGeoListingId() == listing.listingId) {
                                    // Example: with an expiry of 30 minutes the window is 30 * 60
                                    // * 1000 = 1,800,000 ms. If the same listing was prompted 10
                                    // minutes (600,000 ms) ago, the method returns without a
                                    // prompt. A stored time of 0 means never shown and lets it
                                    // through.
                                    int duration = ServerConfig.getInstance().getGeoNotificationExpirationMinutes();
                                    long lastShownTime = GeneralAppPrefs.getGeoNotificationShownTime();
                                    long currentTime = System.currentTimeMillis();
                                    long diffTime = currentTime - lastShownTime;
                                    if (lastShownTime != 0 && diffTime <= duration * 60 * 1000) {
                                        return; // no need to create notification right now
                                    }
                                }
                                // The target is named by package and class name;
                                // FLAG_ACTIVITY_NEW_TASK is needed because the start goes through
                                // the application context, not an activity.
                                Intent intent = new Intent();
                                intent.setClassName("com.belvelix.rentals", com.belvelix.rentals.main.GeoNotificationActivity.class.getName());
                                intent.putExtra(GeoNotification.LOC, loc);
                                intent.putExtra(GeoNotification.LID, listing.listingId);
                                intent.putExtra(GeoNotification.PID, listing.propertyId);
                                intent.putExtra(GeoNotification.CID,
                                        (listing.community != null && listing.community.id != null)? listing.community.id.intValue() : 0);
                                intent.putExtra(GeoNotification.IS_SHOWCASE,
                                        (listing.clientDisplayFlags != null && listing.clientDisplayFlags.isShowcase != null) ? listing.clientDisplayFlags.isShowcase : null);
                                intent.putExtra(GeoNotification.PROP_STATUS, (listing.propStatus != null)? listing.propStatus : "");
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                RentalsApplication.getInstance().startActivity(intent);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable ex, String errorString) {
                        // Request failures are only logged.
                        Logger.e(TAG, errorString);
                    }
                });
        } finally {
            RequestController.endControl();
        }
    }

    /**
     * Provider hook returning the same controller used in getNearbyListings.
     */
    @Override
    public RequestController getRequestController() {
        return requestController;
    }
}
