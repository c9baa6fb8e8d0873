/*
 * Splits one search response into schools whose catchment contains the search location and all
 * other schools, and packages them with the response's districts into a SchoolCollection.
 * Districts are copied into a list first, then the schools are filtered twice: once by
 * point-in-polygon tests against the criteria's location, once by exclusion from that first list.
 * Each step is run to completion through toBlocking() before the next begins.
 */
package com.belvelix.javalib.schools;

import com.belvelix.javalib.model.domain.LatLong;
import com.belvelix.javalib.model.domain.PolygonUtils;
import com.belvelix.javalib.model.responses.School;
import com.belvelix.javalib.model.responses.SchoolDistrict;
import com.belvelix.javalib.model.responses.SchoolSearchResponse;
import com.belvelix.javalib.schools.SchoolSearchResults.ResultSet;
import com.belvelix.javalib.schools.SchoolSearchResults.SchoolCollection;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 *
 * Utility for computing whether or not a SchoolSearchResponse has a School with a polygon that
 * contains a given search location.
 */

public class ProcessSchoolResults implements Func1<SchoolSearchResponse, SchoolCollection> {
    /**
     * Its location drives the catchment test and it is attached to the results built in call; a
     * null location makes every school non-catchment.
     */
    private final SchoolSearchCriteria criteria;

    public ProcessSchoolResults(SchoolSearchCriteria criteria) {
        this.criteria = criteria;
    }

    //collect the districts of the given response
    private List<SchoolDistrict> collectDistricts(SchoolSearchResponse response) {
        // An identity map, so the list holds response.districts in their original order.
        return Observable.from(response.districts).map(new Func1<SchoolDistrict, SchoolDistrict>() {
            @Override
            public SchoolDistrict call(SchoolDistrict school) {
                return passThrough(school);
            }

            public SchoolDistrict passThrough(SchoolDistrict school) {
                return school;
            }
        }).toList().toBlocking().a();
    }

    /**
     * Only the collection is returned; the SchoolSearchResults wrapper that received the criteria
     * is not returned with it.
     */
    @Override
    public SchoolCollection call(SchoolSearchResponse response) {

        SchoolSearchResults searchResults = new SchoolSearchResults();

        final List<School> schools = response.schools;
        List<SchoolDistrict> districts = collectDistricts(response);

        //if no catchment boundary, then all are results are none-catchment object
        final List<School> catchmentSchools = Observable.from(schools).filter(new Func1<School, Boolean>() {
            @Override
            public Boolean call(School school) {
                // Both conditions must hold before any polygon is examined, so a school without
                // catchment never counts, whatever its polygons are.
                if (school.doesSchoolHaveCatchment() && criteria.getLocation() != null) {
                    final List<List<LatLong>> polygons = school.getPolygons();

                    // One matching polygon is enough: a school with polygons A and B, where only B
                    // contains the location, is a catchment school.
                    for (List<LatLong> latLongs : polygons) {
                        if (PolygonUtils.contains(latLongs, criteria.getLocation())) {
                            return true;
                        }
                    }
                }

                return false;
            }
        }).toList().toBlocking().a();

        //opposite of the catchment objects
        final List<School> nonCatchmentSchools = Observable.from(schools).filter(new Func1<School, Boolean>() {

            @Override
            public Boolean call(School school) {
                // Membership uses School equality, so this costs about schools times catchment
                // schools comparisons, and it keeps the response's order.
                return !catchmentSchools.contains(school);
            }
        }).toList().toBlocking().a();


        SchoolCollection sc = searchResults.getCollection();

        sc.setCatchmentSchools(new ResultSet<>(catchmentSchools));
        sc.setNonCatchmentSchools(new ResultSet<>(nonCatchmentSchools));
        // Every district goes into catchment districts, and non-catchment districts stays as the
        // empty default set.
        sc.setCatchmentDistricts(new ResultSet<>(districts));

        searchResults.setSearchCriteria(criteria);

        return searchResults.getCollection();
    }
}
