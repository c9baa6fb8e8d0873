/*
 * Wraps a browse-modules response, where the results object carries a similar_homes block with
 * total, count and the list of property entities. The list starts empty, and hasProperties is true
 * only when the list is non-null and holds at least one entity.
 */
package com.belvelix.realtor_core.javalib.model.domain.browsemodule;

import com.belvelix.realtor_core.javalib.model.responses.BaseMapiResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BrowseModulesResponse extends BaseMapiResponse implements Serializable {
    public BrowseModules results;

    public static class BrowseModuleRealtyEntities implements Serializable {
        public Integer total = 0;
        public Integer count = 0;
        public List<BrowseModuleRealtyEntity> properties = new ArrayList<>();

        public boolean hasProperties() {
            return properties != null && properties.size() > 0;
        }

    }

    public static class BrowseModules implements Serializable {
        public BrowseModuleRealtyEntities similar_homes;
    }
}
