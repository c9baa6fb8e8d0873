/*
 * Serializable holder for the title, description and disclaimer of one special offer; toString
 * prints all three in brackets.
 */
package com.belvelix.javalib.model.domain.property;

import java.io.Serializable;

public class SpecialEntry implements Serializable {

    public String description;
    public String title;
    public String disclaimer;

    @Override
    public String toString() {
        return "SpecialEntry [description=" + description + ", title=" + title
                + ", disclaimer=" + disclaimer + "]";
    }

}
