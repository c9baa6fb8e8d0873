package com.belvelix.realtor_core.utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * This class is used for date operations/conversions between the local/device time zone and the
 * GMT/UTC time zone, including formatting dates to strings and parsing strings to dates.
 */
public class DateUtils {

    /**
     * enumerated type to specify a time unit format
     */
    public enum UnitSize {
        /**
         * ie hour
         */
        LONG,
        /**
         * ie hr
         */
        MEDIUM,
        /**
         * ie h
         */
        SHORT
    }

    /**
     * Nested class of this utility class containing static Date/Time related constants.
     */
    public class TimeConstants {

        /**
         * Static constants are allowed in this non-static inner class because they are
         * compile-time constants. They can be used without an outer instance.
         */
        public static final long MIN_MILLIS = 60 * 1000;                                   // one minute or 60 thousand milliseconds
        public static final long HOUR_MINS = 60;                                    // one hour is 60 minutes
        public static final long DAY_HOURS = 24;                                    // one day is 24 hours
        public static final long WEEK_DAYS = 7;                                     // one week in days
        public static final long TWO_WEEK_DAYS = 14;                                    // two weeks in days
        public static final long YEAR_DAYS = 365;                                     // one year in days
        /**
         * Values derive from each other: 60 * 24 = 1440 minutes a day, and 1440 * 60,000 =
         * 86,400,000 ms.
         */
        public static final long DAY_MINS = HOUR_MINS * DateUtils.TimeConstants.DAY_HOURS;       // one day is 1440 minutes
        public static final long DAY_MILLIS = DateUtils.TimeConstants.DAY_MINS * DateUtils.TimeConstants.MIN_MILLIS;  // one day is 86.4 million milliseconds

    }

    /**
     * Utility class that compares dates in local time zone.
     */
    public static class Compare {

        /**
         * Returns true if the date is equal to current date based on the local timezone, false otherwise.
         */
        public static boolean isCurrentDayLocalTimeZone(Date date) {
            // The current instant is read once per call, so the result can change across midnight
            // between two calls.
            return DateUtils.Compare.isSameDayLocalTimeZone(date, new Date());                     // always use device's local timezone
        }

        /**
         * Returns true if both date objects fall on the same day based on the local timezone, false otherwise.
         */
        public static boolean isSameDayLocalTimeZone(Date dateA, Date dateB) {
            // Each call creates its own Calendar, so concurrent calls share no state.
            Calendar calA = Calendar.getInstance();                            // always use device's local timezone
            calA.setTime(dateA);
            Calendar calB = Calendar.getInstance();                            // always use device's local timezone
            calB.setTime(dateB);

            // Both fields must match: DAY_OF_YEAR repeats every year, and YEAR alone spans the
            // whole year.
            return (calA.get(Calendar.YEAR) == calB.get(Calendar.YEAR)) &&
                    (calA.get(Calendar.DAY_OF_YEAR) == calB.get(Calendar.DAY_OF_YEAR));
        }

    }

    /**
     * Utility class to convert a date to a string format.
     */
    public static class DateToString {
        /**
         * Returns ISO8601 UTC time zone String date for the UTC time zone date provided.
         */
        public static String getIso8601UtcTimezoneDateStr(Date date) {
            if (EmptyDate.isEmptyDate(date)) {
                return "";
            }
            // The input is treated as an instant and rendered in UTC, and the 'Z' is a literal
            // suffix.
            return DateUtils.DateFormatters.TIMESTAMP_FORMAT_ISO8601_UTC_TIMEZONE.get().format(date);
        }

        /**
         * Returns ISO8601 UTC time zone String date for the UTC time zone date provided. (Strips time)
         */
        public static String getIso8601UtcTimezoneMidnightDateStr(Date date) {
            if (EmptyDate.isEmptyDate(date)) {
                return "";
            }
            return DateUtils.DateFormatters.TIMESTAMP_FORMAT_ISO8601_UTC_TIMEZONE_MIDNIGHT.get().format(date);
        }


        /**
         * Returns Short format UTC time zone String date (8 digits date + 6 digits time)(ie. "20141121235459") for the UTC time zone date provided.
         */
        public static String getUtcTimezoneShortDateStr(Date date) {
            if (EmptyDate.isEmptyDate(date)) {
                return "";
            }
            // This produces 14 digits in UTC, such as "20141121235459" with no separators.
            return DateUtils.DateFormatters.TIMESTAMP_FORMAT_UTC_TIMEZONE_SHORT.get().format(date);
        }

        /**
         * Returns time String formated for Timezone provided (if not null). If is12HoursFormat =true formats time to 12 hours format (ie. 6:59PM) and 24 hours format if =false (ie. 18:59).
         */
        public static String getCustomTimeZoneTimeStr(Date date, TimeZone timezone, boolean is12HoursFormat) {
            if (EmptyDate.isEmptyDate(date)) {
                return "";
            }
            DateFormat df = null;
            if (is12HoursFormat) {
                df = DateFormatters.TIME_FORMAT_LOCAL_TIMEZONE_12_HOURS_NO_SPACE.get();
            } else {
                df = DateFormatters.TIME_FORMAT_LOCAL_TIMEZONE_24_HOURS.get();
            }
            if (timezone != null) {
                // The formatter comes from a ThreadLocal and is reused by later calls on this
                // thread. Setting the zone on a copy keeps the shared instance in the device zone.
                df = (DateFormat) df.clone(); // keep the shared local time zone formatter unchanged
                df.setTimeZone(timezone);
            }
            return df.format(date);
        }

