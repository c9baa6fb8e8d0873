/*
 * Single callback delivering a loaded School, which may be null.
 */
package com.belvelix.flutterlib.embedded.feature

import com.belvelix.realtor_core.javalib.model.responses.School

interface GraphqlSchoolExtensionCallback {
    fun onSchoolLoaded(school: School?)
}
