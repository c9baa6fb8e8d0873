/*
 * Runs school searches against an IGraphQLManager and keeps responses in an LruCache built with a
 * size of 100. schoolSearch wraps the work in an Observable. On subscription it looks up a
 * SearchKey derived from the points, then runs a blocking nearby or polygon query and emits one
 * response or an error.
 */
package com.belvelix.realtor.school

import com.google.gson.internal.`$Gson$Preconditions`
import com.belvelix.graphql.IGraphQLManager
import com.belvelix.realtor_core.javalib.LruCache
import com.belvelix.realtor_core.javalib.model.domain.LatLong
import com.belvelix.realtor_core.javalib.model.responses.SchoolSearchResponse
import com.belvelix.realtor_core.javalib.utils.LatLngUtil
import rx.Emitter
import rx.Observable
import java.math.BigDecimal
import java.util.Arrays

class GraphQLSchoolsManager(var mGraphQLManager: IGraphQLManager) {
    private val CACHE : MutableMap<SearchKey, SchoolSearchResponse>

    init {
        CACHE = LruCache(100)
        `$Gson$Preconditions`.checkNotNull(mGraphQLManager)
    }

    fun schoolSearch(poly: List<LatLong>): Observable<SchoolSearchResponse?> {
        return Observable.create<SchoolSearchResponse?>({emitter ->
            val searchKey = SearchKey(poly)

            // A cache hit emits the stored response and completes without a network call.
            if (CACHE.containsKey(searchKey)) {
                emitter.onNext(CACHE.get(searchKey))
                emitter.onCompleted()
                return@create
            }

            try {
                // A single point queries schools near it by latitude and longitude, and the
                // response is cached before it is emitted.
                if (poly.size == 1) {
                    //search nearby
                    val res = mGraphQLManager.getSchoolsNearby(BigDecimal.valueOf(poly.get(0).latitude),
                            BigDecimal.valueOf(poly.get(0).longitude)).toBlocking().first()
                    CACHE.put(searchKey, res)
                    emitter.onNext(res)
                    emitter.onCompleted()
                } else if (LatLngUtil.isRectangle(poly)) {
                    //search in polygon
                    val polygon = ArrayList<List<BigDecimal>>()
                    for (latlng in poly) {
                        // The polygon query takes each vertex as longitude then latitude, so a
                        // point at latitude 40.1, longitude -74.2 becomes [-74.2, 40.1].
                        val xypoint = Arrays.asList(BigDecimal.valueOf(latlng.longitude), BigDecimal.valueOf(latlng.latitude))
                        polygon.add(xypoint)
                    }
                    val res = mGraphQLManager.getSchoolsInPolygon(polygon).toBlocking().first()
                    // In this branch the response is emitted first and cached afterwards.
                    emitter.onNext(res)
                    emitter.onCompleted()

                    //add results to the cache
                    CACHE.put(searchKey, res)
                } else {
                    // Points that are neither one location nor a rectangle end the stream with
                    // this error.
                    emitter.onError(IllegalArgumentException("points must be a single location or a rectangle"))
                }
            }catch (e: Exception) {
                // Exceptions from the manager calls, including those rethrown by toBlocking, reach
                // the subscriber as onError.
                emitter.onError(e)
            }
        }, Emitter.BackpressureMode.BUFFER)
    }

    enum class Data {
        location, boundary, contact, grades, district, test_scores
    }

    private class SearchKey(poly: List<LatLong>) {
        var hash: Int = 0


        init {
            // One point hashes the point itself, and more points hash the whole list, so a change
            // in vertex order changes the key.
            hash = if (poly.size == 1) poly.get(0).hashCode() else poly.hashCode()
        }

        override fun equals(o: Any?): Boolean {
            if (this === o) return true
            if (o == null || javaClass != o.javaClass) return false
            val searchKey = o as SearchKey
            // Two keys are equal when their stored hashes match.
            return hash == searchKey.hash
        }

        override fun hashCode(): Int {
            return hash
        }
    }
}
