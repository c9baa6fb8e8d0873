/*
 * Single callback delivering a loaded school district, which may be null.
 */
package com.belvelix.flutterlib.embedded.feature

import com.belvelix.realtor_core.javalib.model.responses.SchoolDistrict

interface GraphqlSchoolDistrictExtensionCallback {
    fun onSchoolDistrictLoaded(schoolDistrict: SchoolDistrict?)
}
