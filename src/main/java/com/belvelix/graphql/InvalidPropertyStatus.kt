/*
 * A bare exception type with no message, identified only by its class.
 */
package com.belvelix.graphql

class InvalidPropertyStatus : Exception()
