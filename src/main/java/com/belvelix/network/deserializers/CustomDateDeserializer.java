package com.belvelix.network.deserializers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

/**
 * Raw JsonDeserializer; it returns a Date, or null when neither pattern matches.
 */
public class CustomDateDeserializer implements JsonDeserializer {

    /**
     * SimpleDateFormat is not thread-safe and these instances are shared without locking; the time
     * zone is set to UTC, so the 'Z' literal is read as UTC.
     */
    final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
    final SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");

    {
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        format2.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    @Override
    public Object deserialize(JsonElement json, Type typedef, JsonDeserializationContext context) throws JsonParseException {
        String dateValue = json.getAsString();
        try {
            // Tried first: "2020-01-02T03:04:05Z" parses here, and "…05.123Z" falls through to
            // format2.
            return format.parse(dateValue);
        } catch (ParseException e) {
            // fall back to the format with milliseconds
            try {
                return format2.parse(dateValue);
            } catch (ParseException e1) {
                e1.printStackTrace();
                // Unparseable input yields a null field, not an exception.
                return null;
            }
        }
    }
}
