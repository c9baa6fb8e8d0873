/*
 * Single-method contract: populate receives one string and fills the implementing object in place.
 */
package com.belvelix.javalib.model;

public interface ISmarterLeadUserHistory {
    public void populate(String jsonBase64String);
}
