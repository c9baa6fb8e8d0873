/*
 * Looks up schools for a single point or a rectangle through the gateway, and keeps each response
 * in an LRU map keyed by the points' hash. searchSchoolsByLatLong either reuses a cached response
 * or blocks on searchSchoolsByPolygon. It then hands the response to ProcessSchoolResults, which
 * splits the schools by whether their catchment polygons contain the search center. Both
 * observables run their blocking work on the subscribing thread, once for every subscription.
 */
package com.belvelix.realtor_core.javalib.schools

import com.google.gson.internal.`$Gson$Preconditions`
import com.belvelix.realtor_core.javalib.LruCache
import com.belvelix.realtor_core.javalib.model.domain.LatLong
import com.belvelix.realtor_core.javalib.model.domain.PolygonUtils
import com.belvelix.realtor_core.javalib.model.responses.SchoolDistrict
import com.belvelix.realtor_core.javalib.model.responses.SchoolSearchResponse
import com.belvelix.realtor_core.javalib.utils.LatLngUtil
import com.belvelix.realtor_core.network.gateways.IAwsMapiGateway

import rx.Emitter
import rx.Observable
import rx.functions.Func1

class MAPISchoolsManager(mGateway: IAwsMapiGateway) {

    /**
     * Reduces a key to one hash, and a one-point list hashes like that point alone. A lat/long
     * search and a one-point polygon search for the same spot therefore share a cache entry. Two
     * keys are equal when their stored hashes match.
     */
    private class SearchKey {
        private val hash: Int

        constructor(poly: List<LatLong>) {
            hash = if (poly.size == 1)
                poly[0].hashCode()
            else
                poly.hashCode()

        }

        constructor(latLong: LatLong) {
            hash = latLong.hashCode()
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || javaClass != other.javaClass) return false
            val searchKey = other as SearchKey
            return hash == searchKey.hash
        }

