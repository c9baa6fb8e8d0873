/*
 * Maps two login kinds to strings returned by getLoginType. The second value writes "signup" as
 * one word, unlike its constant name.
 */
package com.belvelix.realtor_core.network.moveanalytictracking;

import com.belvelix.realtor_core.network.mapitracking.enums.TrackingEnum;

public enum LoginType implements TrackingEnum{
    REGISTERED_USER("registered_user"),
    FACEBOOK_SIGN_UP("facebook_signup");

    private final String mLoginType;

    LoginType(String loginTypeValue) {
        mLoginType = loginTypeValue;
    }

    public String getLoginType(){
        return mLoginType;
    }

}
