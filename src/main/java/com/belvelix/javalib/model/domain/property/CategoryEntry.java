/*
 * Plain serializable pair of a category name and its text lines, with a bracketed toString for
 * logging.
 */
package com.belvelix.javalib.model.domain.property;

import java.io.Serializable;
import java.util.List;

public class CategoryEntry implements Serializable {
    public String category;
    public List<String> text;

    @Override
    public String toString() {
        return "CategoryEntry [category=" + category + ", text=" + text + "]";
    }
}
