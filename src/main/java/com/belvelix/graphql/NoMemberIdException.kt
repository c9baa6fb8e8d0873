/*
 * Has no message or cause, so a handler can distinguish it only by type.
 */
package com.belvelix.graphql

class NoMemberIdException : Exception()
