/*
 * Tags the screen that opened the co-buyer invite with a trigger string. Both entries carry the
 * same value.
 */
package com.belvelix.flutterlib.embedded.feature

enum class InviteCollaboratorTriggerScreen(val triggerValue: String) {
    ACCOUNTS("invite_co_buyer:add_co_buyer"),
    SAVED_HOMES("invite_co_buyer:add_co_buyer")
}
