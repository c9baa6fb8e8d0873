/*
 * Adds paging links to Metadata. The JSON key _links maps to links, whose self, prev and next
 * entries each carry one href.
 */
package com.belvelix.realtor_core.javalib.model.domain;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MapiPagingMetadata extends Metadata implements Serializable {

    public static class Link implements Serializable{

        public String href;
    }

    public static class Links implements Serializable{

        public Link self;

        public Link prev;

        public Link next;

    }

    @SerializedName("_links")
    public Links links;
}