        /**
         * Returns trimmed time String formated for Timezone provided. If is12HoursFormat =true formats time to 12 hours format (ie. 6:59PM) and 24 hours format if =false (ie. 18:59).(Removes ":00")
         */
        public static String getCustomTimeZoneTimeStrTrimmed(Date date, TimeZone timezone, boolean is12HoursFormat) {
            String timeStr = getCustomTimeZoneTimeStr(date, timezone, is12HoursFormat);
            // Every ":00" is removed, not only a trailing one. "6:00PM" becomes "6PM", "18:00"
            // becomes "18", and "10:05" stays unchanged.
            return timeStr.replace(":00", "");
        }

        /**
         * Returns day as a number (ie 5) String date for the time zone provided (if not null).
         */
        public static String getCustomTimeZoneDayNumberStr(Date date, TimeZone timezone) {
            if (EmptyDate.isEmptyDate(date)) {
                return "";
            }
            DateFormat df = DateUtils.DateFormatters.DATE_FORMAT_LOCAL_TIMEZONE_DAY_NUMER.get();
            if (timezone != null) {
                df = (DateFormat) df.clone();
                df.setTimeZone(timezone);
            }
            return df.format(date);
        }

        /**
         * Returns abbreviated day name (ie Thu) String date for the time zone provided (if not null).
         */
        public static String getCustomTimeZoneDaynameStr(Date date, TimeZone timezone) {
            if (EmptyDate.isEmptyDate(date)) {
                return "";
            }
            DateFormat df = DateUtils.DateFormatters.DATE_FORMAT_LOCAL_TIMEZONE_DAYNAME.get();
            if (timezone != null) {
                df = (DateFormat) df.clone();
                df.setTimeZone(timezone);
            }

            return df.format(date);
        }

        /**
         * Returns abbreviated Month name and day number (ie Jul 5) String date for the time zone provided (if not null).
         */
        public static String getCustomTimeZoneMonthDayAbbreviatedStr(Date date, TimeZone timezone) {
            if (EmptyDate.isEmptyDate(date)) {
                return "";
            }
            DateFormat df = DateUtils.DateFormatters.DATE_FORMAT_LOCAL_TIMEZONE_MONTH_DAY_ABBREVIATED.get();
            if (timezone != null) {
                df = (DateFormat) df.clone();
                df.setTimeZone(timezone);
            }

            return df.format(date);
        }

        /**
         * Returns Month/Day (ie 05/10) String date for the time zone provided (if not null).
         */
        public static String getCustomTimeZoneMonthDaySlashStr(Date date, TimeZone timezone) {
            if (EmptyDate.isEmptyDate(date)) {
                return "";
            }
            DateFormat df = DateUtils.DateFormatters.DATE_FORMAT_LOCAL_TIMEZONE_MONTH_DAY_SLASH.get();
            if (timezone != null) {
                df = (DateFormat) df.clone();
                df.setTimeZone(timezone);
            }
            return df.format(date);
        }

        /**
         * Returns full month name (ie July) String date for the time zone provided (if not null).
         */
        public static String getCustomTimeZoneMonthNameFullStr(Date date, TimeZone timezone) {
            if (EmptyDate.isEmptyDate(date)) {
                return "";
            }
            DateFormat df = DateUtils.DateFormatters.DATE_FORMAT_LOCAL_TIMEZONE_MONTH_NAME_FULL.get();
            if (timezone != null) {
                df = (DateFormat) df.clone();
                df.setTimeZone(timezone);
            }
            return df.format(date);
        }

        /**
         * Returns abbreviated Month Day with suffix (ie Oct 1st, Oct 2nd, Oct 10th, Oct 31st) String date for the time zone provided (if not null).
         */
        public static String getMonthWithDaySuffix(Date date, TimeZone timezone) {
            if (EmptyDate.isEmptyDate(date)) {
                return "";
            }
            // The day number is read in the same time zone used for the final format, so the
            // suffix matches the day that is printed. For example, day 22 gives 22 % 10 = 2, so
            // the result is "nd".
            int day = Integer.valueOf(getCustomTimeZoneDayNumberStr(date, timezone));
            DateFormat df;
            switch (day % 10) {
                case 1:
                    df = DateUtils.DateFormatters.DATE_FORMAT_LOCAL_TIMEZONE_MONTH_DAY_ABBREVIATED_ST.get();
                    break;
                case 2:
                    df = DateUtils.DateFormatters.DATE_FORMAT_LOCAL_TIMEZONE_MONTH_DAY_ABBREVIATED_ND.get();
                    break;
                case 3:
                    df = DateUtils.DateFormatters.DATE_FORMAT_LOCAL_TIMEZONE_MONTH_DAY_ABBREVIATED_RD.get();
                    break;
                default:
                    df = DateUtils.DateFormatters.DATE_FORMAT_LOCAL_TIMEZONE_MONTH_DAY_ABBREVIATED_TH.get();
                    break;
            }
            // The switch above keys on the last digit only, so 11, 12 and 13 would get "st", "nd"
            // and "rd". They are forced back to "th", while 21, 22, 23 and 31 keep "st", "nd",
            // "rd" and "st".
            if (day >= 11 && day <= 13) { // 11, 12 and 13 take "th"
                df = DateUtils.DateFormatters.DATE_FORMAT_LOCAL_TIMEZONE_MONTH_DAY_ABBREVIATED_TH.get();
            }
            if (timezone != null) {
                df = (DateFormat) df.clone();
                df.setTimeZone(timezone);
            }
            return df.format(date);
        }

