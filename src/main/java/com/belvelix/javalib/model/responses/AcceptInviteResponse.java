/*
 * Declares no fields or methods, so an instance carries no data of its own.
 */
package com.belvelix.javalib.model.responses;

public class AcceptInviteResponse {

}
