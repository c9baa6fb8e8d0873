/*
 * Searches for schools inside a map polygon through MAPISchoolsManager and hands the results to
 * Callbacks on the main thread. Each search response fills two static caches keyed by uuid.
 * getSchool and getSchoolDistrict read these caches synchronously, so they only find items from an
 * earlier search and otherwise pass null to onSuccess. ProcessSchoolResults splits the returned
 * schools into those whose catchment polygons contain the search center and all the rest. The
 * service is a singleton that is created lazily.
 */
package com.belvelix.realtor.school;

import android.content.Context;

import com.belvelix.androidlib.util.Toast;
import com.belvelix.realtor_core.javalib.model.domain.LatLong;
import com.belvelix.realtor_core.javalib.model.domain.PolygonUtils;
import com.belvelix.realtor_core.javalib.model.responses.School;
import com.belvelix.realtor_core.javalib.model.responses.SchoolDistrict;
import com.belvelix.realtor_core.javalib.model.responses.SchoolSearchResponse;
import com.belvelix.realtor_core.javalib.schools.MAPISchoolsManager;
import com.belvelix.realtor_core.javalib.schools.SchoolSearchCriteria;
import com.belvelix.realtor_core.javalib.schools.SchoolSearchResults;
import com.belvelix.realtor.R;
import com.belvelix.realtor.main.MainApplication;
import com.belvelix.realtor.net.Callbacks;
import com.belvelix.realtor_core.settings.EnvironmentStore;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class RetrofitSchoolService implements ISchoolService {
    static final String LOG_TAG = "RetrofitSchoolService";
    private static ISchoolService gInstance;
    /**
     * Static, so entries outlive the instance and are shared by all searches; entries are added or
     * replaced and are not removed anywhere in this class.
     */
    private static final Map<String, SchoolDistrict> districtCache = new HashMap<>();
    private static final Map<String, School> schoolCache = new HashMap<>();
    private final MAPISchoolsManager mSchoolsManager;

    private RetrofitSchoolService(Context context) {
        // Builds the schools manager against the environment's SSL MAPI gateway URL.
        String mapiUrl = EnvironmentStore.getEnvironmentSettingString(context, R.array.aws_mapi_service_ssl_url);
        mSchoolsManager = new MAPISchoolsManager(MainApplication.getNetworkFactory().getAwsMapiGateway(mapiUrl));
    }

    public static synchronized ISchoolService getInstance(Context context) {
        if (gInstance == null) {
            gInstance = new RetrofitSchoolService(context);
        }
        return gInstance;
    }


    @Override
    public void getSchool(String id, Callbacks<School, Void> callbacks) {
        // An exception thrown by a callback is printed and swallowed, so onComplete is skipped if
        // onSuccess throws.
        try {
            callbacks.onSuccess(schoolCache.get(id));
            callbacks.onComplete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getSchoolDistrict(String id, Callbacks<SchoolDistrict, Void> callbacks) {
        try {
            callbacks.onSuccess(districtCache.get(id));
            callbacks.onComplete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void searchForSchools(SchoolSearchCriteria mCriteria, Callbacks<SchoolSearchResults, Void> callbacks) {
        List<LatLong> polygon = mCriteria.getPoints();
        // Only polygon searches are supported; criteria without points raise a RuntimeException.
        if (polygon == null) {
            throw new RuntimeException("Not Implemented");
        }
        // Copies the points into a new list before the request is made.
        List<LatLong> ret = Observable.from(polygon).toList().toBlocking().first();
        // The request runs on the io scheduler and its result is delivered on the main thread; on
        // error a connection toast is shown and only onComplete is called.
        mSchoolsManager.searchSchoolsByPolygon(ret).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ProcessSchoolResults(mCriteria, callbacks), error -> {
            Toast.makeText(MainApplication.getInstance(), R.string.connection_error_message, Toast.LENGTH_SHORT).show();
            error.printStackTrace();
            callbacks.onComplete();
        });

    }

    static class ProcessSchoolResults implements Action1<SchoolSearchResponse> {
        private final SchoolSearchCriteria searchCriteria;
        private final Callbacks<SchoolSearchResults, Void> callbacks;


        public ProcessSchoolResults(SchoolSearchCriteria criteria, Callbacks<SchoolSearchResults, Void> callbacks) {
            this.searchCriteria = criteria;
            this.callbacks = callbacks;
        }

        private List<SchoolDistrict> processDistricts(SchoolSearchResponse searchResponse) {
            // Copies the response's districts into a list; the identity map leaves each element
            // unchanged.
            return Observable.from(searchResponse.districts).map(district -> district).toList().toBlocking().first();
        }

        @Override
        public void call(SchoolSearchResponse schoolSearchResponse) {
            SchoolSearchResults results = new SchoolSearchResults();
            List<School> schools = schoolSearchResponse.schools;
            List<SchoolDistrict> districts = processDistricts(schoolSearchResponse);

            // cache districts by uuid
            for (SchoolDistrict sd : districts) {
                districtCache.put(sd.getUuid(), sd);
            }

            // cache schools by uuid
            for (School s : schools) {
                schoolCache.put(s.getUuid(), s);
            }

            //split schools into  List between catchment and non catchment
            List<School> catchmentSchools = Observable.from(schools).filter(s -> {
                // A school counts as catchment only if it has catchment data and the criteria's
                // center lies inside at least one of its polygons; for example, with no center
                // every school ends up non-catchment.
                if (s.doesSchoolHaveCatchment() && searchCriteria.getCenter() != null) {
                    List<List<LatLong>> polygons = s.getPolygons();
                    // Is the search location within any of the school's polygons?
                    for (List<LatLong> coords : polygons) {
                        if (PolygonUtils.contains(coords, searchCriteria.getCenter())) {
                            return true;
                        }
                    }
                }
                return false;
            }).toList().toBlocking().first();

            // Uses List.contains, so the remaining schools are found by comparing with equals
            // against the catchment list.
            List<School> nonCatchmentSchools = Observable.from(schools).filter(s -> !catchmentSchools.contains(s)).toList().toBlocking().first();

            results.getSchools().setCatchmentSchools(new SchoolSearchResults.ResultSet<>(catchmentSchools));
            results.getSchools().setNonCatchmentSchools(new SchoolSearchResults.ResultSet<>(nonCatchmentSchools));
            // All returned districts are reported as catchment districts; they are not filtered by
            // the center.
            results.getSchools().setCatchmentDistricts(new SchoolSearchResults.ResultSet<>(districts));
            results.setSearchCriteria(searchCriteria);

            // onComplete still runs when onSuccess throws, because the exception is caught and
            // printed.
            try {
                callbacks.onSuccess(results);
            } catch (Exception e) {
                e.printStackTrace();
            }
            callbacks.onComplete();

        }
    }
}
