package com.belvelix.javalib.model.domain.enums;

@SuppressWarnings("unused")
public enum SourceTypeRent {
    mls,
    community,
    unit_rental
}
