/*
 * Turns addresses into coordinates and coordinates into addresses, trying the platform Geocoder
 * first and falling back to the gateway's geocode call. When a Geocoder call throws, it records
 * the time, and for the next 10 minutes geocode and reverseGeocode go straight to the gateway. One
 * shared instance is created by init and fetched with instance(). Gateway failures and empty
 * results surface as InvalidLocationException errors on the returned Observable.
 */
package com.belvelix.realtor.geocoder;

import android.location.Address;
import android.location.Geocoder;

import com.google.android.gms.maps.model.LatLng;
import com.belvelix.androidlib.rx.RxTransformer;
import com.belvelix.realtor.exceptions.InvalidLocationException;
import com.belvelix.realtor_core.javalib.model.domain.LatLong;
import com.belvelix.realtor_core.javalib.model.domain.PolygonUtils;
import com.belvelix.realtor_core.javalib.model.responses.GeoLocation;
import com.belvelix.realtor_core.network.gateways.IAwsMapiGateway;
import com.belvelix.realtor_core.utils.Lists;

import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import rx.Emitter;
import rx.Observable;
import rx.exceptions.Exceptions;

public class RxGeoCoder {

    private static final long GEOCODE_GRACE_PERIOD = 1000 * 60 * 10; // 10 minutes
    private static RxGeoCoder sInstance;

    private final IAwsMapiGateway mIawsMapiGateway;
    /**
     * Starts two grace periods (20 minutes) in the past, so the first geocode or reverseGeocode
     * call tries the Geocoder. Despite its name, it changes only when a Geocoder call throws.
     */
    private Date lastGeocoderAttemptedDate = new Date(Calendar.getInstance().getTimeInMillis() - GEOCODE_GRACE_PERIOD * 2);


    public RxGeoCoder(IAwsMapiGateway IAwsMapiGateway) {
        mIawsMapiGateway = IAwsMapiGateway;
    }

    private void forwardGeocodeToEmitter(Geocoder geocoder, String address, Emitter<LatLng> emitter) {
        try {
            // Asks for at most one match. An empty list becomes InvalidLocationException, which
            // the onErrorResumeNext in geocode turns into a gateway lookup.
            List<Address> matchingAddresses = geocoder.getFromLocationName(address, 1);

            if (!matchingAddresses.isEmpty()) {
                final Address location = matchingAddresses.get(0);

                final double lat = location.getLatitude();
                final double lng = location.getLongitude();

                final LatLng latLng = new LatLng(lat, lng);
                emitter.onNext(latLng);
                emitter.onCompleted();
            } else {
                emitter.onError(new InvalidLocationException(address));
            }

        } catch (IOException e) {
            // Only the IOException path records the time, so a plain no-match result does not
            // block the Geocoder for the next 10 minutes.
            lastGeocoderAttemptedDate = Calendar.getInstance().getTime();

            emitter.onError(e);
        }
    }

