// Stand-in for the Google Places SDK (com.google.android.libraries.places:places, not served): the
// members the app calls. No Google server is reached (see LocationServicePlacesClient).
package com.google.android.libraries.places.api.model;

public interface PlaceLikelihood {
    Place getPlace();

    double getLikelihood();
}
