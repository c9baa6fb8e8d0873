/*
 * Immutable message carrying a member id string; the constructor does no null or empty check.
 */
package com.belvelix.realtor_core.javalib.messages;

public class UserSignInMessage {

    private final String mMemberId;

    public UserSignInMessage(String memberId) {
        mMemberId = memberId;
    }

    public String getMemberId() {
        return mMemberId;
    }

}
