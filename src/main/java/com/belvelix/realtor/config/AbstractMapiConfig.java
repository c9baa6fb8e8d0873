/*
 * Holds one shared MapiConfig, created when the class loads, and declares the resource-type query
 * that subclasses answer.
 */
package com.belvelix.realtor.config;

public abstract class AbstractMapiConfig {

    private static MapiConfig sMapiConfig = new MapiConfig();

    public static MapiConfig getInstance() {
        return sMapiConfig;
    }

    public abstract String getSupportedMapiResourceTypes();
}
