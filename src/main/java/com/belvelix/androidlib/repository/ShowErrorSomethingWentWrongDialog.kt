/*
 * Event action carrying title and description ids that ErrorToastView resolves as string
 * resources.
 */
package com.belvelix.androidlib.repository

data class ShowErrorSomethingWentWrongDialog(
    val titleId: Int,
    val descriptionId: Int
) : EventAction()
