/*
 * Apollo adapter between a custom date scalar and Date. It parses date-only and full UTC strings
 * and encodes as ISO 8601 UTC.
 */
package com.belvelix.graphql

import com.apollographql.apollo.response.CustomTypeAdapter
import com.apollographql.apollo.response.CustomTypeValue
import com.belvelix.realtor_core.utils.DateUtils
import java.util.Date

object UtcDateTimeCustomAdapter : CustomTypeAdapter<Date?> {
    override fun decode(value: CustomTypeValue<*>): Date? {
        return if (value.value == null) {
            null
        } else {
            // The cast assumes a String, so any other raw value throws ClassCastException.
            val dateStr = value.value as String
            // A ten-character value is read as YYYY-MM-DD, and any other length goes to the UTC
            // parser.
            if (dateStr.length == 10) {
                DateUtils.StringToDate.parseYearMonthDayOnlyDateStr(dateStr)
            } else {
                DateUtils.StringToDate.parseUtcTimeZoneDateStr(dateStr)
            }
        }
    }

    /**
     * The formatted date is wrapped as the raw value.
     */
    override fun encode(value: Date): CustomTypeValue<*> {
        return CustomTypeValue.fromRawValue(
            DateUtils.DateToString.getIso8601UtcTimezoneDateStr(
                value
            )
        )
    }
}