        /**
         * Returns device time zone String date without time zone (ie. "yyyy-MM-dd'T'HH:mm:ss").
         */
        @Deprecated
        public static String getLocalTimeZoneMissingTimeDate(Date date) {
            if (EmptyDate.isEmptyDate(date)) {
                return "";
            }
            return DateUtils.DateFormatters.TIMESTAMP_DECODE_LOCAL_MISSING_TIMEZONE.get().format(date);
        }

        /**
         * Returns time String formated for device time zone. If is12HoursFormat =true formats time to 12 hours format (ie. 6:59 PM) and 24 hours format if =false (ie. 18:59).
         */
        public static String getLocalTimeZoneTimeStr(Date date, boolean is12HoursFormat) {
            if (EmptyDate.isEmptyDate(date)) {
                return "";
            }
            DateFormat df = null;
            if (is12HoursFormat) {
                df = DateFormatters.TIME_FORMAT_LOCAL_TIMEZONE_12_HOURS.get();
            } else {
                df = DateFormatters.TIME_FORMAT_LOCAL_TIMEZONE_24_HOURS.get();
            }
            return df.format(date);
        }

        /**
         * Returns Day as a number (ie 5) string for the date for the device time zone provide.
         */
        public static String getLocalTimeZoneDayNumberStr(Date date) {
            if (EmptyDate.isEmptyDate(date)) {
                return "";
            }
            return DateUtils.DateFormatters.DATE_FORMAT_LOCAL_TIMEZONE_DAY_NUMER.get().format(date);
        }

        /**
         * Returns Month/Day/Year (Format MM/dd/yyyy ie 04/24/2014) String date for the device time zone.
         */
        public static String getLocalTimeZoneMonthDayYearSlashesStr(Date date) {
            if (EmptyDate.isEmptyDate(date)) {
                return "";
            }
            return DateUtils.DateFormatters.DATE_FORMAT_LOCAL_TIMEZONE_MONTH_DAY_YEAR_SLASHES.get().format(date);
        }

        /**
         * Returns Month/Day (Format MM/dd ie 05/10) String date for the device time zone.
         */
        public static String getLocalTimeZoneMonthDaySlashStr(Date date) {
            if (EmptyDate.isEmptyDate(date)) {
                return "";
            }
            return DateUtils.DateFormatters.DATE_FORMAT_LOCAL_TIMEZONE_MONTH_DAY_SLASH.get().format(date);
        }

        /**
         * Returns date String formated for device time zone. Format MM/dd/yy (ie 05/10/15).
         */
        public static String getLocalTimeZoneMonthDayShortYearSlashesStr(Date date) {
            if (EmptyDate.isEmptyDate(date)) {
                return "";
            }
            return DateUtils.DateFormatters.DATE_FORMAT_LOCAL_TIMEZONE_MONTH_DAY_SHORT_YEAR_SLASHES.get().format(date);
        }

        /**
         * Returns Month/Day without leading zeros (Format M/d ie 5/10) String date for the device time zone.
         */
        public static String getLocalTimeZoneMonthDaySlashNoLeadingZerosStr(Date date) {
            if (EmptyDate.isEmptyDate(date)) {
                return "";
            }
            return DateUtils.DateFormatters.DATE_FORMAT_LOCAL_TIMEZONE_MONTH_DAY_SLASH_NO_LEADING_ZEROS.get().format(date);
        }

        /**
         * Returns String in specific format Year -Month -Day (ie 2015-05-10 YYYY-MM-DD)
         */
        public static String getLocalTimeZoneYearMonthDayDashesStr(Date date) {
            if (EmptyDate.isEmptyDate(date)) {
                return "";
            }
            return DateUtils.DateFormatters.DATE_FORMAT_LOCAL_TIMEZONE_YEAR_MONTH_DAY_DASHES.get().format(date);
        }

        /**
         * Returns String for device time zone in specific format Abbreviated Month Day Year full (ie May 5, 2015)
         */
        public static String getLocalTimeZoneMonthDayYearVerboseDateStr(Date date) {
            if (EmptyDate.isEmptyDate(date)) {
                return "";
            }
            return DateUtils.DateFormatters.DATE_FORMAT_LOCAL_TIMEZONE_MONTH_DAY_YEAR_VERBOSE.get().format(date);
        }

        /**
         * Returns String for device time zone in specific format Abbreviated Month Day (ie May 5)
         */
        public static String getLocalTimeZoneMonthDayAbbreviatedStr(Date date) {
            if (EmptyDate.isEmptyDate(date)) {
                return "";
            }
            return DateUtils.DateFormatters.DATE_FORMAT_LOCAL_TIMEZONE_MONTH_DAY_ABBREVIATED.get().format(date);
        }
    }//END STATIC CLASS DateToString


    /**
     * Utility class for elapsed time calculations relative to the current date.
     */
    public static class TimeCalc {

        /** Constants which determine format of strings generated to indicate
         time passed from the previous date to the current date (Now). */
        private final static String HOUR_SHORT = "h",
                HOUR_MEDIUM = "hr",
                HOUR_LONG = "hour",
                DAY_SHORT = "d",
                DAY_MEDIUM = "day",
                DAY_LONG = "day",
                MIN_SHORT = "m",
                MIN_MEDIUM = "min",
                MIN_LONG = "minute";

