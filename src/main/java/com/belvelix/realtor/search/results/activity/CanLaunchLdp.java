/*
 * Lets a screen launch the LDP activity for a given property.
 */
package com.belvelix.realtor.search.results.activity;

import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity;

public interface CanLaunchLdp {
    void launchLDPActivity(RealtyEntity property);
}
