/*
 * Holds one public url field that is final and set to null.
 */
package com.belvelix.realtor_core.javalib.model.domain.property;

import java.io.Serializable;

public class Matterport implements Serializable {

    public final String url = null;

}
