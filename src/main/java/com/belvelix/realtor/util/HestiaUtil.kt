/*
 * Checks Apollo GraphQL response errors for specific server conditions: a socket timeout marker, a
 * 404 code, or a 500 code with a resource-limit message. Each check reads only the first error's
 * custom "data" map, using its "code" and "message" keys.
 */
package com.belvelix.realtor.util

import com.apollographql.apollo.api.Error
import com.apollographql.apollo.api.Response

import java.math.BigDecimal
import java.net.HttpURLConnection
import java.net.HttpURLConnection.HTTP_INTERNAL_ERROR

const val HESTIA_CODE_DATA = "data"
const val HESTIA_CODE_MESSAGE = "message"
const val HESTIA_CODE_KEY = "code"
const val HESTIA_RESULT_ESOCKETTIMEOUT = "ESOCKETTIMEDOUT"

/**
 * True only when the response has errors and the first one carries the timeout marker; any other
 * error gives false.
 */
fun Response<*>.hasAnyErrors() : Boolean {
    if (hasErrors()) {
        val errors: List<Error> = errors()
        if (hasTimeoutError(errors)) {
            return true
        }
    }
    return false
}

/**
 * Only the first error is inspected, and its data code must arrive as a BigDecimal to match 404.
 */
fun Response<*>.hasPropertyAlreadyDeletedError(): Boolean {
    // An empty error list gives false, and compareTo ignores scale, so a code of 404.0 also
    // matches.
    errors().let {
        val error = it.firstOrNull()
        val data = error?.customAttributes()?.get(HESTIA_CODE_DATA)
        val message = data as? Map<*, *>
        val errorCode = message?.get(HESTIA_CODE_KEY) as? BigDecimal
        if (errorCode != null && BigDecimal(HttpURLConnection.HTTP_NOT_FOUND).compareTo(errorCode) == 0) return true
    }
    return false
}

fun Response<*>.hasFavoritePropertyCreateMutationError(): Boolean {
    errors().let {
        val error = it.firstOrNull()
        val data = error?.customAttributes()?.get(HESTIA_CODE_DATA)
        val errorData = data as? Map<*, *>

        val errorCode = errorData?.get(HESTIA_CODE_KEY) as? BigDecimal
        val errorMessage = errorData?.get(HESTIA_CODE_MESSAGE) as? String

        // intValueExact throws ArithmeticException for a code with a fraction or outside Int
        // range; the message match is case-sensitive.
        if (errorCode != null && HTTP_INTERNAL_ERROR == errorCode.intValueExact() &&
                errorMessage != null && errorMessage.contains("Resource Limit Exceeded")) {
            return true
        }

    }
    return false
}

private fun hasTimeoutError(errors: List<Error>) : Boolean {
    val error = errors.firstOrNull()
    val data = error?.customAttributes()?.get(HESTIA_CODE_DATA)
    val errorData = data as? Map<String, Any>

    // containsValue looks at every entry of the data map, not only "code", and needs an exact
    // string match.
    if (errorData?.containsValue(HESTIA_RESULT_ESOCKETTIMEOUT) == true) {
        return true
    }

    return false
}
