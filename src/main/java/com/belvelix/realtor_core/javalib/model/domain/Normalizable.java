package com.belvelix.realtor_core.javalib.model.domain;

/**
 * Deprecated, and meant to mark types whose fields must be standardized through normalize().
 */
@Deprecated
/**
 * Specifies that intrinsic properties of the {@link Normalizable} instance must be standardized.
 */
public interface Normalizable {

    /**
     * Standardizes the implementing type's properties.
     */
    public void normalize();
}
