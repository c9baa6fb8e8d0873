@file:JvmName("LdpAdHelperKt")

package com.belvelix.ldplib.ad

import java.text.DecimalFormat

val logTag: String = LdpAdHelper::class.java.simpleName
/**
 * Always four decimals, e.g. 37.7749 or 0.0000 for unknown location; the pattern has no digit
 * before the point, so 0.5 formats as .5000.
 */
val decimalFormat = DecimalFormat("#.0000")
