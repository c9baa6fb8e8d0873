/*
 * Serializable holder for the text, link and photo of a sign rider; it has no behavior.
 */
package com.belvelix.javalib.model.domain.property;

import com.belvelix.javalib.model.domain.Photo;

import java.io.Serializable;

public class SignRider implements Serializable {

    public String text;
    public String href;
    public Photo photo;
}
