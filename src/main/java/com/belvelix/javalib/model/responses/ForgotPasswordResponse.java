package com.belvelix.javalib.model.responses;

/**
 * Adds nothing, so the response parses with exactly the LogInResponse fields.
 */
public class ForgotPasswordResponse extends LogInResponse {
    //its exactly the same as LogInResponse
}
