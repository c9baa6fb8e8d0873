/*
 * Adds nothing to LogInResponse, so a reset result exposes the same Member and the same
 * getLogInErrorType mapping.
 */
package com.belvelix.javalib.model.responses;

public class ResetPasswordResponse extends LogInResponse {}
