package com.belvelix.realtor_core.network.deserializers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * Reads integers that the server may send as decimals ("12.0" or 12.0) or as empty strings. An
 * empty or unreadable value gives null, which leaves an int field at its default.
 */
public class IntegerTypeAdapter implements JsonDeserializer<Integer> {

    @Override
    public Integer deserialize(final JsonElement json, final Type typeOfT,
                               final JsonDeserializationContext context) throws JsonParseException {
        if (json == null || !json.isJsonPrimitive()) {
            return null;
        }
        final String value = json.getAsString().trim();
        if (value.isEmpty()) {
            return null;
        }
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException notAnInt) {
            try {
                return (int) Double.parseDouble(value);
            } catch (NumberFormatException notANumber) {
                return null;
            }
        }
    }
}
