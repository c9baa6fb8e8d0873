/*
 * Serializable holder for a borough's name, with no behavior of its own.
 */
package com.belvelix.javalib.model.domain.building;

import java.io.Serializable;

public class Borough implements Serializable {
    public String name;
}
