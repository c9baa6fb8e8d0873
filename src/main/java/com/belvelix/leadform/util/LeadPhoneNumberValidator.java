package com.belvelix.leadform.util;

import com.belvelix.realtor_core.utils.Strings;

/**
 * Checks the phone number of a lead. A number is valid when it holds exactly ten digits; the
 * formatting characters of the mask, e.g. "(555) 123-4567", do not count.
 */
public final class LeadPhoneNumberValidator {

    private static final int PHONE_NUMBER_DIGITS = 10;

    private LeadPhoneNumberValidator() {
    }

    public static boolean invalidPhoneNumber(String phoneNumber) {
        if (Strings.isEmpty(phoneNumber)) {
            return true;
        }
        return Strings.digitsOnly(phoneNumber).length() != PHONE_NUMBER_DIGITS;
    }
}
