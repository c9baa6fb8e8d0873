// Stand-in for the Google Places SDK (com.google.android.libraries.places:places, not served): the
// members the app calls. No Google server is reached (see LocationServicePlacesClient).
package com.google.android.libraries.places.api.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.List;

public interface Place {
    enum Field {
        ID, ADDRESS, NAME, LAT_LNG, VIEWPORT, WEBSITE_URI, PHONE_NUMBER, RATING, PRICE_LEVEL, TYPES
    }

    /**
     * Only seven of the SDK's place types are listed here, whereas the SDK's Place.Type has many
     * more.
     */
    enum Type implements Parcelable {
        ESTABLISHMENT, GEOCODE, LOCALITY, POINT_OF_INTEREST, POSTAL_CODE, STREET_ADDRESS, OTHER;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name());
        }
    }

    String getId();

    String getAddress();

    String getName();

    LatLng getLatLng();

    LatLngBounds getViewport();

    Uri getWebsiteUri();

    String getPhoneNumber();

    Double getRating();

    Integer getPriceLevel();

    List<String> getAttributions();

    List<Type> getTypes();
}
