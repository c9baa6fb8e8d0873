package com.belvelix.twilio_chat

/** Logging levels, in the order the logger compares them */
enum class LogLevel { DEBUG, VERBOSE, INFO, WARN, ERROR, NONE }
