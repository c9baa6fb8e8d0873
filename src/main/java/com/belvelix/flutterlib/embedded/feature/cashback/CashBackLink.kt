/*
 * Names the links the cash back screen can open; they are sent by name.
 */
package com.belvelix.flutterlib.embedded.feature.cashback

enum class CashBackLink {
    LEARN_MORE,
    TERMS_APPLY
}
