/*
 * Carries the custom attributes attached to a user preferences error.
 */
package com.belvelix.graphql.response

class UserPreferencesErrorAttributes {
    fun getData(): UserPreferencesErrorData {
        throw NullPointerException()
    }
}
