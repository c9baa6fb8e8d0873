/*
 * Groups a throwable, GraphQL errors and extra messages so callers can test for any error at all
 * and compare or log error sets by value. The companion top-level function adds a null check on
 * top of the hasErrors property.
 */
package com.belvelix.androidlib.graphql

/**
 * Container for the different kinds of errors: a throwable,
 * GraphQL errors and extra error messages.
 */
class ApolloError constructor(
    val throwable: Throwable? = null,
    val graphQlErrors: List<com.apollographql.apollo.api.Error>? = null,
    val extraErrors: List<String>? = null
) {

    /**
     * True when a throwable is set or either list holds at least one item, so empty lists count as
     * no error.
     */
    val hasErrors: Boolean
        get() = (
            throwable != null ||
                !graphQlErrors.isNullOrEmpty() ||
                !extraErrors.isNullOrEmpty()
            )

    /**
     * Always prints both separators, so all three fields null gives ", , " and a lone throwable
     * gives "X, , ".
     */
    override fun toString(): String {
        return "${throwable?.toString() ?: ""}, " +
            (graphQlErrors?.joinToString(separator = ",") { it.toString() } ?: "") + ", " +
            (extraErrors?.joinToString(separator = ",") ?: "")
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is ApolloError) {
            // Throwables compare with Throwable.equals, which is reference identity unless a
            // subclass overrides it; the lists compare element by element.
            return    this.throwable == other.throwable &&
                this.graphQlErrors == other.graphQlErrors &&
                this.extraErrors == other.extraErrors
        }
        return false
    }

    /**
     * Folds the three field hashes with the usual 31 multiplier, null counting as 0, matching
     * equals.
     */
    override fun hashCode(): Int {
        var result = throwable?.hashCode() ?: 0
        result = 31 * result + (graphQlErrors?.hashCode() ?: 0)
        result = 31 * result + (extraErrors?.hashCode() ?: 0)
        return result
    }
}

/**
 * Safe to call with null, which returns false.
 */
fun hasApolloErrors(error: ApolloError?) =
    error != null && error.hasErrors
