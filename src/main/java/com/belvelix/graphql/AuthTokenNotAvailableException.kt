/*
 * An exception with no message or cause, so callers can tell it apart only by its class.
 */
package com.belvelix.graphql

class AuthTokenNotAvailableException : Exception()
