/*
 * Holds a category name with a list of text lines, exposed through getters. toString quotes the
 * category and prints the list.
 */
package com.belvelix.realtor_core.javalib.model.domain.property;

import java.io.Serializable;
import java.util.List;

public class ListingFeature implements Serializable {

    private String category;

    private List<String> text;

    public String getCategory() {
        return category;
    }

    public List<String> getText() {
        return text;
    }

    @Override
    public String toString() {
        return "ListingFeature{" +
                "category='" + category + '\'' +
                ", text=" + text +
                '}';
    }
}
