/*
 * Reads a Metadata value. A JSON array is treated as an empty Metadata, and any other element is
 * parsed with a plain Gson instance that has no custom adapters registered.
 */
package com.belvelix.realtor_core.network.deserializers;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.belvelix.realtor_core.javalib.model.domain.Metadata;

import java.lang.reflect.Type;

public class CustomMetaDeserializer implements JsonDeserializer {

    Gson gson = new GsonBuilder()
            .create();

    @Override
    public Object deserialize(final JsonElement json, final Type typeOfT,
                              final JsonDeserializationContext context)
            throws JsonParseException {
        // An array payload such as [] yields new Metadata() rather than a parse error.
        if(!json.isJsonArray()) {
            return gson.fromJson(json, Metadata.class);
        } else {
            return new Metadata();
        }
    }
}
