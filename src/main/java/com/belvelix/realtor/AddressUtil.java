package com.belvelix.realtor;

import android.location.Address;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads a one-line US address ("street, city, ST 12345") into a platform Address.
 */
public final class AddressUtil {
    private static final Pattern STATE_AND_ZIP = Pattern.compile("^([A-Za-z]{2})(?:\\s+(\\d{5}(?:-\\d{4})?))?$");

    private AddressUtil() {
    }

    /**
     * The parts are read from the end: a last part of a state code (and zip code) gives the admin
     * area (and postal code), the part before it the city, and what is left the street line. The
     * whole text is kept as the first address line when nothing else can be read.
     */
    public static Address stringToAddress(String text) {
        Address address = new Address(Locale.US);
        if (text == null) {
            return address;
        }
        String[] parts = text.split(",");
        int end = parts.length;
        if (end > 1) {
            Matcher matcher = STATE_AND_ZIP.matcher(parts[end - 1].trim());
            if (matcher.matches()) {
                address.setAdminArea(matcher.group(1).toUpperCase(Locale.US));
                address.setPostalCode(matcher.group(2));
                end--;
            }
        }
        if (end > 1) {
            address.setLocality(parts[end - 1].trim());
            end--;
        }
        StringBuilder line = new StringBuilder();
        for (int i = 0; i < end; i++) {
            if (line.length() > 0) {
                line.append(", ");
            }
            line.append(parts[i].trim());
        }
        if (line.length() > 0) {
            address.setAddressLine(0, line.toString());
        }
        return address;
    }
}
