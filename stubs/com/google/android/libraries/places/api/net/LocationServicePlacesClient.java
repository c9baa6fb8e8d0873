// Stand-in for the Google Places SDK (com.google.android.libraries.places:places, not served): the
// members the app calls. Google's place search is not rebuilt and no Google server is reached: the
// client asks the location service at the app's setting google_places_url (the stand-in server here).
package com.google.android.libraries.places.api.net;

import android.net.Uri;
import android.text.style.CharacterStyle;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The client Places.createClient returns here. A typed text's predictions are the location service's
 * suggestions for it (GET api/v1/location/autocomplete), each with the suggestion's id as its place id;
 * a place's position is what the service geocodes for that id (GET location/v1/geo). The device's current
 * place is not known: findCurrentPlace fails with an ApiException. Requests run on a worker thread; the
 * task's listeners run on the main thread.
 */
public final class LocationServicePlacesClient implements PlacesClient {
    private static final Executor NETWORK = Executors.newCachedThreadPool();
    private final String url;

    public LocationServicePlacesClient(String url) {
        this.url = url;
    }

    @Override
    public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request) {
        return Tasks.call(NETWORK, () -> {
            JSONArray suggestions = get("api/v1/location/autocomplete?limit=5&input=" + Uri.encode(request.getQuery()))
                    .getJSONArray("autocomplete");
            List<AutocompletePrediction> predictions = new ArrayList<>();
            for (int i = 0; i < suggestions.length(); i++) {
                predictions.add(prediction(suggestions.getJSONObject(i)));
            }
            return () -> predictions;
        });
    }

    @Override
    public Task<FindCurrentPlaceResponse> findCurrentPlace(FindCurrentPlaceRequest request) {
        return Tasks.forException(new ApiException(new Status(CommonStatusCodes.API_NOT_CONNECTED, "No current place")));
    }

    @Override
    public Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
        return Tasks.call(NETWORK, () -> {
            // the id is the suggestion's "type:words_of_its_name"; the service resolves those words
            String id = request.getPlaceId();
            JSONObject geocode = get("location/v1/geo?loc=" + Uri.encode(id.substring(id.indexOf(':') + 1).replace('_', ' ')))
                    .getJSONObject("geocode");
            Place place = new FetchedPlace(id, geocode.getString("formatted"),
                    new LatLng(geocode.getDouble("lat"), geocode.getDouble("lon")));
            return () -> place;
        });
    }

    /** A suggestion as a prediction: its own name (a city, an address's line, ...), then its city and state. */
    private static AutocompletePrediction prediction(JSONObject suggestion) throws JSONException {
        String type = suggestion.getString("area_type");
        String id = suggestion.getString("_id");
        String primary = suggestion.getString(type.equals("address") ? "line" : type);
        String secondary = (suggestion.has("city") && !type.equals("city") ? suggestion.getString("city") + ", " : "")
                + suggestion.getString("state_code");
        return new AutocompletePrediction() {
            @Override
            public String getPlaceId() {
                return id;
            }

            @Override
            public CharSequence getFullText(CharacterStyle matchStyle) {
                return primary + ", " + secondary;
            }

            @Override
            public CharSequence getPrimaryText(CharacterStyle matchStyle) {
                return primary;
            }

            @Override
            public CharSequence getSecondaryText(CharacterStyle matchStyle) {
                return secondary;
            }
        };
    }

    private JSONObject get(String path) throws IOException, JSONException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url + path).openConnection();
        try (InputStream in = connection.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } finally {
            connection.disconnect();
        }
    }

    /** A fetched place: its id, its address (the service's name for it) and its position. */
    private static final class FetchedPlace implements Place {
        private final String id;
        private final String address;
        private final LatLng latLng;

        FetchedPlace(String id, String address, LatLng latLng) {
            this.id = id;
            this.address = address;
            this.latLng = latLng;
        }

        @Override
        public String getId() {
            return id;
        }

        @Override
        public String getAddress() {
            return address;
        }

        @Override
        public String getName() {
            return address.split(",")[0];
        }

        @Override
        public LatLng getLatLng() {
            return latLng;
        }

        @Override
        public LatLngBounds getViewport() {
            return null;
        }

        @Override
        public Uri getWebsiteUri() {
            return null;
        }

        @Override
        public String getPhoneNumber() {
            return null;
        }

        @Override
        public Double getRating() {
            return null;
        }

        @Override
        public Integer getPriceLevel() {
            return null;
        }

        @Override
        public List<String> getAttributions() {
            return null;
        }

        @Override
        public List<Type> getTypes() {
            return null;
        }
    }
}
