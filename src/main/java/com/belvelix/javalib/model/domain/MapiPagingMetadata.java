package com.belvelix.javalib.model.domain;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Paging metadata of a listing response, with links to the current, next and previous page.
 */
public class MapiPagingMetadata extends Metadata implements Serializable {
    /**
     * Next/Prev/Self link
     */
    @SerializedName("_links")
    public Links links;

    /**
     * Each link may be null when there is no such page.
     */
    public static class Links implements Serializable {
        public Link prev;
        public Link self;
        public Link next;
    }

    public static class Link implements Serializable {
        public String href;
    }
}
