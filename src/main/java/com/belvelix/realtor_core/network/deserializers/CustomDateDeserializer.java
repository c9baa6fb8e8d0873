/*
 * Parses a JSON date string into a java.util.Date in UTC. It tries a seconds-precision pattern
 * first and falls back to a milliseconds pattern. The class is raw-typed, so Gson receives a plain
 * Object.
 */
package com.belvelix.realtor_core.network.deserializers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

public class CustomDateDeserializer implements JsonDeserializer {
    /**
     * The 'Z' is a quoted literal, so both formats are set to UTC to read the text as UTC.
     */
    final SimpleDateFormat format =
            new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
    final SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");

    {
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        format2.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    @Override
    public Object deserialize(final JsonElement json, final Type typeOfT,
                              final JsonDeserializationContext context)
            throws JsonParseException {
        java.util.Date date = null;
        String d = json.getAsString();
        try {
            // A value like 2020-01-02T03:04:05.123Z fails here at the '.' where the literal Z is
            // expected, so it goes on to the milliseconds pattern.
            date = format.parse(d);
        } catch (ParseException e) {
            try {
                date = format2.parse(d);
            } catch (ParseException e2) {
                // If neither pattern matches, the stack trace is printed and null is returned
                // rather than a JsonParseException being thrown.
                e2.printStackTrace();
            }
        }
        return date;
    }
}
