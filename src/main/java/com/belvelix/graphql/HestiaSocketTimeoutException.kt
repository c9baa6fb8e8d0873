package com.belvelix.graphql

/**
 * A catchable exception
 * @param message Message of exception
 */
class HestiaSocketTimeoutException(message: String) : Exception(message)
