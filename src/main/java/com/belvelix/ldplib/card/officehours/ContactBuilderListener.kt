/*
 * Lets the office hours card report a click on its contact button.
 */
package com.belvelix.ldplib.card.officehours

interface ContactBuilderListener {

    fun onContactClicked()
}
