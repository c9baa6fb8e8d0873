/*
 * Holds a nested Similar entry with one public href string, read through getSimilar.
 */
package com.belvelix.realtor_core.javalib.model.domain.property;

import java.io.Serializable;

public class Links implements Serializable {

    private Similar similar;

    public Similar getSimilar() {
        return similar;
    }

    public static class Similar implements Serializable {
        public String href;
    }
}
