/*
 * Carries a possibly null School as a Flutter navigation message payload.
 */
package com.belvelix.androidlib.eventbus

import com.belvelix.realtor_core.javalib.model.responses.School

class FlutterSchoolNavigationMessage(val school: School?)
