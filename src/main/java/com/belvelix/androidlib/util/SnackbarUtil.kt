/*
 * Shows a black snackbar with a white message and a DISMISS action that closes it.
 */
package com.belvelix.androidlib.util

import android.graphics.Color
import android.text.Html
import android.view.View

import androidx.core.content.ContextCompat

import com.google.android.material.snackbar.Snackbar
import com.obdato.android.lib.R

fun makeNoLongerAvailableSnackBar(view: View, noLongerAvailableMessage: String) {

        // The message is spliced into HTML, so any markup in it is rendered; LENGTH_INDEFINITE
        // keeps the snackbar up until the action dismisses it.
        val snackbar = Snackbar.make(view,
                Html.fromHtml("<font color=\"#ffffff\">" + noLongerAvailableMessage + "</font>"), Snackbar.LENGTH_INDEFINITE)

        snackbar.view.setBackgroundColor(Color.BLACK)
        snackbar.setActionTextColor(ContextCompat.getColor(view.context, R.color.popup_message_link_text))
        snackbar.setAction("DISMISS") { snackbar.dismiss() }
        snackbar.show()
    }
