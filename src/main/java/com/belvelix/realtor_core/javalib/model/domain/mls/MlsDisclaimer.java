/*
 * Serializable holder for a disclaimer's text in a public, mutable field.
 */
package com.belvelix.realtor_core.javalib.model.domain.mls;

import java.io.Serializable;

public class MlsDisclaimer implements Serializable {

    public String text;
}
