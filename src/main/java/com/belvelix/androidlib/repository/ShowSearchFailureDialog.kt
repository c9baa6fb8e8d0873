/*
 * Event action carrying an integer code for a search failure dialog.
 */
package com.belvelix.androidlib.repository

data class ShowSearchFailureDialog(
    val code: Int,
) : EventAction()
