/*
 * Lets the request-tour card ask its host to open the lead form.
 */
package com.belvelix.ldplib.card.requesttour

interface OpenLeadFormCallback {

    fun openLeadForm();
}
