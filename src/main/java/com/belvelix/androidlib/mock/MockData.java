/*
 * Builds a sample OpenHouse from two Date objects set to the moment of the call, the default time
 * zone and fixed placeholder strings.
 */
package com.belvelix.androidlib.mock;

import com.belvelix.realtor_core.javalib.model.domain.property.OpenHouse;

import java.util.Date;
import java.util.TimeZone;

public class MockData {

    public static OpenHouse createOpenHouse() {
        return new OpenHouse(new Date(), new Date(), TimeZone.getDefault(), "comments", "phone No");
    }
}
