/*
 * Sign-up reply that reuses LogInResponse unchanged and declares nothing of its own.
 */
package com.belvelix.javalib.model.responses;

public class SignUpResponse extends LogInResponse
{
}
