/*
 * Member-update reply that reuses LogInResponse unchanged and declares no fields of its own.
 */
package com.belvelix.javalib.model.responses;

public class UpdateMemberResponse extends LogInResponse
{
}