        /**
         * Returns time since the date provide as a string with format day, hour or minute and plural if greater than 1 (ie 2 days ago).
         */
        public static String getElapsedTimeStr(Date date) {
            return TimeCalc.getElapsedTimeStr(date, UnitSize.LONG);
        }

        /**
         * Returns time since the date provide as a string with format day, hour or minute and plural if greater than 1 (ie 2 days ago) in format LONG,MEDIUM or SHORT.
         */
        public static String getElapsedTimeStr(Date date, UnitSize formatType) {
            // Null gives null here, unlike the formatters, which return "".
            if (date == null) {
                return null;
            }

            String mins = TimeCalc.MIN_LONG;
            String hours = TimeCalc.HOUR_LONG;
            String days = TimeCalc.DAY_LONG;

            if (formatType == UnitSize.MEDIUM) {
                days = TimeCalc.DAY_MEDIUM;
                hours = TimeCalc.HOUR_MEDIUM;
                mins = TimeCalc.MIN_MEDIUM;
            } else if (formatType != UnitSize.LONG) {
                days = TimeCalc.DAY_SHORT;
                hours = TimeCalc.HOUR_SHORT;
                mins = TimeCalc.MIN_SHORT;
            }

            // Integer division truncates toward zero, so 59.9 minutes counts as 59 minutes, and
            // 119 minutes shows as "1 hour ago".
            long elapsedMins = (System.currentTimeMillis() - date.getTime()) / DateUtils.TimeConstants.MIN_MILLIS;

            // Both future dates and dates less than one minute old give 0 or less, so null is
            // returned rather than a "0 minutes ago" string.
            if (elapsedMins <= 0) {
                return null;
            } else if (elapsedMins < DateUtils.TimeConstants.HOUR_MINS) { // less than one hour
                return TimeCalc.formatTimeAgo(elapsedMins, mins, formatType);
            } else if (elapsedMins < DateUtils.TimeConstants.DAY_MINS) { // less than one day
                // For example, 150 minutes / 60 = 2, which shows as "2 hours ago".
                return TimeCalc.formatTimeAgo(elapsedMins / DateUtils.TimeConstants.HOUR_MINS, hours, formatType);
            } else {                                   // one day or more
                // For example, 3000 minutes / 1440 = 2, which shows as "2 days ago".
                return TimeCalc.formatTimeAgo(elapsedMins / DateUtils.TimeConstants.DAY_MINS, days, formatType);
            }
        }

        /**
         * Returns time amount as a string with unit day, hour or minute and plural if not 1 (ie 2 days ago) in format LONG,MEDIUM or SHORT.
         */
        private static String formatTimeAgo(long num, String unit, UnitSize formatType) {
            StringBuilder sb = new StringBuilder();
            if (formatType == UnitSize.SHORT) {
                // The short form has no space and no plural, for example "5m ago".
                sb.append(num).append(unit);
            } else {
                // The plural "s" is added whenever num is not 1, for example "1 minute ago" but "5
                // minutes ago". DAY_MEDIUM and DAY_LONG are both "day", so those two sizes read
                // the same for days.
                sb.append(num).append(" ").append(unit).append((num == 1 ? "" : "s"));
            }
            sb.append(" ").append("ago");
            return sb.toString();
        }

        /**
         * Finds the number of days between today and the provided date (based on current local timezone)
         */
        public static long getDaysSince(Date date) {
            //Set the various dates to local timezone and midnight morning time.

            Date thisDate = CreateDate.getMidnightMorningLocalTimeZone();
            // Both values are local midnights divided by 86,400,000 with truncation, so their
            // difference counts whole days. A result of 3 means the date's day is three days
            // before today, and a negative result means it is in the future.
            long todayDays = (thisDate.getTime() / DateUtils.TimeConstants.DAY_MILLIS);

            // A copy is moved to local midnight, so the caller's Date keeps its time of day.
            Date alterDate = new Date(date.getTime());
            AlterDate.setMidnightMorningLocalTimeZone(alterDate);
            long theOtherDays = (alterDate.getTime() / DateUtils.TimeConstants.DAY_MILLIS);
            long diff = todayDays - theOtherDays;

            return diff;
        }

        /**
         * Finds the number of days between today and the provided date (based on current local timezone)
         */
        public static long getDaysUntil(Date date) {
            //Set the various dates to local timezone and midnight morning time.

            Date thisDate = CreateDate.getMidnightMorningLocalTimeZone();
            long todayDays = (thisDate.getTime() / DateUtils.TimeConstants.DAY_MILLIS);

            // A copy is moved to local midnight, so the caller's Date keeps its time of day.
            Date alterDate = new Date(date.getTime());
            AlterDate.setMidnightMorningLocalTimeZone(alterDate);
            long theOtherDays = (alterDate.getTime() / DateUtils.TimeConstants.DAY_MILLIS);
            // The sign is the reverse of getDaysSince: a positive value means the date lies ahead
            // of today.
            long diff = theOtherDays - todayDays;

            return diff;
        }
    }

    /**
     * Utility class fetching a date from a string.
     */
    public static class StringToDate {
        /**
         * Returns the parsed string date to an Date objects of the ISO 8601 format. This defaults out to the UTC
         * timezone, so this is a convenience method provided in case needed.
         *
         * @param date
         *         Date string to be parsed.
         *
         * @return the parsed date
         */
        public static Date parseIso8601TimeZoneFromDateStr(String date) {
            // Blank or whitespace-only input returns null before parsing, and any string that
            // fails to parse also gives null.
            if (date == null || date.trim().length() == 0) {
                return null;
            }

            try {
                // literal Z format with milliseconds (e.g. 2012-01-01T11:11:11.164Z)
                return DateUtils.DateFormatters.TIMESTAMP_DECODE_MILLIS_LITERAL_Z.get().parse(date);
            } catch (ParseException e) {
                return null;
            }
        }

