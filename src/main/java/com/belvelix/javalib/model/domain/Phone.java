/*
 * A phone number with an optional type; equality and hashing use both the number and the type.
 */
package com.belvelix.javalib.model.domain;

import java.io.Serializable;

/**
 * Phone information, as embedded within {@link Office} object.
 */
public class Phone implements Serializable {
    private static final long serialVersionUID = 1L;
    public String type;

    public String number;

    public Phone(String type, String rawPhoneNumber) {
        super();
        this.type = type;
        // The raw number passes through formatPhoneNumber, so a null becomes an empty string
        // rather than null.
        this.number = formatPhoneNumber(rawPhoneNumber);
    }

    // inserts a space after an area code in parentheses
    private static String formatPhoneNumber(String rawPhoneNumber) {
        if (rawPhoneNumber == null) {
            return "";
        } else {
            // Only the first match changes: "(123)4567890" becomes "(123) 4567890". A number that
            // already has a space, or has no three-digit area code in parentheses, is returned
            // unchanged.
            return rawPhoneNumber.replaceFirst("(\\(\\d\\d\\d\\))(\\d)", "$1 $2");
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        Phone other = (Phone) obj;
        if (number == null) {
            if (other.number != null)
                return false;
        } else if (!number.equals(other.number))
            return false;
        if (type == null) {
            if (other.type != null)
                return false;
        } else if (!type.equals(other.type))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((number == null) ? 0 : number.hashCode());
        result = prime * result + ((type == null) ? 0 : type.hashCode());
        return result;
    }

    @Override public String toString() {
        return "Phone [number=" + number + ", type=" + type + "]";
    }

    /**
     * Unlike the other constructor, this one stores the number unformatted, null included, and
     * leaves type null.
     */
    public Phone(String number) {
        this.type = null;
        this.number = number;
    }

}
