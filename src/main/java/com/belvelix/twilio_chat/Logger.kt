package com.belvelix.twilio_chat

import android.util.Log

/** Simple level-filtered logger */
class Logger {
    companion object {
        /**
         * The default is NONE, the highest ordinal, so debug and warn output stays off until the
         * level is lowered.
         */
        private var level: LogLevel = LogLevel.NONE

        /**
         * Checks whether a log of [level] would be accepted by the logger.
         */
        private fun isEnabled(level: LogLevel): Boolean = this.level.ordinal <= level.ordinal

        /** Logs message at debug level, to be used for development debugging */
        fun debug(tag: String, msg: String) {
            // With ordinal comparison, a WARN setting drops DEBUG because WARN's ordinal is
            // greater than DEBUG's.
            if (!isEnabled(LogLevel.DEBUG)) {
                return
            }
            Log.d(tag, msg)
        }


        /** Logs message at warn level, to be used for indicating warnings */
        fun warn(tag: String, msg: String) {
            if (!isEnabled(LogLevel.WARN)) {
                return
            }
            Log.w(tag, msg)
        }

    }
}
