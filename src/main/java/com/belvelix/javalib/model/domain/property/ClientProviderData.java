/*
 * Holds provider attribution, made up of an item, a text, an optional MLS-disclaimer flag and a
 * list of text lines, all exposed through getters with no setters.
 */
package com.belvelix.javalib.model.domain.property;

import java.io.Serializable;
import java.util.List;

public class ClientProviderData implements Serializable {
    private String item;
    private String text;
    // Nullable, so a missing value stays distinct from false
    private Boolean show_mls_disclaimer;
    private List<Line> lines;

    public String getItem() {
        return item;
    }

    public List<Line> getLines() {
        // Returns the field as it is, so the result is null when no lines were set.
        return lines;
    }

    /**
     * Returns null when unset; compare with Boolean.TRUE.equals, because unboxing a null into a
     * boolean throws NullPointerException.
     */
    public Boolean getShowMlsDisclaimer() {
        return show_mls_disclaimer;
    }

    public String getText() {
        return text;
    }

    @Override
    public String toString() {
        return "ClientProviderData{" +
                "item='" + item + '\'' +
                ", text='" + text + '\'' +
                ", show_mls_disclaimer=" + show_mls_disclaimer +
                ", lines=" + lines +
                '}';
    }

    /**
     * Line is package-private, so code outside this package receives List<Line> from getLines but
     * cannot name the type; its text has no getter and shows only through toString.
     */
    static class Line implements Serializable {
        private String text;

        @Override
        public String toString() {
            return "Line{" +
                    "text='" + text + '\'' +
                    '}';
        }
    }
}
