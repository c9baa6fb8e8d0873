/*
 * Keeps one shared Google Play Services location client. initGooglePlayLocation builds a
 * LocationRequest and then connects or disconnects. onConnected takes the last known fix and
 * registers one of two listeners, chosen by the request's interval. Both listeners write each
 * non-null fix into the static sGooglePlayCurrentLocation, which other code reads. The geo
 * listener also disconnects after its first fix and, for a signed-in user, asks GeoNotification
 * for nearby listings.
 */
package com.belvelix.rentals.search;

import android.location.Location;
import android.os.Bundle;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.location.LocationClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.belvelix.rentals.android.RentalsApplication;
import com.belvelix.rentals.main.GeoNotification;
import com.belvelix.rentals.prefs.Session;

public class GooglePlayLocationClient implements GooglePlayServicesClient.ConnectionCallbacks, GooglePlayServicesClient.OnConnectionFailedListener {

    /**
     * Created lazily in getInstance, which is synchronized so concurrent first calls share one
     * instance.
     */
    private static GooglePlayLocationClient sInstance = null;
    public LocationClient mLocationClient = null;
    public LocationRequest mLocationRequest;
    /**
     * Latest fix, set from getLastLocation on connect or from either listener.
     */
    public static Location sGooglePlayCurrentLocation = null;

    /**
     * slowUpdates true uses 5000 ms with a 1000 ms fastest interval, and false uses 10000 ms for
     * both. An update interval of exactly 10000 ms also decides which listener is registered and
     * removed.
     */
    private static final int SHORT_UPDATE_INTERVAL_IN_MS = 5000;
    private static final int LONG_UPDATE_INTERVAL_IN_MS = 10000;
    private static final int SHORT_FASTEST_INTERVAL_IN_MS = 1000;
    private static final int LONG_FASTEST_INTERVAL_IN_MS = 10000;

    static public synchronized GooglePlayLocationClient getInstance() {
        if (sInstance == null) {
            sInstance = new GooglePlayLocationClient();
        }
        return sInstance;
    }

    /**
     * Returns true only when the availability check yields ConnectionResult.SUCCESS; any other
     * result code gives false.
     */
    public static boolean checkGooglePlayServicesAvailable() {
        // Check that Google Play services is available
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(RentalsApplication.getInstance());
        // If Google Play services is available
        if (resultCode == ConnectionResult.SUCCESS) {
            return true;
        } else return false;
    }

    /**
     * The request is rebuilt even when disconnecting, and disconnectLocationClient picks the
     * listener to remove from this new interval. So the registered listener is removed only when
     * slowUpdates matches the value used to connect.
     */
    public void initGooglePlayLocation(boolean slowUpdates, boolean disconnect) {
        if (SearchUtility.isLocationEnabled()) {
            adjustLocationRequest(slowUpdates);
            if (disconnect) {
                disconnectLocationClient();
            } else {
                connectLocationClient();
            }
        } else {
            // With location off, only a connect attempt shows the toast; a disconnect request does
            // nothing.
            if (!disconnect) {
                Toast.makeText(RentalsApplication.getInstance(), "Please make sure location access is enabled on your device", Toast.LENGTH_SHORT).show();
            }
        }
    }

    
    public void connectLocationClient() {
        // The client is created once and reused; connect finishes asynchronously through
        // onConnected or onConnectionFailed.
        if (mLocationClient == null) {
            mLocationClient = new LocationClient (RentalsApplication.getInstance(), this, this);
        }
        mLocationClient.connect();
    }

    public void disconnectLocationClient() {
        if (mLocationClient != null) {
            if (mLocationClient.isConnected()) {
                try {
                    // A 10000 ms interval means onConnected registered the continuous listener;
                    // any other interval means the geo listener. An IllegalStateException from
                    // removal is swallowed so the disconnect still runs.
                    if (sGooglePlayLocationListener != null) {
                        if (mLocationRequest.getInterval() == LONG_UPDATE_INTERVAL_IN_MS) {
                            mLocationClient.removeLocationUpdates(sGooglePlayLocationListener);
                        } else {
                            mLocationClient.removeLocationUpdates(sGooglePlayGeoLocationListener);
                        }
                    }
                } catch (IllegalStateException e) {
                    // no location updates to remove
                }
                mLocationClient.disconnect();
            }
        }

    }

