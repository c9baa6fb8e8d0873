package com.belvelix.realtor_core.javalib.model.domain.enums;

@SuppressWarnings("unused")
public enum SourceTypeRent {
    mls,
    community,
    unit_rental;

    /**
     * Matching ignores case; null or an unknown source gives null.
     */
    public static SourceTypeRent fromString(String value) {
        for (SourceTypeRent source : values()) {
            if (source.name().equalsIgnoreCase(value)) {
                return source;
            }
        }
        return null;
    }
}
