/*
 * Receives GraphQL query results that Flutter sends over the "graphqlSearch" method channel, turns
 * their map payloads into domain models, and hands each model to a native callback. The init block
 * maps five method names to five handlers. Each handler casts call.arguments to a map, builds a
 * model, passes it to a matching notify method, then replies success(null). Callbacks sit in
 * companion-object maps keyed by Long and are shared by every instance. Each notify method invokes
 * the stored callback once and then removes its entry.
 */
package com.belvelix.flutterlib.embedded.feature

import android.util.Log
import com.belvelix.flutterlib.infrastructure.RealtorExtension
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity
import com.belvelix.realtor_core.javalib.model.responses.GeoLocation
import com.belvelix.realtor_core.javalib.model.responses.LatLongGeometry
import com.belvelix.realtor_core.javalib.model.responses.LocationSearchResponse
import com.belvelix.realtor_core.javalib.model.responses.LocationSuggestion
import com.belvelix.realtor_core.javalib.model.responses.LocationSuggestionResponse
import com.belvelix.realtor_core.javalib.model.responses.School
import com.belvelix.realtor_core.javalib.model.responses.SchoolDistrict
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class GraphqlSearchExtension : RealtorExtension() {
    override val channelName: String get() {
        return "graphqlSearch"
    }

    /**
     * These plain HashMaps are static, so every instance reads and clears the same entries, with
     * no synchronization around the lookup-then-remove in the notify methods.
     */
    companion object {
        private val searchCallbacks: HashMap<Long, GraphqlSearchExtensionCallback> = hashMapOf()
        private val autocompleteCallbacks: HashMap<Long, GraphqlAutocompleteExtensionCallback> = hashMapOf()
        private val locationCallbacks: HashMap<Long, GraphqlLocationExtensionCallback> = hashMapOf()
        private val schoolCallbacks: HashMap<Long, GraphqlSchoolExtensionCallback> = hashMapOf()
        private val schoolDistrictCallbacks: HashMap<Long, GraphqlSchoolDistrictExtensionCallback> = hashMapOf()
    }

    /**
     * The handler names must match the method names the Flutter side invokes on this channel, or
     * the calls never reach these handlers.
     */
    init {
        registerMethodCall("getPropertiesData") { call, result -> handleSearchResponse(call, result) }
        registerMethodCall("getAutocompleteData") { call, result -> handleAutocompleteResponse(call, result) }
        registerMethodCall("getLocationSearchData") { call, result -> handleLocationSearchResponse(call, result) }
        registerMethodCall("getSchoolSearchData") { call, result -> handleSchoolResponse(call, result) }
        registerMethodCall("getSchoolDistrictSearchData") { call, result -> handleSchoolDistrictResponse(call, result) }
    }

    private fun handleSearchResponse(call: MethodCall, result: MethodChannel.Result) {
        Log.d("GraphQLSearch", "Incoming response received from Flutter to Native")

        // The handler replies through result once the callback fires; a malformed payload throws
        // a cast or null-pointer exception here instead.
        val response = call.arguments as Map<*, *>
        var properties: List<Map<String, String>>? = response.get("resultMap") as List<Map<String, String>>?
        val stats: List<Map<String, Any>>? = response.get("stats") as List<Map<String, Any>>?
        val total = stats?.get(0)?.get("total") as String?
        val totalCount = total?.toInt()!!
        // The same id is kept as a string for the callback and parsed as a Long to find the
        // callback. "42" becomes searchId 42.
        val id = stats?.get(0)?.get("id") as String
        val searchId = id.toLong()
        // Only the first element of "boundary" is read, as a GeoJSON-like map with "type" and
        // "coordinates".
        val mapResult: List<Any>? = response.get("boundary") as List<Any>?
        var geometries: List<List<List<List<Double>>>> = arrayListOf()
        // If the payload has no boundary, "none" and an empty list go to fromDoubleList.
        var geometryType: String = "none"

        if (mapResult == null) {
            // no-op handled in setup
        } else {
            var associatedGeo: Map<String, Any> = mapResult[0] as Map<String, Any>
            geometryType = associatedGeo["type"] as String
            // Each branch normalizes the coordinates to four nesting levels. A multipolygon passes
            // through unchanged, a polygon [[[x,y],…]] is wrapped once into [[[[x,y],…]]], and
            // point coordinates, cast here as a list of pairs, are wrapped twice.
            if (geometryType == LatLongGeometry.TYPE_MULTIPOLYGON) {
                geometries = associatedGeo["coordinates"] as List<List<List<List<Double>>>>
            } else if (geometryType == LatLongGeometry.TYPE_POLYGON) {
                geometries = listOf(associatedGeo["coordinates"] as List<List<List<Double>>>)
            } else if (geometryType == LatLongGeometry.TYPE_POINT) {
                geometries = listOf(listOf(associatedGeo["coordinates"] as List<List<Double>>))
            } else {
                // An unrecognized type is replaced by TYPE_NONE with no coordinates, so
                // fromDoubleList never sees an unknown type string.
                geometryType = LatLongGeometry.TYPE_NONE
                geometries = emptyList()
            }
        }

        val boundary = LatLongGeometry.fromDoubleList(geometryType, geometries)

        // A missing "resultMap" still notifies the search callback, with an empty list but the
        // parsed total and boundary.
        if (properties == null) {
            val emptyProperties = arrayListOf<RealtyEntity>()
            notifySearch(searchId, emptyProperties, totalCount, id, boundary)
        } else {
            Log.d("GraphQLSearch", "Unpacking realtyEntityList")
            Log.d("GraphQLSearch", "Unpacked realtyEntityList (${RealtyEntity.fromMapList(properties).size} of $totalCount)")
            notifySearch(searchId, RealtyEntity.fromMapList(properties), totalCount, id, boundary)
        }
        // The reply is sent only after the notify call returns, so Flutter's awaited invocation
        // completes after the native callback has run.
        result.success(null)
    }

    private fun handleAutocompleteResponse(call: MethodCall, result: MethodChannel.Result) {
        Log.d("GraphQLSearch", "Incoming autocomplete response received from Flutter to Native")

        val response = call.arguments as Map<*, *>
        var locationSuggestions: List<Map<String, String>>? = response.get("resultMap") as List<Map<String, String>>?

        Log.d("GraphQLSearch", "Unpacking locationSuggestions")
        // The suggestion list is built before the null check, so fromMapList also receives a null
        // list when "resultMap" is absent.
        val suggestions = LocationSuggestion.fromMapList(locationSuggestions)
        Log.d("GraphQLSearch", "Unpacked locationSuggestions (${suggestions.size})")

        // Both a null payload and an empty parsed list collapse to a default
        // LocationSuggestionResponse.
        if (locationSuggestions == null || suggestions.size <= 0) {
            notifyAutocomplete(LocationSuggestionResponse())
        } else {
            notifyAutocomplete(LocationSuggestionResponse(suggestions))
        }
        result.success(null)
    }

    private fun handleLocationSearchResponse(call: MethodCall, result: MethodChannel.Result) {
        Log.d("GraphQLSearch", "Incoming location search response received from Flutter to Native")

        val response = call.arguments as Map<*, *>
        var location: List<Map<String, String>>? = response.get("resultMap") as List<Map<String, String>>?

        Log.d("GraphQLSearch", "Unpacking location")
        val locations: List<GeoLocation> = GeoLocation.fromMapList(location)
        Log.d("GraphQLSearch", "Unpacked location (${locations.size})")

        // This mirrors the autocomplete rule: a missing or empty location list yields a default
        // LocationSearchResponse.
        if (location == null || locations.size <= 0) {
            notifyLocationSearch(LocationSearchResponse())
        } else {
            notifyLocationSearch(LocationSearchResponse(locations))
        }
        result.success(null)
    }

    private fun handleSchoolResponse(call: MethodCall, result: MethodChannel.Result) {
        Log.d("GraphQLSearch", "Incoming school response received from Flutter to Native")

        val response = call.arguments as Map<*, *>
        var schoolModel: Map<String, String>? = response.get("school") as Map<String, String>?

        Log.d("GraphQLSearch", "Unpacking school")
        // The School is built even when the model is null, but it is passed on only when "school"
        // was present. Otherwise a default School is sent.
        val school = School(schoolModel)
        Log.d("GraphQLSearch", "Unpacked school")

        if (schoolModel == null) {
            notifySchool(School())
        } else {
            notifySchool(school)
        }
        result.success(null)
    }

    private fun handleSchoolDistrictResponse(call: MethodCall, result: MethodChannel.Result) {
        Log.d("GraphQLSearch", "Incoming school district response received from Flutter to Native")

        val response = call.arguments as Map<*, *>
        var schoolDistrictModel: Map<String, String>? = response.get("schoolDistrict") as Map<String, String>?

        Log.d("GraphQLSearch", "Unpacking school district")
        // This mirrors handleSchoolResponse: the model is built first and used only when
        // "schoolDistrict" was present.
        val schoolDistrict = SchoolDistrict(schoolDistrictModel)
        Log.d("GraphQLSearch", "Unpacked school district)")

        if (schoolDistrictModel == null) {
            notifySchoolDistrict(SchoolDistrict())
        } else {
            notifySchoolDistrict(schoolDistrict)
        }
        result.success(null)
    }

    private fun notifySearch(searchId: Long, properties: List<RealtyEntity>, totalCount: Int, id: String, locationGeometry: LatLongGeometry) {
        // If no callback is stored under searchId, nothing is invoked, but remove still runs.
        val callback: GraphqlSearchExtensionCallback? = searchCallbacks[searchId]
        callback?.onSearchResults(properties, totalCount, id, locationGeometry)
        searchCallbacks.remove(searchId)
    }

    private fun notifyAutocomplete(result: LocationSuggestionResponse) {
        // Only the callback stored under key 1 is read and cleared, whatever request produced the
        // payload.
        val requestId = 1L
        val callback: GraphqlAutocompleteExtensionCallback? = autocompleteCallbacks[requestId]

        // onSuccess fires only for a non-null, non-empty suggestion list. Every other case goes to
        // onError with an empty message.
        if (result.autocomplete != null && result.autocomplete.size > 0) {
            callback?.onSuccess(result)
        } else {
            callback?.onError("")
        }
        autocompleteCallbacks.remove(requestId)
    }

    private fun notifyLocationSearch(result: LocationSearchResponse) {
        val requestId = 1L
        val callback: GraphqlLocationExtensionCallback? = locationCallbacks[requestId]

        // onSuccess fires only for a non-null, non-empty results list. Every other case reaches
        // onError with an empty message.
        if (result.results != null && result.results.size > 0) {
            callback?.onSuccess(result)
        } else {
            callback?.onError("")
        }
        locationCallbacks.remove(requestId)
    }

    private fun notifySchool(result: School) {
        val requestId = 1L
        val callback: GraphqlSchoolExtensionCallback? = schoolCallbacks[requestId]
        // Unlike autocomplete and location, school results have no error path: the callback
        // receives even the default School.
        callback?.onSchoolLoaded(result)
        schoolCallbacks.remove(requestId)
    }

    private fun notifySchoolDistrict(result: SchoolDistrict) {
        val requestId = 1L
        val callback: GraphqlSchoolDistrictExtensionCallback? = schoolDistrictCallbacks[requestId]
        callback?.onSchoolDistrictLoaded(result)
        schoolDistrictCallbacks.remove(requestId)
    }
}
