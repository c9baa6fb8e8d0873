package com.belvelix.twilio_chat

import com.twilio.chat.ChatClient

/** The one chat client that "init" created; null until then. */
private var storedClient: ChatClient? = null

fun currentClient(): ChatClient? = storedClient

fun setCurrentClient(client: ChatClient?) {
    storedClient = client
}
