/*
 * Adds no members to LogInResponse, so it behaves as that type under its own name.
 */
package com.belvelix.javalib.model.responses;

public class FacebookSignInResponse extends LogInResponse {

}
