/*
 * Serializable holder for three text fields, description, title and disclaimer, with a toString
 * that prints them in square brackets.
 */
package com.belvelix.realtor_core.javalib.model.domain.property;

import java.io.Serializable;

public class SpecialEntry implements Serializable {

    public String description;
    public String title;
    public String disclaimer;

    /**
     * Null fields print as the text null.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("SpecialEntry [description=");
        builder.append(description);
        builder.append(", title=");
        builder.append(title);
        builder.append(", disclaimer=");
        builder.append(disclaimer);
        builder.append("]");
        return builder.toString();
    }
}
