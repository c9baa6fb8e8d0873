package com.belvelix.javalib.model.domain.building;

import java.io.Serializable;

/**
 * County name plus its state code.
 */
public class County implements Serializable {
    public String name;
    public String state_code;
}
