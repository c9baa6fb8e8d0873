package com.belvelix.realtor_core.javalib.model.domain.property;

import java.io.Serializable;

/**
 * The source that supplied a listing's data (e.g. "BDXF" for new-home plans from the builder
 * feed).
 */
public class DataProvider implements Serializable {

    private String name;

    public String getName() {
        return name;
    }
}
