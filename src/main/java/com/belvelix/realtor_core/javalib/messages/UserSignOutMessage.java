/*
 * Immutable message carrying a member id string, set once in the constructor with no validation.
 */
package com.belvelix.realtor_core.javalib.messages;

public class UserSignOutMessage {

    private final String mMemberId;


    public UserSignOutMessage(String memberId) {
        mMemberId = memberId;
    }

    public String getMemberId() {
        return mMemberId;
    }
}
