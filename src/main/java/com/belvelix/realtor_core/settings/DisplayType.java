/*
 * Names the three display modes that ISettings stores through getSrpDisplayType and
 * setSrpDisplayType.
 */
package com.belvelix.realtor_core.settings;

public enum DisplayType {
    HYBRID, LIST, MAP
}