        /**
         * Parses the local timezone date string without timezone to a local timezone Date object.
         *
         * @param date
         *         Date string to be parsed.
         *
         * @return local timezone date
         */
        @Deprecated
        public static Date parseLocalTimeZoneMissingTimeZoneDateStr(String date) {
            if (date == null || date.trim().length() == 0) {
                return null;
            }

            try {
                return DateUtils.DateFormatters.TIMESTAMP_DECODE_LOCAL_MISSING_TIMEZONE.get().parse(date);
            } catch (ParseException e) {
                return null;
            }
        }

        /**
         * Returns the parsed string date to an Date object. This method goes through multiple possible ISO 8601
         * formats (in UTC when no timezone is given) to find the correct one. If no format was recognized, it
         * returns null.
         *
         * @param date
         *         Date string to be parsed.
         *
         * @return UTC timezone date
         */
        public static Date parseUtcTimeZoneDateStr(String date) {
            // Blank or whitespace-only input returns null without trying any pattern.
            if (date == null || date.trim().length() == 0) {
                return null;
            }

            Date dateObj = null;

            try {
                // raw format (e.g. 2012-01-01T00:00:00-0700)
                dateObj = DateUtils.DateFormatters.TIMESTAMP_DECODE.get().parse(date);
            } catch (ParseException e1) {
                // Order matters. The plain-seconds patterns stop at the '.' of a millisecond
                // string, so "11:11:11.164Z" falls through to the millisecond patterns below,
                // while offset forms are tried before literal-Z forms.
                try {
                    // literal Z format (e.g. 2012-01-01T11:11:11Z)
                    dateObj = DateUtils.DateFormatters.TIMESTAMP_DECODE_LITERAL_Z.get().parse(date);

                } catch (ParseException e2) {
                    try {
                        // raw format with milliseconds (e.g. 2012-01-01T11:11:11.164-0700)
                        dateObj = DateUtils.DateFormatters.TIMESTAMP_DECODE_MILLIS.get().parse(date);
                    } catch (ParseException e3) {
                        try {
                            // literal Z format with milliseconds (e.g. 2012-01-01T11:11:11.164Z)
                            dateObj = DateUtils.DateFormatters.TIMESTAMP_DECODE_MILLIS_LITERAL_Z.get().parse(date);
                        } catch (ParseException e4) {
                            // This attempt must stay last: parse() reads only a leading match and
                            // ignores the rest, so tried earlier it would accept
                            // "2012-01-01T11:11:11-0700" and silently drop the offset, reading the
                            // time as UTC.
                            try {
                                // missing timezone, read as UTC (e.g. 2012-01-01T11:11:11)
                                dateObj = DateUtils.DateFormatters.TIMESTAMP_DECODE_UTC_MISSING_TIMEZONE.get().parse(date);
                            } catch (ParseException e5) {
                                // no known format matched, result stays null
                            }
                        }
                    }
                }
            }

            return dateObj;
        }

        /**
         * Parses the short string date to an Date objects of the provided format. Expecting the form of Year then
         * Month then Date <p/>
         * use yyyy-MM-dd as format
         *
         * @param date
         *         Date string to be parsed.
         *
         * @return the parsed date
         */
        public static Date parseYearMonthDayOnlyDateStr(String date) {
            try {
                // There is no blank check here, so empty text fails to parse and gives null.
                return DateUtils.DateFormatters.DATE_FORMAT_LOCAL_TIMEZONE_YEAR_MONTH_DAY_DASHES.get().parse(date);
            } catch (ParseException e1) {
                return null;
            }
        }

        /**
         * Returns the timezone offset String for the current time and date as hours without a leading plus,
         * e.g. -7 or 5.30 (based on UTC timezone)
         */
        public static String getEdwTimezone() {
            String result = DateUtils.DateFormatters.TIMESTAMP_FORMAT_UTC_TIMZEONE_ONLY.get().format(new Date(System.currentTimeMillis()));
            if (result != null && result.length() == 5) {
                // The offset is reshaped from "shhmm" to hours. "-0700" becomes "-07.00", then
                // "-7.00", then "-7". "+0530" becomes "+05.30", then "+5.30", then "5.30". Only a
                // 5-character result is reshaped; anything else is returned as formatted.
                result = result.substring(0, 3) + "." + result.substring(3, 5);
                String hours = result.substring(1, 3);
                int intHours = Integer.parseInt(hours);
                if (intHours < 10) {
                    // This drops the leading zero of the hours: the sign, the single-digit hour,
                    // then "." and the minutes taken from index 3 to 6 of the dotted string.
                    result = result.substring(0, 1) + intHours + result.substring(3, 6);
                }
                // Whole hours lose their minutes, so "+5.00" becomes "+5".
                result = result.replace(".00", "");
                if (result.startsWith("+")) {
                    result = result.substring(1);
                }
            }
            return result;
        }

    }

    /**
     * Utility class to create a Date
     */
    public static class CreateDate {
        /**
         * Returns today's date at midnight morning in the local time zone.
         */
        public static Date getMidnightMorningLocalTimeZone() {
            Date date = CreateDate.getNow();                   // use current date
            AlterDate.setMidnightMorningLocalTimeZone(date);  // set to midnight morning of it's own date
            return date;
        }

