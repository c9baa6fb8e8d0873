/*
 * Adds the server's "new_member" flag to the authentication grant response, kept as a Boolean so
 * an absent key reads as null rather than false.
 */
package com.belvelix.realtor_core.javalib.model.responses;

import com.google.gson.annotations.SerializedName;

public class SocialAuthenticationGrantResponse extends AuthenticationGrantResponse {

  @SerializedName("new_member")
  private Boolean isNewMember;

  public Boolean isNewMember() {
    return isNewMember;
  }
}
