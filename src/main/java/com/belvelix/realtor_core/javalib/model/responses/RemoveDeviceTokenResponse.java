/*
 * An empty class with no fields or methods, so its instances carry no data.
 */
package com.belvelix.realtor_core.javalib.model.responses;

public class RemoveDeviceTokenResponse {
}
