/*
 * Holds the saved searches to delete; serialized by field name, the body has the shape
 * {"delete":[{"id":...,"smart_search":...}]}.
 */
package com.belvelix.realtor_core.javalib.model.requests;

import java.io.Serializable;
import java.util.List;

public class DeleteSavedSearchRequest implements Serializable {

    final List<DeleteSavedSearchResource> delete;

    public DeleteSavedSearchRequest(List<DeleteSavedSearchResource> delete) {
        this.delete = delete;
    }

    public static class DeleteSavedSearchResource implements Serializable {
        final String id;
        final boolean smart_search;

        public DeleteSavedSearchResource(String id, boolean smart_search) {
            this.id = id;
            this.smart_search = smart_search;
        }
    }
}
