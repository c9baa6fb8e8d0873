// Stand-in for the Google Places SDK (com.google.android.libraries.places:places, not served): the
// members the app calls. No Google server is reached (see LocationServicePlacesClient).
package com.google.android.libraries.places.api.net;

import com.google.android.libraries.places.api.model.AutocompleteSessionToken;

public final class FindAutocompletePredictionsRequest {
    private final String query;
    private final String country;
    private final AutocompleteSessionToken sessionToken;

    private FindAutocompletePredictionsRequest(Builder builder) {
        query = builder.query;
        country = builder.country;
        sessionToken = builder.sessionToken;
    }

    public String getQuery() {
        return query;
    }

    public String getCountry() {
        return country;
    }

    public AutocompleteSessionToken getSessionToken() {
        return sessionToken;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Only query, country and session token are kept, whereas the SDK's builder also takes a
     * location bias, a type filter and a cancellation token.
     */
    public static final class Builder {
        private String query;
        private String country;
        private AutocompleteSessionToken sessionToken;

        public Builder setQuery(String query) {
            this.query = query;
            return this;
        }

        public Builder setCountry(String country) {
            this.country = country;
            return this;
        }

        public Builder setSessionToken(AutocompleteSessionToken sessionToken) {
            this.sessionToken = sessionToken;
            return this;
        }

        public FindAutocompletePredictionsRequest build() {
            return new FindAutocompletePredictionsRequest(this);
        }
    }
}
