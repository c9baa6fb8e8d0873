/*
 * Converts between JSON strings and java.util.Date in both directions by delegating to DateUtils.
 * Reading parses the string as a UTC date, and writing emits an ISO 8601 UTC string, so a value
 * this adapter writes is in a form it can read back. Both methods are synchronized, so a shared
 * instance handles one call at a time.
 */
package com.belvelix.realtor_core.network.deserializers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.belvelix.realtor_core.utils.DateUtils;

import java.lang.reflect.Type;
import java.util.Date;

/**
 * A reusable adapter to convert between Date type Json strings and Java Date objects.
 */
public class CustomDateAdapter implements JsonSerializer<Date>, JsonDeserializer<Date> {

    @Override
    public synchronized Date deserialize(final JsonElement json, final Type typeOfT,
                                         final JsonDeserializationContext context)
            throws JsonParseException {
        final String date = json.getAsString();
        return DateUtils.StringToDate.parseUtcTimeZoneDateStr(date);
    }

    @Override
    public synchronized JsonElement serialize(final Date src, final Type typeOfSrc,
                                              final JsonSerializationContext context) {
        return new JsonPrimitive(DateUtils.DateToString.getIso8601UtcTimezoneDateStr(src));
    }
}
