package com.belvelix.javalib.model.domain;

/**
 * Normalizable interface.
 * Implemented by the model entities to clean up and transform the deserialized data.
 *
 * @deprecated Do not implement.
 */
@Deprecated
public interface Normalizable {
    /**
     * Normalizes state of class
     */
    void normalize();
}
