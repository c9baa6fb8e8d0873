/*
 * Turns place names into coordinates and coordinates into addresses away from the calling thread.
 * geocode and reverseGeocode submit work to a one-thread executor, where the platform Geocoder is
 * tried first; on an empty result or an exception the MAPI gateway is called, blocking on that
 * same worker. Results and failures are posted through a handler bound to the thread that first
 * called getInstance. init must run before any request, because Geocoder creation, the
 * unknown-address text and the fallback need the context and gateway it stores. The singleton also
 * keeps lastFormattedAddress, the text most recently delivered or reset on failure.
 */
package com.belvelix.realtor.util;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;

import com.google.android.gms.maps.model.LatLng;
import com.belvelix.realtor.R;
import com.belvelix.realtor_core.androidlib.util.RealtorLog;
import com.belvelix.realtor_core.javalib.model.domain.LatLong;
import com.belvelix.realtor_core.javalib.model.domain.PolygonUtils;
import com.belvelix.realtor_core.javalib.model.responses.GeoLocation;
import com.belvelix.realtor_core.javalib.model.responses.LocationGeoResponse;
import com.belvelix.realtor_core.network.gateways.IAwsMapiGateway;
import com.belvelix.realtor_core.utils.Lists;
import com.belvelix.realtor_core.utils.Strings;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Geocodes and reverse geocodes with the platform Geocoder, falling back to the MAPI gateway
 * when the Geocoder fails or returns no result.
 *
 * @see android.location.Geocoder
 */
@Deprecated
public class AsyncGeocoder {
    static final String LOG_TAG = AsyncGeocoder.class.getSimpleName();

    private static AsyncGeocoder gInstance;
    /**
     * A pool of one thread, so lookups run one at a time in submission order.
     */
    public final ExecutorService geocoderExecutorService;
    final Handler uiThreadHandler;
    private Geocoder mGeocoder; // Always use getGeocoder() function.
    /**
     * Starts as the unknown-address text in init and is overwritten on every delivery or address
     * failure.
     */
    private String lastFormattedAddress;
    private Context mContext;
    private IAwsMapiGateway mMapiGateway;

    private AsyncGeocoder() {
        geocoderExecutorService = Executors.newFixedThreadPool(1);
        // new Handler() binds to the looper of the constructing thread, which must have one; every
        // listener callback is delivered there.
        uiThreadHandler = new Handler();
    }

    private void geocodeByName(final String name, final OnLatLong listener) {
        try {
            final Geocoder geocoder = getGeocoder();
            // Asks for at most one match; only the first is used.
            List<Address> addresses = geocoder.getFromLocationName(name, 1);
            if (addresses != null && addresses.size() > 0) {
                Address address = addresses.get(0);
                informGetLatLongSuccess(address.getLatitude(), address.getLongitude(), listener);
            } else {
                RealtorLog.logDebug(LOG_TAG, "Geocoder returned 0 result for " + name);
                mapiGeocode(name, listener);
            }
        } catch (Exception exception) {
            // Also reached when the MAPI call in the empty-result branch throws, in which case
            // MAPI is tried a second time before the failure is posted.
            RealtorLog.logDebugWithThrowable(LOG_TAG, "Geocoder failed for " + name, exception);
            try {
                mapiGeocode(name, listener);
            } catch (Exception mapiException) {
                RealtorLog.logErrorWithThrowable(LOG_TAG, "MAPI geocode failed for " + name, mapiException);
                informGetLatLongFailure(listener);
            }
        }
    }

    /**
     * An empty line is rebuilt from the Address fields: "12 Main St", "Springfield", "IL", "62701"
     * gives "12 Main St, Springfield, IL 62701", and missing parts leave empty segments between
     * the commas. A non-empty line has a trailing ", USA" cut off, so "1 Main St, Austin, TX
     * 78701, USA" becomes "1 Main St, Austin, TX 78701".
     */
    private void deliverFormattedAddress(String addressLine, final Address address, final OnAddress listener) {
        Boolean isFormattedAddressEmpty = Strings.isEmpty(addressLine);
        if (isFormattedAddressEmpty) {
            String adAddress = Strings.isNonEmpty(address.getAddressLine(0)) ? address.getAddressLine(0) : "";
            String adLocality = Strings.isNonEmpty(address.getLocality()) ? address.getLocality() : "";
            String adAdminArea = Strings.isNonEmpty(address.getAdminArea()) ? address.getAdminArea() : "";
            String adGetPostalCode = Strings.isNonEmpty(address.getPostalCode()) ? address.getPostalCode() : "";
            lastFormattedAddress = adAddress + ", " + adLocality + ", " + adAdminArea + ' ' + adGetPostalCode;
        } else {
            if (addressLine.endsWith(", USA")) {
                lastFormattedAddress = addressLine.substring(0,
                        addressLine.length() - ", USA".length());
            } else {
                lastFormattedAddress = addressLine;
            }
        }

        // Runs on the handler thread, since it is only reached through informGetAddressSuccess's
        // post.
        listener.onAddress(address, lastFormattedAddress);
    }

