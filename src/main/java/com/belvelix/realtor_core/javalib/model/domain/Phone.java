/*
 * Holds a phone number with an optional type label, normalizing the number only when a type is
 * supplied, and compares phones by both fields.
 */
package com.belvelix.realtor_core.javalib.model.domain;

import java.io.Serializable;

public class Phone implements Serializable {

    private static final long serialVersionUID = 1L;

    public String type;

    public String number;

    /**
     * Keeps the number exactly as given, null included, and leaves the type null; so new
     * Phone("(555)1234567") does not equal new Phone(null, "(555)1234567"), which stores "(555)
     * 1234567".
     */
    public Phone(final String number) {
        this.type = null;
        this.number = number;
    }

    public Phone(final String type, final String number) {
        this.type = type;
        this.number = formatPhoneNumber(number);
    }

    /**
     * Inserts a space after a parenthesized area code, e.g. "(555)1234567" becomes "(555) 1234567"
     */
    private static String formatPhoneNumber(String input) {
        // A null number becomes an empty string here, unlike in the one-argument constructor,
        // where null stays null.
        if (input == null) {
            return "";
        }

        // Only the first match is rewritten, and only when a digit follows the closing parenthesis
        // directly: "(555) 123" and "555123" come back unchanged.
        return input.replaceFirst("(\\(\\d\\d\\d\\))(\\d)", "$1" + " " + "$2");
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

    @Override
    public String toString() {
        return "Phone [number=" + number + ", type=" + type + "]";
    }

}
