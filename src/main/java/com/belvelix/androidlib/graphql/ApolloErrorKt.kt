@file:JvmName("ApolloErrorKt")

package com.belvelix.androidlib.graphql

/**
 * Null-safe check: a null error and an error with no contents both give false.
 */
fun hasApolloErrors(error: ApolloError?) =
    error != null && error.hasErrors
