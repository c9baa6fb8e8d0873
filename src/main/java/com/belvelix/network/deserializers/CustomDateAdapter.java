/*
 * Converts Dates to and from ISO-8601 UTC strings for Gson, delegating formatting and parsing to
 * DateUtils.
 */
package com.belvelix.network.deserializers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.belvelix.utils.DateUtils;

import java.lang.reflect.Type;
import java.util.Date;

public class CustomDateAdapter implements JsonSerializer<Date>, JsonDeserializer<Date> {

    /**
     * Because the method is synchronized, calls on the same adapter instance run one at a time.
     */
    @Override
    public synchronized JsonElement serialize(Date date, Type type, JsonSerializationContext jsonSerializationContext) {
        // Gson writes the returned string as a plain JSON string value.
        return new JsonPrimitive(DateUtils.DateToString.getIso8601UtcTimezoneDateStr(date));
    }

    /**
     * The element must be a JSON primitive, since getAsString is called on it directly. The
     * result, including any failure, comes from DateUtils.
     */
    @Override
    public synchronized Date deserialize(JsonElement jsonElement,
                                         Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
        return DateUtils.StringToDate.parseUtcTimeZoneDateStr(jsonElement.getAsString());
    }
}
