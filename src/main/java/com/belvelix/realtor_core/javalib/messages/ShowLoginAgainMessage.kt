/*
 * Message carrying an optional subtitle text that defaults to null.
 */
package com.belvelix.realtor_core.javalib.messages

class ShowLoginAgainMessage (val subtitleText: String? = null)