    private void reverseGeocodeLocally(final LatLong latLong, final OnAddress listener) {
        try {
            final Geocoder geocoder = getGeocoder();
            List<Address> addresses = geocoder.getFromLocation(
                    latLong.getLatitude(), latLong.getLongitude(), 1);
            if (addresses != null && addresses.size() > 0) {
                Address address = addresses.get(0);
                // The local path passes no formatted text, so the result is rebuilt from the
                // Address fields.
                informGetAddressSuccess(address, null, listener);
            } else {
                mapiReverseGeocode(latLong, listener);
            }
        } catch (Exception exception) {
            RealtorLog.logErrorWithThrowable(LOG_TAG,
                    "Geocoder failed to reverse for " + latLong, exception);
            try {
                mapiReverseGeocode(latLong, listener);
            } catch (Exception mapiException) {
                RealtorLog.logErrorWithThrowable(LOG_TAG,
                        "MAPI failed to reverse for " + latLong, mapiException);
                informGetAddressFailure(listener);
            }
        }
    }

    /**
     * Synchronized so that two threads making the first call still create only one instance.
     */
    public static synchronized AsyncGeocoder getInstance() {
        if (gInstance == null) {
            gInstance = new AsyncGeocoder();
        }

        return gInstance;
    }

    public void geocode(final String name, final OnLatLong onLatLong) {
        // Returns at once; the listener is called later on the handler thread.
        geocoderExecutorService.submit(() -> geocodeByName(name, onLatLong));
    }

    Geocoder getGeocoder() {
        if (mGeocoder == null) {
            // Created lazily from mContext, so init must already have supplied the context.
            mGeocoder = new Geocoder(mContext);
        }

        return mGeocoder;
    }

    void informGetAddressFailure(final OnAddress listener) {
        // The remembered address is reset to the unknown text before the failure is delivered.
        lastFormattedAddress = mContext.getString(R.string.criteria_unknown_address);
        uiThreadHandler.post(listener::onFailure);
    }

    void informGetAddressSuccess(final Address address, final String addressChosenFormatted, final OnAddress listener) {
        uiThreadHandler.post(() -> deliverFormattedAddress(addressChosenFormatted, address, listener));
    }

    void informGetLatLongFailure(final OnLatLong listener) {
        uiThreadHandler.post(listener::onFailure);
    }

    void informGetLatLongSuccess(final double lat, final double long_, final OnLatLong listener) {
        uiThreadHandler.post(() -> listener.onLatLong(new LatLong(lat, long_)));
    }

    public void init(Context context, IAwsMapiGateway mapiGateway) {
        mContext = context;
        lastFormattedAddress = context.getString(R.string.criteria_unknown_address);
        mMapiGateway = mapiGateway;
    }

    public LatLng mapiGeocode(final String location, final OnLatLong listener) {
        // toBlocking().single() holds the worker thread until the gateway emits, and throws if it
        // emits no item or more than one, which sends callers into their catch blocks.
        LocationGeoResponse response = mMapiGateway.geocode(location)
                .toBlocking()
                .single();

        // A null response or missing geocode posts a failure and returns null instead of throwing.
        if (response == null || response.geocode == null) {
            informGetLatLongFailure(listener);
            return null;
        }

        GeoLocation geocode = response.geocode;
        LatLng latLng = new LatLng(geocode.getLatitude(), geocode.getLongitude());
        informGetLatLongSuccess(latLng.latitude, latLng.longitude, listener);
        return latLng;
    }

    public Address mapiReverseGeocode(final LatLong latLong, final OnAddress listener) {
        // The coordinate is stringified through PolygonUtils with precision argument 4 and sent to
        // the same geocode endpoint used for names.
        String location = PolygonUtils.stringifyPolygonWithPrecision(Lists.newArrayList(latLong), 4);
        LocationGeoResponse response = mMapiGateway.geocode(location)
                .toBlocking()
                .single();

        if (response == null || response.geocode == null) {
            informGetAddressFailure(listener);
            return null;
        }

        // The Address is built in the default locale; the state code fills the admin area and the
        // county fills the sub-admin area.
        Address address = new Address(Locale.getDefault());
        address.setLatitude(latLong.getLatitude());
        address.setLongitude(latLong.getLongitude());
        address.setAddressLine(0, response.geocode.getStreet());
        address.setLocality(response.geocode.getCity());
        address.setAdminArea(response.geocode.getStateCode());
        address.setCountryCode(response.geocode.getCountry());
        address.setSubAdminArea(response.geocode.getCounty());
        address.setPostalCode(response.geocode.getPostalCode());

        // MAPI's own formatted address is passed along, so it is used whenever it is non-empty.
        informGetAddressSuccess(address, response.geocode.getFormattedAddress(), listener);
        return address;
    }

    public void reverseGeocode(final LatLong latLong, final OnAddress onAddress) {
        geocoderExecutorService.submit(() -> reverseGeocodeLocally(latLong, onAddress));
    }

    /**
     * Both methods are called on the handler thread.
     */
    public interface OnAddress {
        void onAddress(Address address, String formattedAddress);

        void onFailure();
    }

    public interface OnLatLong {
        void onFailure();

        void onLatLong(LatLong latLong);
    }
}
