/*
 * Wraps the browse modules response: results holds a similar-homes list with its properties and
 * counts, and hasProperties tells whether that list has entries.
 */
package com.belvelix.javalib.model.domain.browsemodule;

import com.belvelix.javalib.model.responses.BaseMapiResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * This class represents a return response from the browse modules endpoint of mapi
 */
public class BrowseModulesResponse extends BaseMapiResponse implements Serializable {

    public BrowseModules results;

    public static class BrowseModuleRealtyEntities implements Serializable {
        public List<BrowseModuleRealtyEntity> properties = new ArrayList<>();
        public Integer total = 0;
        public Integer count = 0;

        /**
         * False for a null or empty list; total and count are not consulted.
         */
        public boolean hasProperties() {
            return properties != null && properties.size() > 0;
        }
    }

    public static class BrowseModules implements Serializable {
        public BrowseModuleRealtyEntities similar_homes;
    }
}
