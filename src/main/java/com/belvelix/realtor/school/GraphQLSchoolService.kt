/*
 * Serves school lookups and area searches from a GraphQL backend through one shared instance.
 * searchForSchools hands the criteria's points to a GraphQLSchoolsManager, whose observable runs
 * on the io scheduler and delivers to the main thread. There, ProcessSchoolResults stores every
 * returned school and district in two static maps keyed by uuid, and splits the schools into
 * catchment and non-catchment sets. getSchool and getSchoolDistrict only read those maps, so they
 * find an entry only after a search that returned it has completed.
 */
package com.belvelix.realtor.school

import com.belvelix.androidlib.util.Toast
import com.belvelix.graphql.IGraphQLManager
import com.belvelix.realtor.R
import com.belvelix.realtor.main.MainApplication
import com.belvelix.realtor.net.Callbacks
import com.belvelix.realtor_core.javalib.model.domain.PolygonUtils
import com.belvelix.realtor_core.javalib.model.responses.School
import com.belvelix.realtor_core.javalib.model.responses.SchoolDistrict
import com.belvelix.realtor_core.javalib.model.responses.SchoolSearchResponse
import com.belvelix.realtor_core.javalib.schools.SchoolSearchCriteria
import com.belvelix.realtor_core.javalib.schools.SchoolSearchResults
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.schedulers.Schedulers

/**
 * Only getInstance builds it, so one manager and one set of caches serve the whole process.
 */
class GraphQLSchoolService private constructor(manager: IGraphQLManager) : ISchoolService {

    private val mSchoolsManager: GraphQLSchoolsManager = GraphQLSchoolsManager(manager)

    /**
     * Answers synchronously from the shared cache, and a uuid that no search has returned yields
     * null. If onSuccess throws, the exception is printed and onComplete is not called.
     */
    override fun getSchool(uuid: String, callbacks: Callbacks<School, Void>) {
        try {
            callbacks.onSuccess(schoolCache[uuid])
            callbacks.onComplete()
        } catch (e1: Exception) {
            e1.printStackTrace()
        }

    }

    /**
     * Works like getSchool, but reads the district cache, which is filled from the districts of
     * each processed response.
     */
    override fun getSchoolDistrict(uuid: String, callbacks: Callbacks<SchoolDistrict, Void>) {
        try {
            callbacks.onSuccess(districtCache[uuid])
            callbacks.onComplete()
        } catch (e1: Exception) {
            e1.printStackTrace()
        }

    }

    /**
     * Searches for schools within the polygon described by the points of the search criteria.
     *
     * @param searchCriteria represents the geometry for school searches. criteria.points must be non null,
     * otherwise a RuntimeException is thrown.
     * @param callbacks Returns the parsed schools and districts.
     */
    override fun searchForSchools(searchCriteria: SchoolSearchCriteria, callbacks: Callbacks<SchoolSearchResults, Void>) {

        searchCriteria.points?.let {
            // Copies the points into the List that schoolSearch takes. One point runs a nearby
            // search, a rectangle runs a polygon search, and any other shape ends in the error
            // handler.
            val list = Observable.from(searchCriteria.points).toList().toBlocking().first()
            // The manager's blocking request runs on the io scheduler, while the result and error
            // handlers run on the main thread, which is where the Toast is shown.
            mSchoolsManager.schoolSearch(list)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ProcessSchoolResults(searchCriteria, callbacks), Action1<Throwable> { throwable ->
                        Toast.makeText(MainApplication.getInstance(), R.string.connection_error_message, Toast.LENGTH_SHORT).show()
                        // On error a toast is shown and onComplete is called so the caller
                        // stops waiting.
                        throwable.printStackTrace()
                        callbacks.onComplete()
                    })
        } ?: run {
            throw RuntimeException("Not Implemented")
        }
    }

    /**
     * Splits a response into catchment and non-catchment schools relative to the search center,
     * and caches the districts and schools.
     */
    class ProcessSchoolResults(private val searchCriteria: SchoolSearchCriteria,
                               private val callbacks: Callbacks<SchoolSearchResults, Void>) : Action1<SchoolSearchResponse?> {

        /**
         * Copies the response's districts into a list, each element unchanged.
         */
        private fun processDistricts(response: SchoolSearchResponse): List<SchoolDistrict> {

            val districts = Observable.from(response.districts)
                    .map { district -> district }
                    .toList().toBlocking().first()


            return districts
        }

        /**
         * A null response throws at the !! before any cache is written. Once the results are
         * built, onComplete follows even when onSuccess throws.
         */
        override fun call(schoolSearchResults: SchoolSearchResponse?) {
            val outResults = SchoolSearchResults()
            val rawSchools = schoolSearchResults!!.schools
            val districts = processDistricts(schoolSearchResults)

            // Add all the districts to the cache. Grrrr!
            for (district in districts) {
                // A later response with the same uuid replaces the earlier entry, so the cache
                // keeps the most recent copy.
                districtCache[district.uuid] = district
            }

            // Add the schools to the cache too, so getSchool finds them by uuid.
            for (school in rawSchools) {
                schoolCache[school.uuid] = school
            }

            // The "district schools" are those schools that contain the searched point within their catchment area.
            val schools = Observable.from(rawSchools)
                    .filter { school ->
                        val catchment = school.doesSchoolHaveCatchment() && searchCriteria.center != null
                        // Keeps a school as soon as one of its catchment polygons contains the
                        // search center, and drops it otherwise. For example, a school with two
                        // polygons whose second holds the center is kept. A school without
                        // catchment is dropped, and so is every school when the center is null.
                        val result: Boolean

                        if (catchment) {
                            result = false

                            for (polygon in school.polygons) {
                                if (PolygonUtils.contains(polygon, searchCriteria.center)) {
                                    return@filter true
                                }
                            }

                        } else {
                            result = false
                        }

                        result

                    }.toList().toBlocking().first()


            // Every school the catchment filter did not keep, found by contains on that list, goes
            // into the non-catchment set, so each returned school lands in one of the two sets.
            val nearbySchools = Observable.from(rawSchools)
                    .filter { school -> !schools.contains(school) }.toList().toBlocking().first()

            // Putting it all together!
            outResults.schools.catchmentSchools = SchoolSearchResults.ResultSet(schools)
            outResults.schools.nonCatchmentSchools = SchoolSearchResults.ResultSet(nearbySchools)
            // All districts from the response are passed through, unfiltered by the center.
            outResults.schools.catchmentDistricts = SchoolSearchResults.ResultSet(districts)
            outResults.setSearchCriteria(searchCriteria)
            try {
                callbacks.onSuccess(outResults)
            } catch (e1: Exception) {
                e1.printStackTrace()
            }

            callbacks.onComplete()
        }
    }

    companion object {
        /**
         * Holds the single service; the manager passed to any later getInstance call is ignored.
         */
        private var gInstance: ISchoolService? = null
        val LOG_TAG: String = GraphQLSchoolService::class.java.simpleName
        /**
         * These maps live in the companion object, so they outlast any one search and are shared
         * by all callers. Only ProcessSchoolResults writes them, on the main thread.
         */
        private val districtCache = HashMap<String, SchoolDistrict>()
        private val schoolCache = HashMap<String, School>()

        /**
         * Synchronized so that concurrent first calls create only one instance.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(graphQLManager: IGraphQLManager): ISchoolService {

            if (gInstance == null) {
                gInstance = GraphQLSchoolService(graphQLManager)
            }
            return gInstance as ISchoolService
        }
    }


}
