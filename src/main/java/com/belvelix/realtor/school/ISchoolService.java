/*
 * Declares lookups of school data: a search driven by SchoolSearchCriteria, plus fetches of one
 * school and one school district by id. Each method returns void and hands its result to the given
 * Callbacks, which is typed with the result type and Void.
 */
package com.belvelix.realtor.school;

import com.belvelix.realtor.net.Callbacks;
import com.belvelix.realtor_core.javalib.model.responses.School;
import com.belvelix.realtor_core.javalib.model.responses.SchoolDistrict;
import com.belvelix.realtor_core.javalib.schools.SchoolSearchCriteria;
import com.belvelix.realtor_core.javalib.schools.SchoolSearchResults;

public interface ISchoolService {
    void searchForSchools(SchoolSearchCriteria searchCriteria, Callbacks<SchoolSearchResults, Void> callbacks);

    void getSchool(String schoolId, Callbacks<School, Void> callbacks);

    void getSchoolDistrict(String districtId, Callbacks<SchoolDistrict, Void> callbacks);
}
