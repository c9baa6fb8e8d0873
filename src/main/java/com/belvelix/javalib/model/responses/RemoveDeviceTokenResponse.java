/*
 * Declares no fields or methods, so an instance carries nothing beyond its type.
 */
package com.belvelix.javalib.model.responses;

public class RemoveDeviceTokenResponse {}
