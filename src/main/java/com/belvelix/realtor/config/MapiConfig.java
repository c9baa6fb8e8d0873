/*
 * Concrete configuration that reports a single supported resource type, the string form of the
 * for_rent constant, rather than a list.
 */
package com.belvelix.realtor.config;

import com.belvelix.realtor_core.javalib.model.domain.MapiResourceType;

public class MapiConfig extends AbstractMapiConfig {

    /**
     * Get list of supported {@link com.belvelix.realtor_core.javalib.model.domain.MapiResourceType}s
     */
    @Override
    public String getSupportedMapiResourceTypes() {
        return MapiResourceType.for_rent.toString();
    }

}
