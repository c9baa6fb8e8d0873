/*
 * Plain serializable data holder pairing a text string, a Photo and an href string.
 */
package com.belvelix.realtor_core.javalib.model.domain.property;

import com.belvelix.realtor_core.javalib.model.domain.Photo;

import java.io.Serializable;

public class SignRider implements Serializable {
    public String text;
    public Photo photo;
    public String href;
}
