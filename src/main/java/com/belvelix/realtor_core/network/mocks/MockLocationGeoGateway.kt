/*
 * Serves canned geocoding and commute-area results in place of network calls by parsing fixed JSON
 * text into the same response models the real gateway returns. geocode compares its input string,
 * ignoring case, against six fixed keys: a street address, a coordinate pair, a city, a postal
 * code, a county and a neighborhood. It parses the body tied to the key that matches and throws
 * for anything else. getCommuteTimePolygon returns one polygon whatever it is asked. Both wrap the
 * parsed model in an RxJava Observable that emits it once and completes. Nothing is kept between
 * calls, so call order does not matter.
 */
package com.belvelix.realtor_core.network.mocks

import com.google.gson.Gson
import com.belvelix.realtor_core.javalib.model.responses.CommuteTimeResponse
import com.belvelix.realtor_core.javalib.model.responses.LocationGeoResponse
import rx.Observable

/**
 * Extends the mock gateway base and overrides only these two geo lookups, so every other gateway
 * method keeps whatever behavior the parent class defines. Neither override reaches the network,
 * which makes their results the same on every run.
 */
class MockLocationGeoGateway : MockAwsMapiGateway() {
    /**
     * Lookup is an exact string match that ignores only case. "austin, tx" hits the Austin branch,
     * but "Austin TX", or "Austin, TX" with a trailing space, does not and ends in the exception
     * below. Branches are tried top to bottom and the first match wins. Because the six literals
     * all differ, at most one can match. A null argument matches none of them, because equals
     * called on a literal receiver returns false for null.
     */
    override fun geocode(latlngOrName: String?): Observable<LocationGeoResponse> {
        // Stays null unless a branch assigns it, and the check after the when treats null as an
        // unsupported query. A new branch only has to set this variable to be parsed and wrapped
        // the same way as the others.
        var responseBody:String? = null
        // The when has no else branch, so an input that matches nothing falls through silently
        // with responseBody still null. The supported kinds, in order, are street address,
        // coordinate pair, city, postal code, county and neighborhood.
        when {
            "363 Woodward Ave SE, Atlanta, GA 30312".equals(latlngOrName, ignoreCase = true) -> {
                // Street-address result with an id, a street and a search_area_id. Its lat and lon
                // are exactly the numbers in the next branch's key, so feeding this result's
                // position back in as "(33.745335,-84.375668)" reaches the reverse-lookup case.
                // This raw string ends with a newline and indentation after the closing brace,
                // unlike the later bodies. Gson skips surrounding whitespace, so that makes no
                // difference to parsing.
                responseBody = """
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
                    "street": "363 Woodward Ave SE",
                    "city": "Atlanta",
                    "postal_code": "30312",
                    "lat": 33.745335,
                    "lon": -84.375668,
                    "formatted": "363 Woodward Ave SE, Atlanta, GA 30312"
                  }
                }
            """
            }
            "(33.745335,-84.375668)".equals(latlngOrName, ignoreCase = true) -> {
                // Coordinate-pair query. The key must be written with parentheses and no space
                // after the comma, so "(33.745335, -84.375668)" does not match. The body has type
                // "near" and carries no id, street or search_area_id, so Gson leaves those fields
                // of the parsed model unset and they keep the model's defaults.
                responseBody = """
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
            }
            "Austin, TX".equals(latlngOrName, ignoreCase = true) -> {
                // City query whose body has neither a street nor a postal_code. Its formatted text
                // equals the key itself, so a caller that passes formatted back into geocode gets
                // this same response again.
                responseBody = """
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
            }
            "90210".equals(latlngOrName, ignoreCase = true) -> {
                // Postal-code query keyed on the five digits alone, so "90210-1234" or " 90210" do
                // not match. The response adds a city and a state that the query did not contain.
                // Its formatted text, "Beverly Hills, CA 90210", is not one of the keys, so
                // passing it back in would throw.
                responseBody = """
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
            }
            "King County, WA".equals(latlngOrName, ignoreCase = true) -> {
                // County query. The body has a county field instead of city, so a caller reading
                // city from this result gets no value from the JSON. Formatted equals the key, so
                // round-tripping it returns this response again.
                responseBody = """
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
            }
            "downtown seattle".equals(latlngOrName, ignoreCase = true) -> {
                // Neighborhood query with a lower-case key. Because case is ignored, "Downtown
                // Seattle" and "DOWNTOWN SEATTLE" match as well. The body carries both city and
                // neighborhood. Its formatted text, "Downtown Seattle Seattle, WA", differs from
                // every key, so it does not round-trip.
                responseBody = """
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
        }

        // Null here means no branch matched, and that includes a null input.
        if (responseBody == null) {
            // Thrown directly from geocode rather than returned as an Observable error, so it
            // escapes before any subscriber exists. A caller that handles only onError will not
            // see it and has to catch around the call itself.
            throw RuntimeException("Not Immplemented")
        } else {
            // Observable.just takes a value that is already built, so the JSON is parsed here at
            // call time, before anyone subscribes. A malformed body would therefore also throw
            // from this call. A new Gson is created each time and nothing is shared, so every call
            // returns a freshly parsed object, which the Observable emits once before completing.
            return Observable.just(Gson().fromJson(responseBody, LocationGeoResponse::class.java))
        }
    }

    /**
     * The response is the same whatever clientId, coordinates, minutes or mode are passed. A
     * caller asking about any place still gets a shape whose points lie near longitude -122 and
     * latitude 37.
     */
    override fun getCommuteTimePolygon(clientId: String, latitude: Double, longitude: Double, minutes: Int, maxMinutes: Int, mode: String?): Observable<CommuteTimeResponse> {
        // The polygon follows GeoJSON: coordinates holds a list of rings, here just one, and each
        // point is written longitude first, so [-122.52225, 37.55323] means longitude -122.52225.
        // The ring is closed, with its last point repeating the first, as GeoJSON polygon rings
        // require. The result's own position is instead given as named lat and lon fields,
        // 37.60642 and -122.39444, so the order is the opposite of the array points.
        val responseJson = """
                {
                    "meta": {
                        "build": "3.19.1"
                    },
                    "result": {
                        "lat": 37.60642,
                        "lon": -122.39444,
                        "polygon": {
                            "coordinates": [
                                [
                                    [
                                        -122.52225,
                                        37.55323
                                    ],
                                    [
                                        -122.52269,
                                        37.59427
                                    ],
                                    [
                                        -122.50607,
                                        37.6133
                                    ],
                                    [
                                        -122.50349,
                                        37.64717
                                    ],
                                    [
                                        -122.52267,
                                        37.77643
                                    ],
                                    [
                                        -122.48632,
                                        37.81025
                                    ],
                                    [
                                        -122.48821,
                                        37.82224
                                    ],
                                    [
                                        -122.51203,
                                        37.83342
                                    ],
                                    [
                                        -122.51141,
                                        37.85546
                                    ],
                                    [
                                        -122.55758,
                                        37.88357
                                    ],
                                    [
                                        -122.53139,
                                        37.94096
                                    ],
                                    [
                                        -122.51151,
                                        37.95402
                                    ],
                                    [
                                        -122.48254,
                                        37.90086
                                    ],
                                    [
                                        -122.48821,
                                        37.8734
                                    ],
                                    [
                                        -122.46882,
                                        37.86136
                                    ],
                                    [
                                        -122.46411,
                                        37.81541
                                    ],
                                    [
                                        -122.40222,
                                        37.81305
                                    ],
                                    [
                                        -122.36766,
                                        37.83906
                                    ],
                                    [
                                        -122.34417,
                                        37.81691
                                    ],
                                    [
                                        -122.325,
                                        37.84039
                                    ],
                                    [
                                        -122.32572,
                                        37.88341
                                    ],
                                    [
                                        -122.41205,
                                        37.92611
                                    ],
                                    [
                                        -122.41177,
                                        37.93914
                                    ],
                                    [
                                        -122.36811,
                                        37.95592
                                    ],
                                    [
                                        -122.35752,
                                        37.98127
                                    ],
                                    [
                                        -122.31249,
                                        37.9904
                                    ],
                                    [
                                        -122.29383,
                                        37.97102
                                    ],
                                    [
                                        -122.30272,
                                        37.94879
                                    ],
                                    [
                                        -122.22878,
                                        37.88049
                                    ],
                                    [
                                        -122.21664,
                                        37.87646
                                    ],
                                    [
                                        -122.19692,
                                        37.89971
                                    ],
                                    [
                                        -122.13536,
                                        37.89554
                                    ],
                                    [
                                        -122.16488,
                                        37.8749
                                    ],
                                    [
                                        -122.16858,
                                        37.85879
                                    ],
                                    [
                                        -122.19521,
                                        37.85259
                                    ],
                                    [
                                        -122.17647,
                                        37.81569
                                    ],
                                    [
                                        -122.12914,
                                        37.76338
                                    ],
                                    [
                                        -122.12077,
                                        37.73792
                                    ],
                                    [
                                        -122.09751,
                                        37.73087
                                    ],
                                    [
                                        -122.0713,
                                        37.74532
                                    ],
                                    [
                                        -121.97109,
                                        37.70249
                                    ],
                                    [
                                        -121.97562,
                                        37.6908
                                    ],
                                    [
                                        -122.00828,
                                        37.68555
                                    ],
                                    [
                                        -122.01639,
                                        37.66697
                                    ],
                                    [
                                        -122.00152,
                                        37.65054
                                    ],
                                    [
                                        -122.02092,
                                        37.64088
                                    ],
                                    [
                                        -122.01334,
                                        37.61764
                                    ],
                                    [
                                        -121.97536,
                                        37.58461
                                    ],
                                    [
                                        -121.97894,
                                        37.5001
                                    ],
                                    [
                                        -122.05957,
                                        37.50793
                                    ],
                                    [
                                        -122.09439,
                                        37.53928
                                    ],
                                    [
                                        -122.08187,
                                        37.55474
                                    ],
                                    [
                                        -122.10511,
                                        37.60212
                                    ],
                                    [
                                        -122.11752,
                                        37.61384
                                    ],
                                    [
                                        -122.15795,
                                        37.61694
                                    ],
                                    [
                                        -122.14732,
                                        37.63682
                                    ],
                                    [
                                        -122.1704,
                                        37.67505
                                    ],
                                    [
                                        -122.23901,
                                        37.71725
                                    ],
                                    [
                                        -122.2665,
                                        37.75165
                                    ],
                                    [
                                        -122.30627,
                                        37.76587
                                    ],
                                    [
                                        -122.32952,
                                        37.79241
                                    ],
                                    [
                                        -122.37689,
                                        37.8036
                                    ],
                                    [
                                        -122.38222,
                                        37.81405
                                    ],
                                    [
                                        -122.365,
                                        37.74585
                                    ],
                                    [
                                        -122.35058,
                                        37.73306
                                    ],
                                    [
                                        -122.35373,
                                        37.7154
                                    ],
                                    [
                                        -122.38126,
                                        37.69244
                                    ],
                                    [
                                        -122.36564,
                                        37.66477
                                    ],
                                    [
                                        -122.36523,
                                        37.60906
                                    ],
                                    [
                                        -122.24653,
                                        37.57347
                                    ],
                                    [
                                        -122.21896,
                                        37.55041
                                    ],
                                    [
                                        -122.23833,
                                        37.51711
                                    ],
                                    [
                                        -122.18799,
                                        37.51939
                                    ],
                                    [
                                        -122.18342,
                                        37.50782
                                    ],
                                    [
                                        -122.19464,
                                        37.49564
                                    ],
                                    [
                                        -122.17631,
                                        37.50224
                                    ],
                                    [
                                        -122.15403,
                                        37.49346
                                    ],
                                    [
                                        -122.10125,
                                        37.5204
                                    ],
                                    [
                                        -122.10134,
                                        37.50746
                                    ],
                                    [
                                        -122.12153,
                                        37.48785
                                    ],
                                    [
                                        -122.09458,
                                        37.4619
                                    ],
                                    [
                                        -122.08957,
                                        37.44251
                                    ],
                                    [
                                        -121.9706,
                                        37.41425
                                    ],
                                    [
                                        -121.97528,
                                        37.33056
                                    ],
                                    [
                                        -121.98166,
                                        37.3155
                                    ],
                                    [
                                        -122.01077,
                                        37.29991
                                    ],
                                    [
                                        -122.00079,
                                        37.27481
                                    ],
                                    [
                                        -122.03833,
                                        37.27391
                                    ],
                                    [
                                        -122.09692,
                                        37.32895
                                    ],
                                    [
                                        -122.17705,
                                        37.36201
                                    ],
                                    [
                                        -122.22214,
                                        37.35467
                                    ],
                                    [
                                        -122.26692,
                                        37.38708
                                    ],
                                    [
                                        -122.29005,
                                        37.41938
                                    ],
                                    [
                                        -122.29336,
                                        37.39448
                                    ],
                                    [
                                        -122.3109,
                                        37.40009
                                    ],
                                    [
                                        -122.33524,
                                        37.41726
                                    ],
                                    [
                                        -122.36434,
                                        37.46716
                                    ],
                                    [
                                        -122.35264,
                                        37.47896
                                    ],
                                    [
                                        -122.31755,
                                        37.44713
                                    ],
                                    [
                                        -122.30205,
                                        37.44574
                                    ],
                                    [
                                        -122.29925,
                                        37.45388
                                    ],
                                    [
                                        -122.31676,
                                        37.45943
                                    ],
                                    [
                                        -122.33428,
                                        37.48823
                                    ],
                                    [
                                        -122.38838,
                                        37.48129
                                    ],
                                    [
                                        -122.40923,
                                        37.46679
                                    ],
                                    [
                                        -122.40674,
                                        37.39229
                                    ],
                                    [
                                        -122.42041,
                                        37.38964
                                    ],
                                    [
                                        -122.44895,
                                        37.42986
                                    ],
                                    [
                                        -122.468,
                                        37.48838
                                    ],
                                    [
                                        -122.50207,
                                        37.48995
                                    ],
                                    [
                                        -122.52007,
                                        37.51012
                                    ],
                                    [
                                        -122.52894,
                                        37.53536
                                    ],
                                    [
                                        -122.52225,
                                        37.55323
                                    ]
                                ]
                            ],
                            "type": "Polygon"
                        }
                    }
                }
            """

        // Parsed and wrapped the same way as in geocode: at call time, with a new Gson, into an
        // Observable that emits once and completes. Because the text never changes, a parse
        // failure would show up on the first call and on every call after it.
        return Observable.just(Gson().fromJson(responseJson, CommuteTimeResponse::class.java))
    }
}
