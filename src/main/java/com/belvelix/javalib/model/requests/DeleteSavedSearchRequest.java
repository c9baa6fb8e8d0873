/*
 * Describes saved searches to delete: each resource pairs an id with a smart_search flag, and the
 * request keeps the given list, by reference, in the field named delete.
 */
package com.belvelix.javalib.model.requests;

import java.io.Serializable;
import java.util.List;

public class DeleteSavedSearchRequest implements Serializable {
    static public class DeleteSavedSearchResource implements Serializable {
        final String id;
        final boolean smart_search;

        public DeleteSavedSearchResource(String id, boolean smart_search) {
            this.id = id;
            this.smart_search = smart_search;
        }
    }

    final List<DeleteSavedSearchResource> delete;
    public DeleteSavedSearchRequest(List<DeleteSavedSearchResource> searches) {
        this.delete = searches;
    }
}
