/*
 * Holds two platform LocationManager listeners that write each non-null fix into the static
 * sCurrentLocation, and checks whether the device lists GPS or network providers. The plain
 * listener only stores fixes. The geo listener also unregisters itself after its first fix and,
 * for a signed-in user, asks GeoNotification for nearby listings. Provider status callbacks are
 * empty in both listeners.
 */
package com.belvelix.rentals.search;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.belvelix.rentals.android.RentalsApplication;
import com.belvelix.rentals.main.GeoNotification;
import com.belvelix.rentals.prefs.Session;

import java.util.Iterator;
import java.util.List;

public class LocationUpdates {

    public static Double sLng;

    /**
     * Shared last fix; it stays null until a listener receives one.
     */
    public static Location sCurrentLocation = null;

    public static LocationListener sLocationListener = new LocationListener() {		
        /*
		 * Stores each new location fix.
		 */
        public void onLocationChanged(Location currentLocation) {
            // Null fixes are ignored, so the last valid fix is kept.
            if (currentLocation != null) {
                sCurrentLocation = currentLocation;
            }
        }
        public void onProviderDisabled(String provider) {
        }

        public void onProviderEnabled(String provider) {
        }

        public void onStatusChanged(String provider, int status, Bundle extras) {
        }
    };

    public static LocationListener sGeoLocationListener = new LocationListener() {		
        /*
		 * Stores the location fix, stops further updates and looks up nearby listings.
		 */
        public void onLocationChanged(Location currentLocation) {
            if (currentLocation != null) {
                sCurrentLocation = currentLocation;
                Double currentLat = currentLocation.getLatitude();
                Double currentLng = currentLocation.getLongitude();
                LocationManager locationManager = (LocationManager) RentalsApplication.getInstance().getSystemService(Context.LOCATION_SERVICE);
                // Removes only this listener, so any registration of sLocationListener keeps
                // delivering fixes.
                locationManager.removeUpdates(sGeoLocationListener);
                if (Session.getUser().isSignedIn) {
                    GeoNotification geoNotification = new GeoNotification();
                    geoNotification.getNearbyListings(currentLat, currentLng, 0.05, "standing");                
                }
            }
        }
        public void onProviderDisabled(String provider) {
        }

        public void onProviderEnabled(String provider) {
        }

        public void onStatusChanged(String provider, int status, Bundle extras) {
        }
    };

    /**
     * Scans every name from getAllProviders and returns true at the first case-insensitive match
     * of the GPS provider name. A null manager or no match gives false. It reports whether the
     * provider is present, not whether it is enabled.
     */
    public static boolean isGpsProviderOnDevice(LocationManager locManager) {
        boolean bool=false;
        if(locManager!=null) {
            List<String> providers = locManager.getAllProviders();
            Iterator<String> iter = providers.iterator();
            while(iter.hasNext()) {
                String prov = iter.next();

                if(prov.equalsIgnoreCase("gps")||prov.equalsIgnoreCase(LocationManager.GPS_PROVIDER)) {
                    bool = true;
                    break;
                }
            }
        }
        return bool;
    }

    /**
     * Same scan for the network provider name; for example, providers [passive, network] return
     * true on the second entry.
     */
    public static boolean isNetworkProviderOnDevice(LocationManager locManager) {
        boolean bool=false;
        if(locManager!=null) {
            List<String> providers = locManager.getAllProviders();
            Iterator<String> iter = providers.iterator();
            while(iter.hasNext()) {
                String prov = iter.next();

                if(prov.equalsIgnoreCase("network")||prov.equalsIgnoreCase(LocationManager.NETWORK_PROVIDER)) {
                    bool = true;
                    break;
                }
            }
        }
        return bool;
    }

}
