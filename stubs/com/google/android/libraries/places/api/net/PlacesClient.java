// Stand-in for the Google Places SDK (com.google.android.libraries.places:places, not served): the
// members the app calls. No Google server is reached (see LocationServicePlacesClient).
package com.google.android.libraries.places.api.net;

import com.google.android.gms.tasks.Task;

public interface PlacesClient {
    Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request);

    Task<FindCurrentPlaceResponse> findCurrentPlace(FindCurrentPlaceRequest request);

    Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request);
}
