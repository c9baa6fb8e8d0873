/*
 * Plain holder of a category name and its text lines. Both fields are public and may be null, and
 * toString prints them in brackets.
 */
package com.belvelix.realtor_core.javalib.model.domain.property;

import java.io.Serializable;
import java.util.List;

public class CategoryEntry implements Serializable {
    public String category;
    public List<String> text;

    @Override
    public String toString() {
        return "CategoryEntry [category=" + category +
               ", text=" + text + "]";
    }
}
