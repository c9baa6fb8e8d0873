package com.belvelix.javalib.util.json;

public interface JsonString {
    /**
     * The toJsonString method allows a class to produce its own JSON
     * serialization.
     *
     * @return A strictly syntactically correct JSON text.
     */
    public String toJsonString();
}
