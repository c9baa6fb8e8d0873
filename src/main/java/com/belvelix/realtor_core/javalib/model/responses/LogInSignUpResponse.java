/*
 * Extends BaseMapiResponse with the member returned on log-in or sign-up, and turns the inherited
 * error code string into a LogInErrorType. getLogInErrorType first looks for a password-length
 * message anywhere in the code, then matches exact service error codes, and falls back to UNKNOWN.
 */
package com.belvelix.realtor_core.javalib.model.responses;

import com.google.gson.annotations.SerializedName;
import com.belvelix.realtor_core.javalib.model.Member;
import com.belvelix.realtor_core.javalib.model.domain.enums.ErrorCodeEnum;

public class LogInSignUpResponse extends BaseMapiResponse {
    /**
     * Gson fills this from the "member" key, and setMember replaces it.
     */
    @SerializedName("member") private Member mMember;

    public enum LogInErrorType implements ErrorCodeEnum {
        MEMBER_NOT_FOUND, DUPLICATE_EMAIL, INVALID_USER_OR_PASSWORD, CONNECTION_ERROR, NO_EMAIL_PERMISSION, SUBSCRIPTION_USER, ACCOUNT_MERGING_EXCEEDS_MAX_SAVED_RESOURCES, PASSWORD_TOO_SHORT, UNKNOWN
    }

    public ErrorCodeEnum getLogInErrorType() {
        LogInErrorType type;

        String errorCode = getErrorCode();

        // Runs before the exact-match switch because the text around the phrase can vary; for
        // example "Password must be at least 6 characters" yields PASSWORD_TOO_SHORT.
        if (errorCode.contains("must be at least 6 characters")) {
            type = LogInErrorType.PASSWORD_TOO_SHORT;
        } else {
            // The string switch matches exactly and is case-sensitive, so any other code,
            // including one that differs only in case, maps to UNKNOWN.
            switch (errorCode) {
                case "MemberServiceErrorMemberNotFound":
                    type = LogInErrorType.MEMBER_NOT_FOUND;
                    break;
                case "MemberServiceErrorDuplicateEmail":
                    type = LogInErrorType.DUPLICATE_EMAIL;
                    break;
                case "MemberServiceErrorInvalidMemberEmail":
                    type = LogInErrorType.INVALID_USER_OR_PASSWORD;
                    break;
                case "MoveServiceErrorConnect":
                    type = LogInErrorType.CONNECTION_ERROR;
                    break;
                case "MemberServiceErrorSubscriptionUser":
                    type = LogInErrorType.SUBSCRIPTION_USER;
                    break;
                case "MemberServiceErrorMergingExceedMaxSavedResources":
                    type = LogInErrorType.ACCOUNT_MERGING_EXCEEDS_MAX_SAVED_RESOURCES;
                    break;
                default:
                    type = LogInErrorType.UNKNOWN;
                    break;
            }
        }

        return type;
    }

    public Member getMember() {
        return mMember;
    }

    public void setMember(Member member) {
        mMember = member;
    }

}