        /**
         * Returns current date or time as a java util date object. Initialized to system time on current local time zone.
         */
        public static Date getNow() {
            return new Date();                                // use current date
        }

        // returns a random hour between 0 and maxHour inclusive
        private static int getRandomHourOfDay(int maxHour) {
            // The result ranges from 0 to maxHour inclusive, because the int cast truncates a
            // value below maxHour + 1.
            return (int) (Math.random() * (maxHour + 1));
        }

        /**
         * Returns a random time between midnight morning of today and now based on current local timezone.
         */
        public static Date getRandomMidnightToNowLocalTimezone() {
            Date midday = CreateDate.getMidnightMorningLocalTimeZone(); // use current local timezone and midnight of it's own date

            Date later = CreateDate.getNow();  // current date and time

            // find difference and offset random
            long diff = later.getTime() - midday.getTime();
            Date result = new Date();
            // Math.random() * (diff + 1) gives an offset from 0 to diff inclusive, so the result
            // can equal now. diff is at most one day (86,400,000 ms), which fits in an int.
            result.setTime(midday.getTime() + (int) (Math.random() * (diff + 1)));
            return result;
        }

        /**
         * Returns date with current time zone and number of days set to previous to current date.
         */
        public static Date getXDaysAgo(int daysAgo) {
            // daysAgo is widened to long before multiplying, so for example 2 days gives
            // 172,800,000 ms without int overflow. The time is then reset to local midnight.
            long millis = System.currentTimeMillis() - (daysAgo * DateUtils.TimeConstants.DAY_MILLIS);
            Date aDate = new Date(millis);
            AlterDate.setMidnightMorningLocalTimeZone(aDate);
            return aDate;
        }

        /**
         * Returns the UTC time zone.
         */
        public static TimeZone getUtcTimeZone() {
            return TimeZone.getTimeZone("UTC");   // always use UTC timezone
        }

        /**
         * Returns date with current time zone and number of mins set to previos to current date.
         */
        public static Date getXMinutesAgo(int minutesAgo) {
            // For example, 30 minutes gives 30 * 60,000 = 1,800,000 ms before now.
            long millis = System.currentTimeMillis() - (minutesAgo * DateUtils.TimeConstants.MIN_MILLIS);
            return new Date(millis);
        }
    }

    /**
     * Utility to class to alter a date.
     */
    public static class AlterDate {
        /**
         * Sets the hour value of the provided date to a specified hour.
         */
        public static void setHourLocalTimeZone(Date date, int hour) {
            Calendar mCal = Calendar.getInstance(); // local timezone
            mCal.setTime(date);
            // The fields are applied in the device zone, so the stored instant is the local hour,
            // not the UTC hour. The Date passed in is changed in place.
            mCal.set(Calendar.HOUR_OF_DAY, hour);
            mCal.set(Calendar.MINUTE, 0);
            mCal.set(Calendar.SECOND, 0);
            mCal.set(Calendar.MILLISECOND, 0);
            date.setTime(mCal.getTimeInMillis());
        }

        /**
         * Sets the hours, minutes, seconds, and milli-seconds to morning (time 00:00:00:000)
         */
        public static void setMidnightMorningLocalTimeZone(Date date) {
            setHourLocalTimeZone(date, 0);
        }

        /**
         * Returns a new date at a random time within the day of the provided date (from its midnight morning up to
         * the following midnight), based on local timezone.
         */
        public static Date setRandomTimeOfDayLocalTimezone(Date date) {

            Date thisDate = new Date(date.getTime());
            AlterDate.setMidnightMorningLocalTimeZone(thisDate);
            Date nextDate = new Date();
            // Exactly 24 hours is added, not one calendar day, so diff is always 86,400,000.
            nextDate.setTime(thisDate.getTime() + DateUtils.TimeConstants.DAY_MILLIS);
            long diff = nextDate.getTime() - thisDate.getTime();   // millis available in day

            Date result = new Date();
            // The offset ranges from 0 to 86,400,000 ms inclusive, so the result can land exactly
            // on the following midnight.
            result.setTime(thisDate.getTime() + (int) (Math.random() * (diff + 1)));
            return result;
        }

        public static void setTimeZone(Calendar cal, TimeZone tz) {
            // no-op
        }
    }


    /**
     * Utility class to check if a date is an Empty date.
     */
    public static class EmptyDate {
        /**
         * Returns a new Date object set to the Epoch time (Jan 1 1970).
         */
        public static Date getEmptyDate() {
            // A new instance is created on each call, so callers may alter it freely.
            return new Date(0);
        }

        /**
         * Returns true if a date is null (not set) or EPOCH time.
         */
        public static boolean isEmptyDate(Date candidate) {
            // An epoch value of 0 is treated as unset, so a real 1970-01-01T00:00:00Z instant
            // formats as "" in every DateToString method.
            return candidate == null || candidate.getTime() == 0;
        }
    }

    /**
     * Per-thread date formatters, since date formatters are not thread-safe
     */
    private static class DateFormatters {

        /**
         * Format: 2014-09-07T17:30:38+0000
         */
        private static final ThreadLocal<DateFormat> TIMESTAMP_DECODE = new ThreadLocal<DateFormat>() {
            @Override
            protected DateFormat initialValue() {
                // Each ThreadLocal builds one formatter per thread on first use. This avoids
                // sharing a SimpleDateFormat across threads.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US); // example: 2012-01-01T11:11:11-0700
                format.setTimeZone(CreateDate.getUtcTimeZone()); // always use UTC timezone
                return format;
            }
        };

