/*
 * Enumerates three display types: hybrid, list and map.
 */
package com.belvelix.settings;

public enum DisplayType {
    HYBRID,
    LIST,
    MAP
}
