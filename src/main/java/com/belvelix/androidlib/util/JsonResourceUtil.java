/*
 * Reads a file's text through Files.readStringFromFile and deserializes it with a default Gson
 * instance into the given class, passing read failures on as IOException.
 */
package com.belvelix.androidlib.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.IOException;

public class JsonResourceUtil<T> {

    public T objectFromJson(File file, Class<T> type) throws IOException {
        String json = Files.readStringFromFile(file);

        Gson gson = new GsonBuilder().create();
        return gson.fromJson(json, type);
    }
}
