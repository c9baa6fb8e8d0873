/*
 * Receives any exception caught by JwtDecoder.getMemberIdFromToken while decoding.
 */
package com.belvelix.realtor.authenticator;

public interface OnJwtDecodeError {
    void onError(Exception e);
}
