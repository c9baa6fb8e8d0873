/*
 * One building photo: its image href and an optional tag, which Building turns into a Photo.
 */
package com.belvelix.realtor_core.javalib.model.domain.building;

import java.io.Serializable;

public class BuildingPhoto implements Serializable {
    public String href;
    public String tag;

    public BuildingPhoto( String href, String tag ) {
        this.href = href;
        this.tag = tag;
    }
}
