/*
 * Maps each login type constant to the string getLoginType returns; FACEBOOK_SIGN_UP carries
 * "facebook_signup", with no underscore inside "signup".
 */
package com.belvelix.network.moveanalytictracking;

import com.belvelix.network.mapitracking.enums.TrackingEnum;

public enum LoginType implements TrackingEnum {

    REGISTERED_USER("registered_user"),
    FACEBOOK_SIGN_UP("facebook_signup");

    private final String mLoginType;

    LoginType(String loginType) {
        mLoginType = loginType;
    }

    public String getLoginType() {
        return mLoginType;
    }
}
