/*
 * Carries the member object returned for a user-preference request, read from the JSON key
 * "member"; the setter lets callers replace it after parsing.
 */
package com.belvelix.realtor_core.javalib.model.responses;

import com.google.gson.annotations.SerializedName;
import com.belvelix.realtor_core.javalib.model.Member;

public class UserPreferenceResponse extends BaseMapiResponse {

  @SerializedName("member")
  private Member mMember;

  public Member getMember() {
    return mMember;
  }

  public void setMember(Member member) {
    mMember = member;
  }
}
