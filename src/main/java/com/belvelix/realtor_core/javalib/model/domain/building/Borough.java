/*
 * A serializable holder for one borough's name string.
 */
package com.belvelix.realtor_core.javalib.model.domain.building;

import java.io.Serializable;

public class Borough implements Serializable {
    public String name;
}
