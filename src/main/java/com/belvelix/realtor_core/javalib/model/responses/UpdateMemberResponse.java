package com.belvelix.realtor_core.javalib.model.responses;

/**
 * This class represents an update member response.
 */
public class UpdateMemberResponse extends LogInSignUpResponse {

  // See super class
}