        /**
         * Format: 2014-09-07T17:30:38Z
         */
        private static final ThreadLocal<DateFormat> TIMESTAMP_DECODE_LITERAL_Z = new ThreadLocal<DateFormat>() {
            @Override
            protected DateFormat initialValue() {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US); // example: 2012-01-01T11:11:11Z
                format.setTimeZone(CreateDate.getUtcTimeZone()); // always use UTC timezone
                return format;
            }
        };

        /**
         * Format: 2014-09-07T17:30:38.123+0000
         */
        private static final ThreadLocal<DateFormat> TIMESTAMP_DECODE_MILLIS = new ThreadLocal<DateFormat>() {
            @Override
            protected DateFormat initialValue() {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US); // example: 2012-01-01T11:11:11.164-0700
                format.setTimeZone(CreateDate.getUtcTimeZone()); // always use UTC timezone
                return format;
            }
        };

        /**
         * Format: 2014-09-07T17:30:38.123Z
         */
        private static final ThreadLocal<DateFormat> TIMESTAMP_DECODE_MILLIS_LITERAL_Z = new ThreadLocal<DateFormat>() {
            @Override
            protected DateFormat initialValue() {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US); // example: 2012-01-01T11:11:11.164Z
                format.setTimeZone(CreateDate.getUtcTimeZone()); // always use UTC timezone
                return format;
            }
        };

        /**
         * Date object from String of form- yyyy-MM-dd'T'HH:mm:ss in UTC Time Zone
         */
        private static final ThreadLocal<DateFormat> TIMESTAMP_DECODE_UTC_MISSING_TIMEZONE = new ThreadLocal<DateFormat>() {
            @Override
            protected DateFormat initialValue() {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US); // example: 2012-01-01T11:11:11
                format.setTimeZone(CreateDate.getUtcTimeZone()); // always use UTC timezone
                return format;
            }
        };

        /**
         * Date object from String in user's device time zone
         */
        private static final ThreadLocal<DateFormat> TIMESTAMP_DECODE_LOCAL_MISSING_TIMEZONE = new ThreadLocal<DateFormat>() {
            @Override
            protected DateFormat initialValue() {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US); // example: 2012-01-01T11:11:11
                // The zone is captured when this thread first uses the formatter. A later change
                // to the default zone does not reach an already-created formatter.
                format.setTimeZone(TimeZone.getDefault()); // always use device timezone
                return format;
            }
        };

        /**
         * Format: 2014-09-07T17:30:38Z
         */
        private static final ThreadLocal<DateFormat> TIMESTAMP_FORMAT_ISO8601_UTC_TIMEZONE = new ThreadLocal<DateFormat>() {
            @Override
            protected DateFormat initialValue() {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
                format.setTimeZone(CreateDate.getUtcTimeZone());  // always use UTC timezone
                return format;
            }
        };
        /**
         * Format: 2014-09-07T00:00:00Z
         */
        private static final ThreadLocal<DateFormat> TIMESTAMP_FORMAT_ISO8601_UTC_TIMEZONE_MIDNIGHT = new ThreadLocal<DateFormat>() {
            @Override
            protected DateFormat initialValue() {
                // The time is a literal in the pattern, so the text always ends in "T00:00:00Z" after
                // the UTC date part.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'00:00:00'Z'", Locale.US);  // time part is always midnight
                format.setTimeZone(CreateDate.getUtcTimeZone());  // always use UTC timezone
                return format;
            }
        };
        /**
         * Format: 20140917201318
         */
        private static final ThreadLocal<DateFormat> TIMESTAMP_FORMAT_UTC_TIMEZONE_SHORT = new ThreadLocal<DateFormat>() {
            @Override
            protected DateFormat initialValue() {
                SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
                format.setTimeZone(CreateDate.getUtcTimeZone());
                return format;
            }
        };
        /**
         * Format: -0700
         */
        private static final ThreadLocal<DateFormat> TIMESTAMP_FORMAT_UTC_TIMZEONE_ONLY = new ThreadLocal<DateFormat>() {
            @Override
            protected DateFormat initialValue() {
                // In the device time zone, this formats its offset from UTC at the current instant.
                SimpleDateFormat format = new SimpleDateFormat("Z", Locale.US);  // force to return only TZ
                format.setTimeZone(TimeZone.getDefault()); // use the local timezone
                return format;
            }
        };
        /**
         * Format: Apr 24, 2014
         */
        private static final ThreadLocal<DateFormat> DATE_FORMAT_LOCAL_TIMEZONE_MONTH_DAY_YEAR_VERBOSE = new ThreadLocal<DateFormat>() {
            @Override
            protected DateFormat initialValue() {
                return new SimpleDateFormat("MMM d, yyyy", Locale.US);
            }
        };
        /**
         * Format: 04/24/2014
         */
        private static final ThreadLocal<DateFormat> DATE_FORMAT_LOCAL_TIMEZONE_MONTH_DAY_YEAR_SLASHES = new ThreadLocal<DateFormat>() {
            @Override
            protected DateFormat initialValue() {
                return new SimpleDateFormat("MM/dd/yyyy", Locale.US);
            }
        };
        /**
         * Format: 04/24/14
         */
        private static final ThreadLocal<DateFormat> DATE_FORMAT_LOCAL_TIMEZONE_MONTH_DAY_SHORT_YEAR_SLASHES = new ThreadLocal<DateFormat>() {
            @Override
            protected DateFormat initialValue() {
                return new SimpleDateFormat("MM/dd/yy", Locale.US);
            }
        };
        /**
         * Format: 2014-04-24
         */
        private static final ThreadLocal<DateFormat> DATE_FORMAT_LOCAL_TIMEZONE_YEAR_MONTH_DAY_DASHES = new ThreadLocal<DateFormat>() {
            @Override
            protected DateFormat initialValue() {
                return new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            }
        };
        /**
         * Format: Apr 24
         */
        private static final ThreadLocal<DateFormat> DATE_FORMAT_LOCAL_TIMEZONE_MONTH_DAY_ABBREVIATED = new ThreadLocal<DateFormat>() {
            @Override
            protected DateFormat initialValue() {
                return new SimpleDateFormat("MMM d", Locale.US);
            }
        };
        /**
         * Format: Apr 1st
         */
        private static final ThreadLocal<DateFormat> DATE_FORMAT_LOCAL_TIMEZONE_MONTH_DAY_ABBREVIATED_ST = new ThreadLocal<DateFormat>() {
            @Override
            protected DateFormat initialValue() {
                return new SimpleDateFormat("MMM d'st'", Locale.US);
            }
        };
        /**
         * Format: Apr 2nd
         */
        private static final ThreadLocal<DateFormat> DATE_FORMAT_LOCAL_TIMEZONE_MONTH_DAY_ABBREVIATED_ND = new ThreadLocal<DateFormat>() {
            @Override
            protected DateFormat initialValue() {
                return new SimpleDateFormat("MMM d'nd'", Locale.US);
            }
        };
        /**
         * Format: Apr 3rd
         */
        private static final ThreadLocal<DateFormat> DATE_FORMAT_LOCAL_TIMEZONE_MONTH_DAY_ABBREVIATED_RD = new ThreadLocal<DateFormat>() {
            @Override
            protected DateFormat initialValue() {
                return new SimpleDateFormat("MMM d'rd'", Locale.US);
            }
        };
        /**
         * Format: Apr 24th
         */
        private static final ThreadLocal<DateFormat> DATE_FORMAT_LOCAL_TIMEZONE_MONTH_DAY_ABBREVIATED_TH = new ThreadLocal<DateFormat>() {
            @Override
            protected DateFormat initialValue() {
                return new SimpleDateFormat("MMM d'th'", Locale.US);
            }
        };
        /**
         * Format: 04/24
         */
        private static final ThreadLocal<DateFormat> DATE_FORMAT_LOCAL_TIMEZONE_MONTH_DAY_SLASH = new ThreadLocal<DateFormat>() {
            @Override
            protected DateFormat initialValue() {
                return new SimpleDateFormat("MM/dd", Locale.US);
            }
        };
        /**
         * Format: 24
         */
        private static final ThreadLocal<DateFormat> DATE_FORMAT_LOCAL_TIMEZONE_DAY_NUMER = new ThreadLocal<DateFormat>() {
            @Override
            protected DateFormat initialValue() {
                return new SimpleDateFormat("d", Locale.US);
            }
        };
        /**
         * Format: Mon, Wed, Fri
         */
        private static final ThreadLocal<DateFormat> DATE_FORMAT_LOCAL_TIMEZONE_DAYNAME = new ThreadLocal<DateFormat>() {
            @Override
            protected DateFormat initialValue() {
                return new SimpleDateFormat("EEE", Locale.US);
            }
        };
        /**
         * Format: April, May, June
         */
        private static final ThreadLocal<DateFormat> DATE_FORMAT_LOCAL_TIMEZONE_MONTH_NAME_FULL = new ThreadLocal<DateFormat>() {
            @Override
            protected DateFormat initialValue() {
                return new SimpleDateFormat("MMMM", Locale.US);
            }
        };
        /**
         * Format: 7:27 PM, Format: 8:05 AM
         */
        private static final ThreadLocal<DateFormat> TIME_FORMAT_LOCAL_TIMEZONE_12_HOURS = new ThreadLocal<DateFormat>() {
            @Override
            protected DateFormat initialValue() {
                return new SimpleDateFormat("h:mm a", Locale.US);
            }
        };
        /**
         * Format: 7:27PM, Format: 8:05AM
         */
        private static final ThreadLocal<DateFormat> TIME_FORMAT_LOCAL_TIMEZONE_12_HOURS_NO_SPACE = new ThreadLocal<DateFormat>() {
            @Override
            protected DateFormat initialValue() {
                return new SimpleDateFormat("h:mma", Locale.US);
            }
        };
        /**
         * Format: 19:30, Format: 08:05
         */
        private static final ThreadLocal<DateFormat> TIME_FORMAT_LOCAL_TIMEZONE_24_HOURS = new ThreadLocal<DateFormat>() {
            @Override
            protected DateFormat initialValue() {
                return new SimpleDateFormat("HH:mm", Locale.US);
            }
        };

        /**
         * Format: 5/10
         */
        private static final ThreadLocal<DateFormat> DATE_FORMAT_LOCAL_TIMEZONE_MONTH_DAY_SLASH_NO_LEADING_ZEROS = new ThreadLocal<DateFormat>() {
            @Override
            protected DateFormat initialValue() {
                return new SimpleDateFormat("M/d", Locale.US);
            }
        };

    }

}
