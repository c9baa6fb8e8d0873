/*
 * Returns canned geocode results for a fixed set of location strings, so geocode yields a
 * LocationGeoResponse without making a request. The input is compared, ignoring case, against six
 * exact strings. The matching JSON is parsed with Gson and wrapped in a one-item Observable. Any
 * other input throws instead of emitting.
 */
package com.belvelix.network.mocks

import com.google.gson.Gson
import com.belvelix.javalib.model.responses.LocationGeoResponse
import rx.Observable

class MockLocationGeoGateway : MockAwsMapiGateway() {
    override fun geocode(location: String?): Observable<LocationGeoResponse> {
        // Stays null unless a branch below matches. A literal's equals against a null location is
        // false, so null input falls through to the throw.
        var mockJson: String? = null
        // Matching ignores case but not spacing or punctuation, so "100 sample st se, atlanta, ga
        // 30312" matches, but the same text without its commas does not.
        if ("100 Sample St SE, Atlanta, GA 30312".equals(location, ignoreCase = true)) {
            mockJson = """
                {
                  "meta": {
                    "build": "3.6.0"
                  },
                  "geocode": {
                    "id": "addr:5009065748",
                    "type": "street",
                    "country": "US",
                    "state_code": "GA",
                    "search_area_id": 1412,
                    "street": "100 Sample St SE",
                    "city": "Atlanta",
                    "postal_code": "30312",
                    "lat": 33.745335,
                    "lon": -84.375668,
                    "formatted": "100 Sample St SE, Atlanta, GA 30312"
                  }
                }
            """
        } else if ("(33.745335,-84.375668)".equals(location, ignoreCase = true)) {
            // Coordinate input must be exactly "(lat,lon)" with no space after the comma. The
            // reply has type near and carries no id or search_area_id.
            mockJson = """
                {
                  "meta": {
                    "build": "3.6.0"
                  },
                  "geocode": {
                    "type": "near",
                    "lat": 33.745335,
                    "lon": -84.375668,
                    "postal_code": "30312",
                    "state_code": "GA",
                    "city": "Atlanta",
                    "formatted": "Area in Atlanta, GA 30312",
                    "country": "US"
                  }
                }"""
        } else if ("Austin, TX".equals(location, ignoreCase = true)) {
            mockJson = """
                {
                  "meta": {
                    "build": "3.6.0"
                  },
                  "geocode": {
                    "id": "city:tx_austin",
                    "type": "city",
                    "country": "US",
                    "state_code": "TX",
                    "search_area_id": 1098,
                    "city": "Austin",
                    "lat": 30.297898,
                    "lon": -97.791559,
                    "formatted": "Austin, TX"
                  }
                }"""
        } else if ("90210".equals(location, ignoreCase = true)) {
            // Postal-code input returns a postal_code result that still names its city.
            mockJson = """
                {
                  "meta": {
                    "build": "3.6.0"
                  },
                  "geocode": {
                    "id": "ps:ca_90210",
                    "type": "postal_code",
                    "country": "US",
                    "state_code": "CA",
                    "search_area_id": 89336,
                    "city": "Beverly Hills",
                    "postal_code": "90210",
                    "lat": 34.101053,
                    "lon": -118.414746,
                    "formatted": "Beverly Hills, CA 90210"
                  }
                }"""
        } else if ("King County, WA".equals(location, ignoreCase = true)) {
            // The county result fills county rather than city.
            mockJson = """
                {
                  "meta": {
                    "build": "3.6.0"
                  },
                  "geocode": {
                    "id": "county:wa_king",
                    "type": "county",
                    "country": "US",
                    "state_code": "WA",
                    "search_area_id": 4296769,
                    "county": "King County",
                    "lat": 47.490844,
                    "lon": -121.83583,
                    "formatted": "King County, WA"
                  }
                }"""
        } else if ("downtown seattle".equals(location, ignoreCase = true)) {
            // The literal is lower case, but case is ignored, so "Downtown Seattle" also matches
            // here.
            mockJson = """
                {
                  "meta": {
                    "build": "3.6.0"
                  },
                  "geocode": {
                    "id": "neigh:wa_seattle_downtown-seattle",
                    "type": "neighborhood",
                    "country": "US",
                    "state_code": "WA",
                    "search_area_id": 4070019,
                    "city": "Seattle",
                    "neighborhood": "Downtown Seattle",
                    "lat": 47.606676,
                    "lon": -122.333365,
                    "formatted": "Downtown Seattle Seattle, WA"
                  }
                }"""
        }

        // Reached for every unmatched or null location. The exception leaves geocode itself before
        // any Observable exists, so subscribers' onError handlers never receive it.
        if (mockJson == null) {
            throw RuntimeException("Not Immplemented")
        }

        // Parsing runs eagerly when geocode is called, with a new Gson each time. Observable.just
        // then emits that one parsed response and completes for each subscriber.
        return Observable.just(Gson().fromJson<LocationGeoResponse>(mockJson, LocationGeoResponse::class.java))
    }
}
