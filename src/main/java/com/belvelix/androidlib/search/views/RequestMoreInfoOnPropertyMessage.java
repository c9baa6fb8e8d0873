/*
 * Wraps one listing in a final field set by the constructor and returned unchanged by its getter,
 * so it travels as a single message object.
 */
package com.belvelix.androidlib.search.views;

import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity;

public class RequestMoreInfoOnPropertyMessage {

    private final RealtyEntity realtyEntity;

    public RequestMoreInfoOnPropertyMessage(RealtyEntity realtyEntity) {
        this.realtyEntity = realtyEntity;
    }

    public RealtyEntity getRealtyEntity() {
        return realtyEntity;
    }
}
