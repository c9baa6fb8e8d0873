/*
 * Converts between Kotlin maps and org.json values in both directions and recurses into nested
 * values. The map-to-JSON direction converts only nested maps. The JSON-to-map direction turns
 * each JSONObject into a HashMap and each JSONArray into an ArrayList, and jsonObjectToMap and
 * jsonArrayToList call each other for nesting.
 */
package com.belvelix.twilio_chat

import org.json.JSONArray
import org.json.JSONObject

fun mapToJsonObject(map: Map<String, Any?>): JSONObject {
    val jsonObject = JSONObject()

    map.keys.forEach {
        var value = map[it]
        if (value is Map<*, *>) {
            // Only nested maps are converted here, and lists and all other values go to put
            // unchanged.
            value = mapToJsonObject(value as Map<String, Any?>)
        }
        jsonObject.put(it, value)
    }

    return jsonObject
}

fun jsonToMap(json: JSONObject): Map<String, Any?> {
    val map = HashMap<String, Any?>()
    // JSONObject.NULL becomes an empty map
    return if (json != JSONObject.NULL) jsonObjectToMap(json) else map
}

fun jsonArrayToList(array: JSONArray): List<Any?> {
    val list = ArrayList<Any?>()
    for (i in 0 until array.length()) {
        // Strings, numbers, booleans and JSONObject.NULL are added as they come, and only arrays
        // and objects are converted.
        var value = array[i]
        if (value is JSONArray) {
            value = jsonArrayToList(value)
        } else if (value is JSONObject) {
            value = jsonObjectToMap(value)
        }
        list.add(value)
    }
    return list
}

fun jsonObjectToMap(jsonObject: JSONObject): Map<String, Any> {
    val map = HashMap<String, Any>()
    val keys = jsonObject.keys()
    while (keys.hasNext()) {
        val key = keys.next()
        var value = jsonObject.get(key)
        if (value is JSONArray) {
            value = jsonArrayToList(value)
        } else if (value is JSONObject) {
            value = jsonObjectToMap(value)
        }
        // Nested containers are already converted by the time they are stored, so the map holds no
        // org.json container types.
        map[key] = value
    }
    return map
}
