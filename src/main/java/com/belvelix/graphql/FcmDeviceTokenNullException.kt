/*
 * Carries no message or cause, so catch sites can match it only by type.
 */
package com.belvelix.graphql

class FcmDeviceTokenNullException : Exception()
