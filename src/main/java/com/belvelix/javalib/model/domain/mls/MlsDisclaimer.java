/*
 * Holds disclaimer text in one public field; instances are Serializable.
 */
package com.belvelix.javalib.model.domain.mls;

import java.io.Serializable;

@SuppressWarnings("UnusedDeclaration")
public class MlsDisclaimer implements Serializable {

    public String text;
}