        override fun hashCode(): Int {
            return hash
        }
    }

    /**
     * Shared by both searches. Each search reads it before calling the gateway and writes to it
     * after a successful call.
     */
    private val responseCache: MutableMap<SearchKey, SchoolSearchResponse> = LruCache<SearchKey, SchoolSearchResponse>(100)

    val gateway: IAwsMapiGateway

    init {
        `$Gson$Preconditions`.checkNotNull(mGateway)
        gateway = mGateway
    }

    /**
     * Needs at least four points and uses only the first four. It joins their string forms with
     * commas inside parentheses, so points a, b, c and d give (a,b,c,d).
     */
    private fun formatBounds(poly: List<LatLong>): String {
        return "(${poly[0]},${poly[1]},${poly[2]},${poly[3]})"
    }

    fun searchSchoolsByLatLong(latLong: LatLong): Observable<SchoolSearchResults.SchoolCollection> {
        val obs = Observable.create<SchoolSearchResults.SchoolCollection>({ schoolSearchEmitter ->

            val searchCriteria = SchoolSearchCriteria()
            searchCriteria.center = latLong
            val pointList = mutableListOf<LatLong>()
            pointList.add(latLong)
            searchCriteria.points = pointList

            val key = SearchKey(latLong)

            // A hit skips the gateway and reprocesses the cached response against this call's
            // criteria.
            if (responseCache.containsKey(key)) {
                val response = responseCache[key]
                schoolSearchEmitter.onNext(
                        response?.let {response->
                            ProcessSchoolResults(searchCriteria).call(response)
                        }
                )
                schoolSearchEmitter.onCompleted()
            } else {
                try {
                    // Copies the one-point list, which sends searchSchoolsByPolygon down its
                    // single-point branch.
                    val polyPoints = Observable.from(pointList).toList().toBlocking().first()
                    val searchResponse = searchSchoolsByPolygon(polyPoints).toBlocking().first()

                    responseCache[key] = searchResponse

                    schoolSearchEmitter.onNext(
                            ProcessSchoolResults(searchCriteria).call(searchResponse)
                    )

                    schoolSearchEmitter.onCompleted()
                } catch (e: Exception) {
                    e.printStackTrace()
                    schoolSearchEmitter.onError(e)
                }
            }
        }, Emitter.BackpressureMode.BUFFER)
        return obs
    }

    fun searchSchoolsByPolygon(poly: List<LatLong>): Observable<SchoolSearchResponse> {
        val searchResponseObservable = Observable.create<SchoolSearchResponse>(({ schoolSearchResponseEmitter ->

            val key = SearchKey(poly)
            if (responseCache.containsKey(key)) {
                schoolSearchResponseEmitter.onNext(responseCache[key])
                schoolSearchResponseEmitter.onCompleted()
            } else {
                try {
                    // A single point uses the lat/long endpoint, and the response is cached before
                    // it is emitted.
                    if (poly.size == 1) {
                        val searchResponse = gateway.schoolSearchByLatLng(poly[0].latitude,
                                poly[0].longitude).toBlocking().first()

                        responseCache[key] = searchResponse

                        schoolSearchResponseEmitter.onNext(searchResponse)

                        schoolSearchResponseEmitter.onCompleted()
                    } else if (LatLngUtil.isRectangle(poly)) {
                        val allPolys = formatBounds(poly)
                        val searchResponse = gateway.schoolSearchByBounds(allPolys).toBlocking().first()

                        schoolSearchResponseEmitter.onNext(searchResponse)
                        schoolSearchResponseEmitter.onCompleted()

                        responseCache[key] = searchResponse
                    } else {
                        // Any other shape ends in an error and adds nothing to the cache.
                        schoolSearchResponseEmitter.onError(IllegalArgumentException("points must be a single location or a rectangle"))
                    }
                } catch (e: Exception) {
                    schoolSearchResponseEmitter.onError(e)
                }
            }
        }), Emitter.BackpressureMode.BUFFER)

        return searchResponseObservable
    }

    /**
     * Turns one raw response into a SchoolCollection for the given criteria.
     */
    inner class ProcessSchoolResults(private val mSchoolSearchCriteria: SchoolSearchCriteria) : Func1<SchoolSearchResponse, SchoolSearchResults.SchoolCollection> {
        override fun call(schoolSearchResponse: SchoolSearchResponse): SchoolSearchResults.SchoolCollection {
            val results = SchoolSearchResults()

            val allSchools = schoolSearchResponse.schools
            val allDistricts = extractDistricts(schoolSearchResponse)

            // A school counts as catchment only if it has a catchment, a center is set, and some
            // polygon group contains that center. With no center, every school goes to the
            // non-catchment list.
            val catchmentSchools = Observable.from(allSchools).filter { school ->
                if (school.doesSchoolHaveCatchment() && mSchoolSearchCriteria.center != null) {
                    for (polygonGroup in school.polygons) {
                        if (PolygonUtils.contains(polygonGroup, mSchoolSearchCriteria.center)) {
                            return@filter true
                        }
                    }
                }
                return@filter false
            }.toList().toBlocking().first()

            // Takes every school not kept above, found by list membership, so together the two
            // lists hold all schools.
            val nonCatchSchools = Observable.from(allSchools).filter { school -> !catchmentSchools.contains(school) }.toList().toBlocking().first()

            results.schools.catchmentSchools = SchoolSearchResults.ResultSet(catchmentSchools)
            results.schools.nonCatchmentSchools = SchoolSearchResults.ResultSet(nonCatchSchools)

            // Districts are passed through unfiltered and are all labelled as catchment districts.
            results.schools.catchmentDistricts = SchoolSearchResults.ResultSet(allDistricts)

            // The criteria are attached to the wrapper, but only its schools part is returned.
            results.setSearchCriteria(mSchoolSearchCriteria)
            return results.schools
        }

        /**
         * The identity map only copies the districts into a new list.
         */
        private fun extractDistricts(response: SchoolSearchResponse): List<SchoolDistrict> {
            return Observable.from(response.districts)
                    .map({ district -> district })
                    .toList()
                    .toBlocking()
                    .first()
        }

    }
}
