/*
 * Guards one-time initialization with a companion flag, so every init call after the first returns
 * early.
 */
package com.belvelix.realtor.main.flutter

class PlatformRegistry {
    companion object {
        private var initted = false

        fun init() {
            if (initted) return

            initted = true
        }
    }

}
