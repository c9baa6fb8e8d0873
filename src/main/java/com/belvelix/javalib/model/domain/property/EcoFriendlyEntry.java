/*
 * Serializable headline-and-link pair whose equality and hash code are defined by both fields,
 * with two nulls counting as equal, so entries can be deduplicated in sets or used as map keys.
 */
package com.belvelix.javalib.model.domain.property;

import java.io.Serializable;

public class EcoFriendlyEntry implements Serializable {

    private static final long serialVersionUID = 1L;
    public String headline;
    public String href;

    @Override
    public boolean equals(final Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Comparing getClass rather than using instanceof means a subclass instance never equals
        // an EcoFriendlyEntry, even with matching fields, which keeps equals symmetric.
        if (getClass() != obj.getClass())
            return false;
        EcoFriendlyEntry other = (EcoFriendlyEntry) obj;
        if (headline == null) {
            if (other.headline != null)
                return false;
        } else if (!headline.equals(other.headline))
            return false;
        if (href == null) {
            if (other.href != null)
                return false;
        } else if (!href.equals(other.href))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // A null field contributes 0; with both fields null the result is 31*(31*1+0)+0 = 961.
        result = prime * result
                + ((headline == null) ? 0 : headline.hashCode());
        result = prime * result + ((href == null) ? 0 : href.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "EcoFriendlyEntry [headline=" + headline + ", href=" + href + "]";
    }

}
