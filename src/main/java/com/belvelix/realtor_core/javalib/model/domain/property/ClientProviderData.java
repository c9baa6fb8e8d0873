/*
 * Holds provider text, an item label, an optional MLS disclaimer switch and a list of text lines,
 * read through getters and printed by toString.
 */
package com.belvelix.realtor_core.javalib.model.domain.property;

import java.io.Serializable;
import java.util.List;

public class ClientProviderData implements Serializable {
    private String item;
    private String text;
    /**
     * Boxed, so getShowMlsDisclaimer returns null when the value is absent, and callers that unbox
     * it must guard against null.
     */
    private Boolean show_mls_disclaimer;
    private List<Line> lines;

    public String getItem() {
        return item;
    }

    /**
     * Returns null when no lines were set, so callers must check before iterating.
     */
    public List<Line> getLines() {
        return lines;
    }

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
     * Package-private and with no getter for text, so code outside this package can read a Line
     * only through toString.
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
