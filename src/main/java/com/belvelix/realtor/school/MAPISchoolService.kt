/*
 * Serves school lookups and area searches from a MAPI gateway through one shared instance. The
 * gateway URL is read from the environment settings when the instance is built. searchForSchools
 * passes the criteria's points to MAPISchoolsManager.searchSchoolsByPolygon on the io scheduler.
 * ProcessSchoolResults then runs on the main thread, caches each returned school and district by
 * uuid, and splits the schools by whether a catchment polygon holds the search center. getSchool
 * and getSchoolDistrict read only those caches, which belong to this class and are separate from
 * the GraphQL service's.
 */
package com.belvelix.realtor.school

import android.content.Context
import com.belvelix.androidlib.util.Toast
import com.belvelix.realtor.R
import com.belvelix.realtor.main.MainApplication
import com.belvelix.realtor.net.Callbacks
import com.belvelix.realtor_core.javalib.model.domain.PolygonUtils
import com.belvelix.realtor_core.javalib.model.responses.School
import com.belvelix.realtor_core.javalib.model.responses.SchoolDistrict
import com.belvelix.realtor_core.javalib.model.responses.SchoolSearchResponse
import com.belvelix.realtor_core.javalib.schools.MAPISchoolsManager
import com.belvelix.realtor_core.javalib.schools.SchoolSearchCriteria
import com.belvelix.realtor_core.javalib.schools.SchoolSearchResults
import com.belvelix.realtor_core.settings.EnvironmentStore
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.schedulers.Schedulers

/**
 * Only getInstance builds it, so the gateway is resolved once, from the first Context given.
 */
class MAPISchoolService private constructor(context: Context) : ISchoolService {

    private val mMAPISchoolsManager: MAPISchoolsManager

    init {
        // Picks the current environment's value from the URL array resource, then builds the
        // gateway and the manager from it.
        val mapiSettingInstance = EnvironmentStore.getEnvironmentSettingString(context, R.array.aws_mapi_service_ssl_url)
        val awsMapiGateway = MainApplication.getNetworkFactory().getAwsMapiGateway(mapiSettingInstance)
        mMAPISchoolsManager = MAPISchoolsManager(awsMapiGateway)
    }

    /**
     * Reads the cache synchronously, and a uuid that no search has returned gives null. If
     * onSuccess throws, onComplete is skipped.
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
     * Works like getSchool, but reads the district cache that each processed response fills.
     */
    override fun getSchoolDistrict(uuid: String, callbacks: Callbacks<SchoolDistrict, Void>) {
        try {
            callbacks.onSuccess(districtCache[uuid])
            callbacks.onComplete()
        } catch (e1: Exception) {
            e1.printStackTrace()
        }

    }

    override fun searchForSchools(searchCriteria: SchoolSearchCriteria, callbacks: Callbacks<SchoolSearchResults, Void>) {
        searchCriteria.points?.let {
            // Copies the points into a List. The manager's request runs on the io scheduler, and
            // its result or error is handled on the main thread.
            val list = Observable.from(searchCriteria.points).toList().toBlocking().first()
            mMAPISchoolsManager.searchSchoolsByPolygon(list)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ProcessSchoolResults(searchCriteria, callbacks), Action1<Throwable> { throwable ->
                        Toast.makeText(MainApplication.getInstance(), R.string.connection_error_message, Toast.LENGTH_SHORT).show()
                        // Failures show a toast; the callbacks get no error but still get
                        // onComplete.
                        throwable.printStackTrace()
                        callbacks.onComplete()
                    })
        } ?: run {
            throw RuntimeException("Not Implemented")
        }
    }

    /**
     * Splits a response into catchment and non-catchment schools around the search center, and
     * caches the districts and schools.
     */
    private class ProcessSchoolResults(private val searchCriteria: SchoolSearchCriteria,
                                       private val callbacks: Callbacks<SchoolSearchResults, Void>) : Action1<SchoolSearchResponse> {

        /**
         * Returns the response's districts as a list, each element unchanged.
         */
        private fun processDistricts(response: SchoolSearchResponse): List<SchoolDistrict> {

            val districts = Observable.from(response.districts)
                    .map { district -> district }
                    .toList().toBlocking().first()


            return districts
        }

        /**
         * Here the response type is non-null, unlike the GraphQL handler's. Once the results are
         * built, onComplete runs even if onSuccess throws, so a waiting caller is released.
         */
        override fun call(schoolSearchResults: SchoolSearchResponse) {
            val outResults = SchoolSearchResults()
            val rawSchools = schoolSearchResults.schools
            val districts = processDistricts(schoolSearchResults)

            // Add all the districts to the cache. Grrrr!
            for (district in districts) {
                // A later response with the same uuid overwrites the earlier entry.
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
                        // Keeps a school as soon as one of its polygons contains the center. For
                        // example, a school with three polygons where only the first holds the
                        // center is kept after a single check. A school without catchment is
                        // dropped, and so is every school when the center is null.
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


            // The remaining schools, found by contains on the catchment list, form the
            // non-catchment set.
            val nearbySchools = Observable.from(rawSchools)
                    .filter { school -> !schools.contains(school) }.toList().toBlocking().first()

            // Putting it all together!
            outResults.schools.catchmentSchools = SchoolSearchResults.ResultSet(schools)
            outResults.schools.nonCatchmentSchools = SchoolSearchResults.ResultSet(nearbySchools)
            // Districts are passed through, unfiltered by the center.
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
        val LOG_TAG: String = MAPISchoolService::class.java.getSimpleName()
        /**
         * The first Context passed wins, and later calls return the same instance.
         */
        private var gInstance: ISchoolService? = null

        /**
         * These maps are static to this class, so cached entries outlive one search and are shared
         * by all callers. Only ProcessSchoolResults writes them.
         */
        private val districtCache = HashMap<String, SchoolDistrict>()
        private val schoolCache = HashMap<String, School>()

        /**
         * Synchronized so that two first calls cannot build two instances.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): ISchoolService {

            if (gInstance == null) {
                gInstance = MAPISchoolService(context)
            }
            return gInstance as ISchoolService
        }
    }
}
