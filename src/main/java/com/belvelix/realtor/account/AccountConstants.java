/*
 * String constants for location names, a sign-out key, and the terms and privacy policy pages.
 */
package com.belvelix.realtor.account;

public class AccountConstants {

    public static final String LOGIN_ACTION_LOCATION = "registration_screen";
    public static final String SETTINGS_LOCATION = "settings";

    public static final String SIGN_OUT = "signOut";

    public static final String TERMS_OF_USE_URL =
            "https://www.obdato.com/terms-of-service";
    public static final String PRIVACY_POLICY_URL =
            "https://www.obdato.com/privacy-policy/";

    /**
     * A private constructor keeps this constants holder from being instantiated.
     */
    private AccountConstants() {

    }

}
