/*
 * Carries two member ids, an original one and a current one, both final and set once by the
 * constructor.
 */
package com.belvelix.javalib.messages;

public class UserSignInMessage {

    private final String mMemberId;
    private final String mOriginalMemberId;

    /**
     * The original id comes first here, which is the reverse of the field declaration order;
     * swapping the two strings at a call site still compiles.
     */
    public UserSignInMessage(String originalMemberId, String memberId) {
        mOriginalMemberId = originalMemberId;
        mMemberId = memberId;
    }

    public String getMemberId() {
        return mMemberId;
    }

    public String getOriginalMemberId() {
        return mOriginalMemberId;
    }
}
