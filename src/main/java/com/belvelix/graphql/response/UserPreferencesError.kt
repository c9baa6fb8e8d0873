/*
 * Error entry for user preferences, with attributes, locations and a message, each nullable.
 */
package com.belvelix.graphql.response

data class UserPreferencesError(val customAttributes: UserPreferencesErrorAttributes?, val locations: List<Any?>?, val message: String?)
