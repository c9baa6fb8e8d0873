/*
 * Carries the member id of the user signing out, fixed at construction.
 */
package com.belvelix.javalib.messages;

public class UserSignOutMessage {

    private final String mMemberId;

    public UserSignOutMessage(String memberId) {
        mMemberId = memberId;
    }

    public String getMemberId() {
        return mMemberId;
    }
}
