/*
 * Reads a Metadata object and treats a JSON array in its place as empty metadata.
 */
package com.belvelix.network.deserializers;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.belvelix.javalib.model.domain.Metadata;

import java.lang.reflect.Type;

public class CustomMetaDeserializer implements JsonDeserializer {

    /**
     * This Gson has no custom adapters registered, so parsing Metadata here does not route back
     * into this deserializer.
     */
    Gson gson = new GsonBuilder()
            .create();

    @Override
    public Object deserialize(JsonElement json, Type typedef, JsonDeserializationContext context) throws JsonParseException {
        // If the payload is an array, the whole array is ignored.
        if (!json.isJsonArray()) {
            return gson.fromJson(json, Metadata.class);
        } else {
            return new Metadata();
        }
    }
}