    private void reverseGeocodeToEmitter(Geocoder geocoder, LatLng location, Emitter<Address> emitter) {
        try {
            final double latitude = location.latitude;
            final double longitude = location.longitude;
            List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);

            if (!addresses.isEmpty()) {
                final Address address = addresses.get(0);

                emitter.onNext(address);
                emitter.onCompleted();
            } else {
                emitter.onError(new InvalidLocationException(location));
            }

        } catch (Exception e) {
            // Here any Exception, not just IOException, starts the 10-minute period of going
            // straight to the gateway.
            lastGeocoderAttemptedDate = Calendar.getInstance().getTime();
            emitter.onError(e);
        }
    }

    public static void init(IAwsMapiGateway IAwsMapiGateway) {
        // The first gateway wins; later init calls are ignored.
        if (sInstance == null) {
            sInstance = new RxGeoCoder(IAwsMapiGateway);
        }
    }


    public static RxGeoCoder instance() {
        // Throws NullPointerException with this message if init has not run.
        return Objects.requireNonNull(sInstance, "RxGeoCoder exception: Please call init first");
    }


    public Observable<LatLng> geocode(Geocoder geocoder, final String address) {

        //Don't know if we should use the geocoder. Try if its past the grace period
        if (Calendar.getInstance().getTimeInMillis() - lastGeocoderAttemptedDate.getTime() > GEOCODE_GRACE_PERIOD) {
            // Example: if the last Geocoder failure was 12 minutes ago, 720000 > 600000 ms, so the
            // Geocoder is tried. The gateway Observable is built on every call, but it is
            // subscribed to only if the Geocoder path errors.
            return this.geocoderGeocode(geocoder, address).onErrorResumeNext(mapiGeocode(address));
        }

        //its not time yet to try again, use mapi
        else {
            // Example: a failure 3 minutes ago gives 180000 ms, which is under the 600000 ms
            // period, so the Geocoder is skipped.
            return mapiGeocode(address);
        }

    }

    public Observable<LatLng> geocoderGeocode(Geocoder geocoder, final String address) {
        // The blocking Geocoder call runs when the Observable is subscribed to. Unlike
        // reverseGeocode, geocode applies no io transformer, so the subscriber's scheduler decides
        // the thread.
        return Observable.create(
                emitter -> {
                    forwardGeocodeToEmitter(geocoder, address, emitter);
                }, Emitter.BackpressureMode.BUFFER);
    }

    public Observable<Address> geocoderReverseGeocode(Geocoder geocoder, LatLng location) {
        return Observable.create(
                emitter -> {
                    reverseGeocodeToEmitter(geocoder, location, emitter);
                }, Emitter.BackpressureMode.BUFFER);
    }

    public Observable<LatLng> mapiGeocode(final String address) {
        return mIawsMapiGateway.geocode(address)
                .map(locationGeoResponse -> {
                    // Exceptions.propagate always throws, wrapping the checked
                    // InvalidLocationException in a RuntimeException, so map ends with an error.
                    // The throw null after it only satisfies the compiler's need for a return.
                    if (locationGeoResponse != null && locationGeoResponse.geocode != null) {
                        GeoLocation geoLocation = locationGeoResponse.geocode;
                        return new LatLng(geoLocation.getLatitude(), geoLocation.getLongitude());
                    } else {
                        Exceptions.propagate(new InvalidLocationException(address));
                    }
                    throw null;
                });
    }

    public Observable<Address> mapiReverseGeocode(final LatLng location) {
        // The point is wrapped as a one-vertex polygon and turned into a string with precision
        // argument 4. That string goes to the same gateway geocode call that geocode uses for
        // address text.
        final List<LatLong> polygon = Lists.newArrayList(new LatLong(location.latitude, location.longitude));

        final String strategy = PolygonUtils.stringifyPolygonWithPrecision(polygon, 4);
        return mIawsMapiGateway.geocode(strategy)
                .map(locationGeoResponse -> {
                    if (locationGeoResponse != null && locationGeoResponse.geocode != null) {
                        GeoLocation geoLocation = locationGeoResponse.geocode;
                        Address address = new Address(Locale.getDefault());
                        address.setLatitude(location.latitude);
                        address.setLongitude(location.longitude);
                        address.setAddressLine(0, geoLocation.getStreet());
                        address.setLocality(geoLocation.getCity());
                        address.setAdminArea(geoLocation.getStateCode());
                        address.setCountryCode(geoLocation.getCountry());
                        address.setSubAdminArea(geoLocation.getCounty());
                        address.setPostalCode(geoLocation.getPostalCode());
                        return address;
                    } else {
                        Exceptions.propagate(new InvalidLocationException(location));
                    }
                    throw null;
                });
    }

    public Observable<Address> reverseGeocode(Geocoder geocoder, LatLng location) {
        //Don't know if we should use the geocoder. Try if its past the grace period
        if (Calendar.getInstance().getTimeInMillis() - lastGeocoderAttemptedDate.getTime() > GEOCODE_GRACE_PERIOD) {

            // Both branches compose RxTransformer.ioTransformer, so reverse lookups take that
            // transformer's schedulers whichever source answers.
            return geocoderReverseGeocode(geocoder, location)
                    .onErrorResumeNext(mapiReverseGeocode(location))
                    .compose(RxTransformer.ioTransformer());

        }

        //its not time yet to try again, use mapi
        else {
            return mapiReverseGeocode(location)
                    .compose(RxTransformer.ioTransformer());
        }
    }
}