    /**
     * Connection failures are ignored, and the shared location keeps its previous value.
     */
    @Override
    public void onConnectionFailed(ConnectionResult arg0) {
    }

    @Override
    public void onConnected(Bundle arg0) {
        if (mLocationClient == null) {
            connectLocationClient();
        }
        // Seeds the shared location before any update arrives.
        sGooglePlayCurrentLocation = mLocationClient.getLastLocation();
        if (mLocationRequest == null) {
            // Falls back to the slowUpdates true request (5000/1000 ms), which registers the geo
            // listener below.
            adjustLocationRequest(true);
        }
        if (mLocationRequest != null) {
            // Example: slowUpdates false gives 10000 ms, so sGooglePlayLocationListener keeps
            // receiving fixes. slowUpdates true gives 5000 ms, so sGooglePlayGeoLocationListener
            // takes one fix and then disconnects.
            if (mLocationRequest.getInterval() == LONG_UPDATE_INTERVAL_IN_MS) {
                mLocationClient.requestLocationUpdates(mLocationRequest, sGooglePlayLocationListener);
            } else {
                mLocationClient.requestLocationUpdates(mLocationRequest, sGooglePlayGeoLocationListener);
            }
        }
    }

    @Override
    public void onDisconnected() {
        // A dropped connection is handled like a requested disconnect.
        disconnectLocationClient();
    }

    /**
     * Continuous listener: it only stores each non-null fix.
     */
    public static LocationListener sGooglePlayLocationListener = new LocationListener() {		
        /*
		 * Callback called when connected to GCore and location updates have been requested.
		 * @see com.google.android.gms.location.LocationListener#onLocationChanged(android.location.Location)
		 */
        public void onLocationChanged(Location currentLocation) {
            if (currentLocation != null) {
                GooglePlayLocationClient.sGooglePlayCurrentLocation = currentLocation;
            }
        }
    };

    /**
     * One-shot listener: it stores the fix and disconnects the shared client. For a signed-in user
     * it also requests nearby listings at the fix coordinates, using the fixed arguments shown.
     */
    public static LocationListener sGooglePlayGeoLocationListener = new LocationListener() {		
        /*
		 * Callback called when connected to GCore and location updates have been requested.
		 * @see com.google.android.gms.location.LocationListener#onLocationChanged(android.location.Location)
		 */
        public void onLocationChanged(Location currentLocation) {
            if (currentLocation != null) {
                GooglePlayLocationClient.sGooglePlayCurrentLocation = currentLocation;
                GooglePlayLocationClient.getInstance().disconnectLocationClient();
                if (Session.getUser().isSignedIn) {
                    GeoNotification geoNotification = new GeoNotification();
                    geoNotification.getNearbyListings(currentLocation.getLatitude(), currentLocation.getLongitude(), 0.05, "standing");                
                }
            }
        }
    };

    public void adjustLocationRequest(boolean slowUpdates) {
        // Create the LocationRequest object
        mLocationRequest = LocationRequest.create();
        // Use high accuracy
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        if (slowUpdates) {
            // Set the update interval to 5 seconds
            mLocationRequest.setInterval(SHORT_UPDATE_INTERVAL_IN_MS);
            mLocationRequest.setFastestInterval(SHORT_FASTEST_INTERVAL_IN_MS);
        } else {
            // Set the update interval to 10 seconds
            mLocationRequest.setInterval(LONG_UPDATE_INTERVAL_IN_MS);
            mLocationRequest.setFastestInterval(LONG_FASTEST_INTERVAL_IN_MS);
        }
    }

}
