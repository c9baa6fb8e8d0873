/*
 * Lists the three states of a data load: in progress, finished successfully, or failed.
 */
package com.belvelix.androidlib.util

enum class DataStatus {
    LOADING,
    SUCCESS,
    ERROR
}
