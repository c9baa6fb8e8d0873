package com.belvelix.realtor_core.javalib.model.domain.enums;

import com.google.gson.annotations.SerializedName;

/**
 * The "type" of a member returned by the member service: the guest account the app creates for a
 * device ("guest", as sign-up requests send it) or a registered account. Gson leaves any other
 * value null.
 */
public enum MemberType {
    @SerializedName("guest") GUEST,
    @SerializedName("registered") REGISTERED
}
