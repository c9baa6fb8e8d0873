/*
 * Receives taps on the two links inside the scam warning card.
 */
package com.belvelix.ldplib.card.scamwarning

interface IScamWarningCardListener {

    fun onScamsLinkClicked()

    fun onReportListingClicked()
}
