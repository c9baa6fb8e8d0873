/*
 * Turns a JSON string holding a time zone ID into a TimeZone via TimeZone.getTimeZone, which
 * returns GMT instead of failing for an unrecognised ID: "America/Chicago" resolves, while
 * "Nowhere" yields GMT.
 */
package com.belvelix.realtor_core.network.deserializers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.TimeZone;

public class CustomTimeZoneDeserializer implements JsonDeserializer<TimeZone> {

    @Override
    public TimeZone deserialize(final JsonElement json, final Type typeOfT,
                                final JsonDeserializationContext context)
            throws JsonParseException {
        final String timeZone = json.getAsString();
        return TimeZone.getTimeZone(timeZone);
    }
}
