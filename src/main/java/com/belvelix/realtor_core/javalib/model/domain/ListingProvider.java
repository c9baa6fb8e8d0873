/*
 * Serializable holder for a listing provider's type, level and URL strings.
 */
package com.belvelix.realtor_core.javalib.model.domain;

import java.io.Serializable;

public class ListingProvider implements Serializable {
    public String type;

    public String level;

    public String url;
}
