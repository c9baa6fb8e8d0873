// Stand-in for the Google Places SDK (com.google.android.libraries.places:places, not served): the
// members the app calls. No Google server is reached: its client asks the location service that the
// app's string google_places_url names (LocationServicePlacesClient).
package com.google.android.libraries.places.api;

import android.content.Context;

import com.google.android.libraries.places.api.net.PlacesClient;
import com.google.android.libraries.places.api.net.LocationServicePlacesClient;

public final class Places {
    private static boolean initialized;

    private Places() {
    }

    public static synchronized void initialize(Context context, String apiKey) {
        initialized = true;
    }

    public static synchronized boolean isInitialized() {
        return initialized;
    }

    public static synchronized PlacesClient createClient(Context context) {
        if (!initialized) {
            throw new IllegalStateException("Places must be initialized first.");
        }
        return new LocationServicePlacesClient(context.getString(context.getResources()
                .getIdentifier("google_places_url", "string", context.getPackageName())));
    }
}
