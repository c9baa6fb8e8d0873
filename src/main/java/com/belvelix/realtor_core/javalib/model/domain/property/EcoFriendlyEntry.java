/*
 * A headline and link pair with value semantics. equals and hashCode both compare the two fields
 * and treat two nulls as equal, so entries behave consistently as keys in hash-based sets and
 * maps.
 */
package com.belvelix.realtor_core.javalib.model.domain.property;

import java.io.Serializable;

public class EcoFriendlyEntry implements Serializable {
    private static final long serialVersionUID = 1L;

    public String headline;
    public String href;

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Requires an exact class match rather than instanceof, so a subclass instance never
        // equals a plain entry.
        if (getClass() != obj.getClass())
            return false;
        final EcoFriendlyEntry other = (EcoFriendlyEntry) obj;
        // Two null headlines count as equal, while a null and a non-null headline do not.
        if (headline == null) {
            if (other.headline != null)
                return false;
        }
        else if (!headline.equals(other.headline))
            return false;
        if (href == null) {
            if (other.href != null)
                return false;
        }
        else if (!href.equals(other.href))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // A null field contributes 0, matching equals, so equal entries hash alike. For example,
        // with both fields null, result goes 1, then 31*1+0=31, then 31*31+0=961.
        result = prime * result + ((headline == null) ? 0 : headline.hashCode());
        result = prime * result + ((href == null) ? 0 : href.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "EcoFriendlyEntry [headline=" + headline + ", href=" + href + "]";
    }
}
