package com.belvelix.javalib.model.domain;

import java.io.Serializable;

/**
 * Represents the provider for a listing.
 */
public class ListingProvider implements Serializable {
    /**
     * Provider type, link and level.
     */
    public String type;
    public String url;
    public String level;
}
