package com.belvelix.realtor.authenticator

/**
 * Wrapper around authentication settings
 */
interface AuthenticationSettingsWrapper {
    /**
     * True when chat should be offered to the user.
     */
    fun shouldShowChat(): Boolean
}
