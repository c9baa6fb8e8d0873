/*
 * Turns a JSON string time zone ID into a java.util.TimeZone.
 */
package com.belvelix.network.deserializers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.TimeZone;

public class CustomTimeZoneDeserializer implements JsonDeserializer<TimeZone> {

    /**
     * TimeZone.getTimeZone returns GMT for an ID it does not recognise rather than failing. A
     * misspelt zone therefore deserialises silently as GMT.
     */
    @Override
    public TimeZone deserialize(JsonElement json, Type typedef, JsonDeserializationContext context) throws JsonParseException {
        return TimeZone.getTimeZone(json.getAsString());
    }

}
