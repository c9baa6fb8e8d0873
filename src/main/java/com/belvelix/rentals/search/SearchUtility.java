package com.belvelix.rentals.search;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.widget.Toast;

import com.belvelix.core.network.mapi.RentalsSearchServiceParams;
import com.belvelix.rentals.android.RentalsApplication;
import com.belvelix.rentals.util.Toasts;

import java.util.ArrayList;
import java.util.List;

public class SearchUtility {
	Context mContext;
	public SearchUtility(Context context) {
		mContext = context;
	}

	// Perform previous/recent search again.
	public long startPrevSearch() {
		// Stays 0 when no query is found.
		long reqId = 0;
		RentalsSearchServiceParams searchQuery = FilterQueries.getFilteredPrevSearchQuery(RentalsSearchServiceParams.ListingSearchType.INDETERMINATE);
		if (searchQuery != null) {
			SearchData.setOnSearchResultsListener((Activity) mContext);
			searchQuery.offset = 0;
			searchQuery.limit = 50;
			// Reruns the last search without adding it to recent searches; -1 is ignored because
			// loadMore is false.
			reqId = SearchData.getListings(searchQuery, false, false, -1, false);
		}

		return reqId;
	}

    /**
     * Start a point radius search at the user's current location. If the current location cannot be obtained
     * a normal search is performed using the last search terms instead
     * @return the request id for this asynchronous call
     */
    public long startRadiusSearch() {
        long reqId = 0;
        RentalsSearchServiceParams searchQuery = FilterQueries.getFilteredPrevSearchQuery(RentalsSearchServiceParams.ListingSearchType.INDETERMINATE);
        if (searchQuery != null) {
            SearchData.setOnSearchResultsListener((Activity)mContext);
            searchQuery.offset = 0;
            searchQuery.limit = 50;
            // Reuses the last query's filters, replacing only the center point.
            Location location = getCurrentLocation();
            if (location != null) {
                // If a current location was obtained then update the search params
                Double latitude = location.getLatitude();
                Double longitude = location.getLongitude();
                List<Double> latitudes = new ArrayList<Double>();
                latitudes.add(latitude);
                List<Double> longitudes = new ArrayList<Double>();
                longitudes.add(longitude);
                searchQuery.polygonLatitudes = latitudes;
                searchQuery.polygonLongitudes = longitudes;
                searchQuery.searchType = RentalsSearchServiceParams.ListingSearchType.POINTRADIUS;
                reqId = SearchData.getListings(searchQuery, true, false, -1, false);
            } else {
                // Without a location the previous query is rerun unchanged.
                reqId = SearchData.getListings(searchQuery, true, false, -1, false);
            }
        }

        return reqId;
    }

    /**
     * Start a radius search based on the current location. 
     * @param context The activity to receive the response
     * @return the request id for this asynchronous call
     */
    public static long startRadiusSearchForSRP(Context context) {
        // Returns 0 when context is null or no location is known.
        long reqId = 0;
        if (context != null) {
            // Starts from default parameters, not the last search.
            RentalsSearchServiceParams sq = new RentalsSearchServiceParams();
            SearchData.setOnSearchResultsListener((Activity) context);
            Location location = SearchUtility.getCurrentLocation();
            if (location != null) {
                Double latitude = location.getLatitude();
                Double longitude = location.getLongitude();
                List<Double> latitudes = new ArrayList<Double>();
                latitudes.add(latitude);
                List<Double> longitudes = new ArrayList<Double>();
                longitudes.add(longitude);
                sq.polygonLatitudes = latitudes;
                sq.polygonLongitudes = longitudes;
                sq.searchType = RentalsSearchServiceParams.ListingSearchType.POINTRADIUS;
                sq.limit = 50;
                sq.offset = 0;
                reqId = SearchData.getListings(sq, true, false, -1, false);
                Toasts.showCustomSearchToast((Activity)context, "Looking for rentals near you.");
            } else {
                Toast.makeText(context, "Failed to find your current location.", Toast.LENGTH_SHORT).show();
            }
        }

        return reqId;
    }
    
	// Restarts the most recent search and saves it to the recent searches.

	public long startDummySearch() {
		long reqId = 0;
		RentalsSearchServiceParams searchQuery = FilterQueries.getFilteredPrevSearchQuery(RentalsSearchServiceParams.ListingSearchType.INDETERMINATE);
		if (searchQuery != null) {
			SearchData.setOnSearchResultsListener((Activity) mContext);
			searchQuery.offset = 0;
			searchQuery.limit = 50;
			// Same as startPrevSearch but saves the search to recent searches.
			reqId = SearchData.getListings(searchQuery, true, false, -1, false);
		}

		return reqId;
	}

    /**
     * This method checks to see if GPS or Network Location (wireless triangulation) are enabled on the current device.
     * 
     * @return boolean --> Whether GPS or Network Location is enabled
     */
    public static boolean isLocationEnabled() {
    	// check if location services are enabled on device
    	LocationManager locationManager = (LocationManager) RentalsApplication.getInstance().getSystemService(Context.LOCATION_SERVICE);
        // True if either GPS or network location is turned on.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /**
     * Get user's current location. The source of the location data will vary depending on the presence of 
     * Google Play Services and the availability of GPS or Network Location. 
     * 
     * @return Location
     */
    public static Location getCurrentLocation() {

    	Location currentLocation = null;

    	// With Play Services, only the fix cached by GooglePlayLocationClient is used; null until
    	// a connection or update has stored one.
    	if(GooglePlayLocationClient.checkGooglePlayServicesAvailable()) {
    		if (GooglePlayLocationClient.sGooglePlayCurrentLocation != null) {
    			currentLocation = GooglePlayLocationClient.sGooglePlayCurrentLocation; 
    		}
    	} else {    	
    		LocationManager locationManager = (LocationManager) RentalsApplication.getInstance().getSystemService(Context.LOCATION_SERVICE);
    		if (SearchUtility.isLocationEnabled()) {
    			// try using last location API
    			boolean gpsProviderPresent = LocationUpdates.isGpsProviderOnDevice(locationManager);
    			// GPS is preferred; the network provider is tried when no GPS provider exists
    			// on the device or it has no last fix.
    			if(gpsProviderPresent) {
    				currentLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
    			}
    			if (currentLocation == null) {
    				boolean networkLocationProviderPresent = LocationUpdates.isNetworkProviderOnDevice(locationManager);
    				if(networkLocationProviderPresent) {
    					currentLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
    				}
    			}
    		} else {
    			// With location turned off, falls back to the last fix stored by LocationUpdates.
    			if (LocationUpdates.sCurrentLocation != null) {
    				currentLocation = LocationUpdates.sCurrentLocation; 
    			}
    		}
    	}

    	return currentLocation;
    }

}
