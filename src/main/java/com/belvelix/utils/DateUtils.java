package com.belvelix.utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/** Utility class for transforming dates and date-based text. */
public class DateUtils {

  /** Mutators for existing dates. */
  public static class AlterDate {

    /**
     * Set the hour of a date to the specified hour, while clearing out the min, sec and ms. Change
     * will apply to local timezone.
     *
     * @param date
     */
    public static void setHourLocalTimeZone(Date date, int hour) {
      // Calendar.getInstance() uses the JVM default zone and locale, so the hour is applied in
      // local wall-clock time.
      Calendar calendar = Calendar.getInstance();
      calendar.setTime(date);
      calendar.set(Calendar.HOUR_OF_DAY, hour);
      calendar.set(Calendar.MINUTE, 0);
      calendar.set(Calendar.SECOND, 0);
      calendar.set(Calendar.MILLISECOND, 0);
      // Writes back into the caller's Date object. The argument is changed in place and nothing is
      // returned.
      date.setTime(calendar.getTimeInMillis());
    }

    /**
     * Set the hour, min, sec, ms of a date to be zero (midnight morning) Change will apply to local
     * timezone.
     *
     * @param date
     */
    public static void setMidnightMorningLocalTimeZone(Date date) {
      // Hour 0 with minutes, seconds and milliseconds cleared gives local midnight at the start of
      // the same day.
      setHourLocalTimeZone(date, 0);
    }

    public static Date setRandomTimeOfDayLocalTimezone(Date date) {
      // Copy the input so the caller's Date is left untouched; only the copy is moved to midnight.
      Date dateA = new Date(date.getTime());
      DateUtils.AlterDate.setMidnightMorningLocalTimeZone(dateA);
      Date dateB = new Date();
      // dateB is exactly DAY_MILLIS (86,400,000 ms) after local midnight, whatever length the
      // local calendar day has.
      dateB.setTime(dateA.getTime() + TimeConstants.DAY_MILLIS);
      long range = dateB.getTime() - dateA.getTime();
      Date dateC = new Date();
      // Math.random() is in [0, 1), so the offset runs from 0 to range inclusive. For example, 0.5
      // with a range of 86,400,000 gives midnight plus 43,200,000 ms, which is noon on a 24-hour
      // day.
      dateC.setTime(dateA.getTime() + ((int) (Math.random() * (range + 1))));
      return dateC;
    }

    /**
     * Does nothing; the calendar is left unchanged.
     *
     * @param calendar
     * @param timezone
     */
    public static void setTimeZone(Calendar calendar, TimeZone timezone) {
    }
  }

  /** Instantiators for dates. */
  public static class CreateDate {

    /** Gets Date object representing the current timestamp. */
    public static Date getNow() {
      return new Date();
    }

    /**
     * Gets a date representing the last midnight timestamp in the local timezone.
     *
     * @return
     */
    public static Date getMidnightMorningLocalTimeZone() {
      // A fresh Date is used, so the in-place change affects no shared object.
      Date date = getNow();
      AlterDate.setMidnightMorningLocalTimeZone(date);
      return date;
    }

    /**
     * Gets a random hour of day, 0 to & including specified hourOfDayMax
     *
     * @param hourOfDayMax number between 0 and 23 inclusive that represents the last hour of day
     *     that should be returned. Example: If 12 is passed in, this will return a number between
     *     0 and 12 inclusive.
     * @return
     */
    private static int getRandomHourOfDay(int hourOfDayMax) {
      // Math.random() is below 1, so the result runs from 0 to hourOfDayMax inclusive. For
      // example, 12 yields 0 to 12.
      return (int) (Math.random() * (hourOfDayMax + 1));
    }

    /**
     * Gets a date somewhere between today's midnight (00:00:00.000) and now in the local timezone.
     *
     * @return
     */
    public static Date getRandomMidnightToNowLocalTimezone() {
      Date dateA = getMidnightMorningLocalTimeZone();
      Date dateB = getNow();
      long range = dateB.getTime() - dateA.getTime();
      Date dateC = new Date();
      // The offset falls between 0 and the milliseconds elapsed since local midnight. If this runs
      // right at midnight, the range is 0 and the result is midnight itself.
      dateC.setTime(dateA.getTime() + ((int) (Math.random() * (range + 1))));
      return dateC;
    }

    /** Gets the UTC time zone instance. */
    public static TimeZone getUtcTimeZone() {
      return TimeZone.getTimeZone("UTC");
    }

    /**
     * Gets midnight morning (local timezone) of the day the given number of days in the past.
     *
     * @param xDays How many days in the past (e.g. 7 = 7 days ago)
     * @return
     */
    public static Date getXDaysAgo(int xDays) {
      // DAY_HOURS is a long, so the product is computed in long. For example, 7 days gives
      // 604,800,000 ms, which is then truncated to that day's local midnight.
      Date date =
          new Date(System.currentTimeMillis() - (xDays * TimeConstants.DAY_HOURS * 60 * 60 * 1000));
      AlterDate.setMidnightMorningLocalTimeZone(date);
      return date;
    }

    /**
     * Gets the timestamp the given number of minutes before now.
     *
     * @param xMinutes
     * @return
     */
    public static Date getXMinutesAgo(int xMinutes) {
      // For example, 5 minutes gives 300,000 ms before now. The time is not truncated.
      return new Date(System.currentTimeMillis() - (xMinutes * 60 * 1000));
    }
  }

  /** Converters from "string" to "date" object types. */
  public static class StringToDate {

    /**
     * Return the EDW timezone
     *
     * @return
     */
    public static String getEdwTimezone() {

      // The "Z" pattern in the device zone gives the offset as sign plus four digits, e.g. "-0500".
      // Anything not five characters long is returned as is.
      String tz = DateFormatters.TIMESTAMP_FORMAT_UTC_TIMZEONE_ONLY.get().format(new Date(System.currentTimeMillis()));

      if ((tz != null) && (tz.length() == 5)) {
        // Worked example: "-0500" becomes "-05.00". Hour 5 is below 10, so the leading zero goes,
        // giving "-5.00". Dropping ".00" leaves "-5". "+0000" ends as "0" once the plus sign is
        // stripped.
        String ret = tz.substring(0, 3) + "." + tz.substring(3, 5);

        // If hour of timezone == 05 or 07 ... remove leading 0
        int hour = Integer.parseInt(ret.substring(1, 3));
        if (hour < 10) {
          // Rebuilds as sign, unpadded hour, then ".mm". For "-05.30" this gives "-5.30".
          ret = ret.substring(0, 1) + hour + ret.substring(3, 6);
        }

        // Remove ".00"
        ret = ret.replace(".00", "");

        // Remove leading + sign
        if (ret.startsWith("+")) {
          ret = ret.substring(1);
        }

        return ret;
      } else {
        return tz;
      }
    }

    /**
     * Parse a string formatted as ISO8601 UTC time zone, into a date object. Example: 2014-02-11T14:20:40Z Is UTC
     * (GMT) format
     *
     * @param (String) ISO8601 YYYY-MM-DDTHH:MM:SS'Z'
     * @return
     */
    public static Date parseIso8601TimeZoneFromDateStr(String date) {

      // Return null if not valid date string
      if (date == null || date.trim().length() == 0) {
        return null;
      }
      try {
        // Only the literal-Z form is accepted here. A numeric offset or fractional seconds fail to
        // match and yield null.
        return DateFormatters.TIMESTAMP_DECODE_LITERAL_Z.get().parse(date);
      } catch (ParseException e) {
      }

      // Return null as none of the above matched
      return null;
    }

    @Deprecated
    public static Date parseLocalTimeZoneMissingTimeZoneDateStr(String date) {

      // Return null if not valid date string
      if (date == null || date.trim().length() == 0) {
        return null;
      }
      try {
        // The text is read in the JVM default zone that was in effect when this thread first used
        // the formatter.
        return DateFormatters.TIMESTAMP_DECODE_LOCAL_MISSING_TIMEZONE.get().parse(date);
      } catch (ParseException e) {
      }

      // Return null as none of the above matched
      return null;
    }

    /**
     * Parses a date string in one of the supported timestamp formats, reading it as UTC when it carries no zone.
     *
     * @param date
     * @return null if the string is empty or matches none of the formats
     */
    public static Date parseUtcTimeZoneDateStr(String date) {

      // Return null if not valid date string
      if (date == null || date.trim().length() == 0) {
        return null;
      }
      try {
        // Order matters. DateFormat.parse(String) only needs a matching prefix and ignores
        // trailing text. The zone-less UTC pattern would match the start of every other form and
        // drop its offset or "Z", so it must stay last. The forms with an offset or literal Z come
        // before it, and each seconds-only form comes before its millisecond variant.
        return DateFormatters.TIMESTAMP_DECODE.get().parse(date);
      } catch (ParseException e) {
        try {
          return DateFormatters.TIMESTAMP_DECODE_LITERAL_Z.get().parse(date);
        } catch (ParseException e2) {
          try {
            return DateFormatters.TIMESTAMP_DECODE_MILLIS.get().parse(date);
          } catch (ParseException e3) {
            try {
              return DateFormatters.TIMESTAMP_DECODE_MILLIS_LITERAL_Z.get().parse(date);
            } catch (ParseException e4) {
              try {
                // Reached only when no zone or suffix pattern matched. The wall-clock text is read
                // as UTC.
                return DateFormatters.TIMESTAMP_DECODE_UTC_MISSING_TIMEZONE.get().parse(date);
              } catch (ParseException e5) {
              }
            }
          }
        }
      }

      // Return null as none of the above matched
      return null;
    }
  }

  /** Converters from "date" to "string" object types */
  public static class DateToString {

    /**
     * Returns a date string representation in the format of yyyy-MM-dd'T'HH:mm:ss'Z' (ISO8601) in UTC (GMT) timezone.
     *
     * @param date
     * @return
     */
    public static String getIso8601UtcTimezoneDateStr(Date date) {
      // Format dates as ISO8601
      if (!EmptyDate.isEmptyDate(date)) {
        // Empty dates (null or epoch 0) give "" rather than "1970-01-01T00:00:00Z".
        return DateFormatters.TIMESTAMP_FORMAT_ISO8601_UTC_TIMEZONE.get().format(date);
      }
      return "";
    }

    /**
     * Returns a date string representation in the format of yyyyMMddHHmmss in UTC (GMT) timezone.
     *
     * @param date
     * @return
     */
    public static String getUtcTimezoneShortDateStr(Date date) {
      // Format dates as yyyyMMddHHmmss
      if (!EmptyDate.isEmptyDate(date)) {
        return DateFormatters.TIMESTAMP_FORMAT_UTC_TIMEZONE_SHORT.get().format(date);
      }
      return "";
    }

    /**
     * Return string with abbreviated month and day of month followed by appropriate suffix (st, nd, rd, th) with no
     * leading zeros in given time zone Example: "Oct 1st"
     *
     * @param date (Date)
     * @param timeZone
     * @return
     */
    public static String getMonthWithDaySuffix(Date date, TimeZone timeZone) {
      if (!EmptyDate.isEmptyDate(date)) {
        // The day number is taken from the same zone used for the final format, so the suffix
        // matches the printed day. For example, 22 % 10 = 2 picks "nd", giving "Oct 22nd".
        int day = Integer.valueOf(getCustomTimeZoneDayNumberStr(date, timeZone));
        DateFormat format;
        switch (day % 10) {
          case 1:
            format = DateFormatters.DATE_FORMAT_LOCAL_TIMEZONE_MONTH_DAY_ABBREVIATED_ST.get();
            break;
          case 2:
            format = DateFormatters.DATE_FORMAT_LOCAL_TIMEZONE_MONTH_DAY_ABBREVIATED_ND.get();
            break;
          case 3:
            format = DateFormatters.DATE_FORMAT_LOCAL_TIMEZONE_MONTH_DAY_ABBREVIATED_RD.get();
            break;
          default:
            format = DateFormatters.DATE_FORMAT_LOCAL_TIMEZONE_MONTH_DAY_ABBREVIATED_TH.get();
            break;
        }
        // Handle TH for days 11, 12, 13
        if (day >= 11 && day <= 13) {
          format = DateFormatters.DATE_FORMAT_LOCAL_TIMEZONE_MONTH_DAY_ABBREVIATED_TH.get();
        }
        // Formatters are per-thread instances. The zone set here stays on this thread's instance
        // after the call returns.
        format.setTimeZone(timeZone);
        return format.format(date);
      }
      return "";
    }

    /**
     * Return day (1 to 31) in given timezone with no leading zeros
     *
     * @param date
     * @param timeZone
     * @return
     */
    public static String getCustomTimeZoneDayNumberStr(Date date, TimeZone timeZone) {
      if (!EmptyDate.isEmptyDate(date)) {
        DateFormat format = DateFormatters.DATE_FORMAT_LOCAL_TIMEZONE_DAY_NUMER.get();
        // This instance is also used by getLocalTimeZoneDayNumberStr. A zone set here stays with
        // it on this thread for later calls that do not set one.
        format.setTimeZone(timeZone);
        return format.format(date);
      }
      return "";
    }

    /**
     * Return string with month and day in given timezone Example: "Oct 1"
     *
     * @param date
     * @param timeZone
     * @return
     */
    public static String getCustomTimeZoneMonthDayAbbreviatedStr(Date date, TimeZone timeZone) {
      if (!EmptyDate.isEmptyDate(date)) {
        DateFormat format = DateFormatters.DATE_FORMAT_LOCAL_TIMEZONE_MONTH_DAY_ABBREVIATED.get();
        format.setTimeZone(timeZone);
        return format.format(date);
      }
      return "";
    }

    /**
     * Return the short day of week name in given timezone Example: "Fri"
     *
     * @param date
     * @param timeZone
     * @return
     */
    public static String getCustomTimeZoneDaynameStr(Date date, TimeZone timeZone) {
      if (!EmptyDate.isEmptyDate(date)) {
        DateFormat format = DateFormatters.DATE_FORMAT_LOCAL_TIMEZONE_DAYNAME.get();
        format.setTimeZone(timeZone);
        return format.format(date);
      }
      return "";
    }

    /**
     * Return string with month/day in given timezone Example: "01/29"
     *
     * @param date
     * @param timeZone
     * @return
     */
    public static String getCustomTimeZoneMonthDaySlashStr(Date date, TimeZone timeZone) {
      if (!EmptyDate.isEmptyDate(date)) {
        DateFormat format = DateFormatters.DATE_FORMAT_LOCAL_TIMEZONE_MONTH_DAY_SLASH.get();
        format.setTimeZone(timeZone);
        return format.format(date);
      }
      return "";
    }

    /**
     * Return string with month name in full in given timezone Example: "October"
     *
     * @param date
     * @param timeZone
     * @return
     */
    public static String getCustomTimeZoneMonthNameFullStr(Date date, TimeZone timeZone) {
      if (!EmptyDate.isEmptyDate(date)) {
        DateFormat format = DateFormatters.DATE_FORMAT_LOCAL_TIMEZONE_MONTH_NAME_FULL.get();
        format.setTimeZone(timeZone);
        return format.format(date);
      }
      return "";
    }

    /**
     * Return string with time in desired format (12 or 24 hours) for given timezone Example: "12:00PM"
     *
     * @param date
     * @param is12HourFormat
     * @param timeZone
     * @return
     */
    public static String getCustomTimeZoneTimeStr(Date date, TimeZone timeZone, boolean is12HourFormat) {
      if (!EmptyDate.isEmptyDate(date)) {
        DateFormat format;
        if (is12HourFormat) {
          format = DateFormatters.TIME_FORMAT_LOCAL_TIMEZONE_12_HOURS_NO_SPACE.get();
        } else {
          format = DateFormatters.TIME_FORMAT_LOCAL_TIMEZONE_24_HOURS.get();
        }
        format.setTimeZone(timeZone);
        return format.format(date);
      }
      return "";
    }

    /**
     * Return day (1 to 31) in local timezone with no leading zeros
     *
     * @param date (Date)
     * @return
     */
    public static String getLocalTimeZoneDayNumberStr(Date date) {
      if (!EmptyDate.isEmptyDate(date)) {
        // Resets this thread's instance to the JVM default zone before formatting.
        DateFormat format = DateFormatters.DATE_FORMAT_LOCAL_TIMEZONE_DAY_NUMER.get();
        format.setTimeZone(TimeZone.getDefault());
        return format.format(date);
      }
      return "";
    }

    /**
     * Return string with month and day in local timezone Example: "Oct 1"
     *
     * @param date (Date)
     * @return
     */
    public static String getLocalTimeZoneMonthDayAbbreviatedStr(Date date) {
      if (!EmptyDate.isEmptyDate(date)) {
        DateFormat format = DateFormatters.DATE_FORMAT_LOCAL_TIMEZONE_MONTH_DAY_ABBREVIATED.get();
        format.setTimeZone(TimeZone.getDefault());
        return format.format(date);
      }
      return "";
    }

    /**
     * Return string with month/day in local timezone Example: "01/29"
     *
     * @param date (Date)
     * @return
     */
    public static String getLocalTimeZoneMonthDaySlashStr(Date date) {
      if (!EmptyDate.isEmptyDate(date)) {
        DateFormat format = DateFormatters.DATE_FORMAT_LOCAL_TIMEZONE_MONTH_DAY_SLASH.get();
        format.setTimeZone(TimeZone.getDefault());
        return format.format(date);
      }
      return "";
    }

    /**
     * Return string with month/day/year in local timezone Example: "01/29/2013"
     *
     * @param date (Date)
     * @return
     */
    public static String getLocalTimeZoneMonthDayYearSlashesStr(Date date) {
      if (!EmptyDate.isEmptyDate(date)) {
        return DateFormatters.DATE_FORMAT_LOCAL_TIMEZONE_MONTH_DAY_YEAR_SLASHES.get().format(date);
      }
      return "";
    }

    /**
     * Return string presented as verbose date in local timezone Example: "Jan 29, 2013"
     *
     * @param date (Date)
     * @return
     */
    public static String getLocalTimeZoneMonthDayYearVerboseDateStr(Date date) {
      if (!EmptyDate.isEmptyDate(date)) {
        return DateFormatters.DATE_FORMAT_LOCAL_TIMEZONE_MONTH_DAY_YEAR_VERBOSE.get().format(date);
      }
      return "";
    }

    /**
     * Return string with time in desired format (12 or 24 hours) for local timezone Example: "12:00 PM"
     *
     * @param date (Date)
     * @param is12HourFormat
     * @return
     */
    public static String getLocalTimeZoneTimeStr(Date date, boolean is12HourFormat) {
      if (!EmptyDate.isEmptyDate(date)) {
        if (is12HourFormat) {
          // 12-hour output has a space before AM/PM, e.g. "12:00 PM". The custom-zone variant has
          // no space.
          return DateFormatters.TIME_FORMAT_LOCAL_TIMEZONE_12_HOURS.get().format(date);
        } else {
          DateFormat format = DateFormatters.TIME_FORMAT_LOCAL_TIMEZONE_24_HOURS.get();
          format.setTimeZone(TimeZone.getDefault());
          return format.format(date);
        }
      }
      return "";
    }

    /**
     * Return string presented in year-month-day in local timezone Example: "2013-01-29"
     *
     * @param date (Date)
     * @return
     */
    public static String getLocalTimeZoneYearMonthDayDashesStr(Date date) {
      if (!EmptyDate.isEmptyDate(date)) {
        return DateFormatters.DATE_FORMAT_LOCAL_TIMEZONE_YEAR_MONTH_DAY_DASHES.get().format(date);
      }
      return "";
    }

    @Deprecated
    public static String getLocalTimeZoneMissingTimeDate(Date date) {
      if (!EmptyDate.isEmptyDate(date)) {
        return DateFormatters.TIMESTAMP_DECODE_LOCAL_MISSING_TIMEZONE.get().format(date);
      }
      return "";
    }
  }

  public enum UnitSize {
    LONG,
    MEDIUM,
    SHORT;
  }

  /** Helpers for the placeholder date (epoch 0) that stands for an absent timestamp. */
  public static class EmptyDate {

    /**
     * Date that represents absence of a timestamp (NULL date)
     *
     * @return
     */
    public static Date getEmptyDate() {
      // A new instance each time, so callers may mutate it without affecting others.
      return new Date(0);
    }

    /**
     * Is the Date not set or equivalent to previous placeholder default
     *
     * @param date
     * @return
     */
    public static boolean isEmptyDate(Date date) {
      // Epoch 0 and null are both treated as "no timestamp", so a real instant at exactly
      // 1970-01-01T00:00:00Z is indistinguishable from empty.
      return (date == null || date.getTime() == 0);
    }
  }

  /** Manipulations for things like, for example, determining equality of sets of dates */
  public static class Compare {

    /** Validates if the date is equal to the current date in the local time zone */
    public static boolean isCurrentDayLocalTimeZone(Date date) {
      // "Today" is measured when this method is called, in the default zone.
      return isSameDayLocalTimeZone(date, new Date());
    }

    /** Returns true if the dates represent the same calendar day in the local time zone. */
    public static boolean isSameDayLocalTimeZone(Date date1, Date date2) {
      Calendar calendar1 = Calendar.getInstance();
      calendar1.setTime(date1);
      Calendar calendar2 = Calendar.getInstance();
      calendar2.setTime(date2);
      // Two dates are the same day only when both year and day-of-year match in the default zone.
      return calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR)
          && (calendar1.get(Calendar.DAY_OF_YEAR) == calendar2.get(Calendar.DAY_OF_YEAR));
    }
  }

  /**
   * Manipulations for things like, for example, determining relative differences in dates such as days since, days
   * until, etc.
   */
  public static class TimeCalc {

    private static String formatTimeAgo(long timePast, String label, UnitSize labelSize) {

      StringBuilder stb = new StringBuilder();
      if (labelSize == UnitSize.SHORT) {
        stb.append(timePast).append(label);
      } else { // LONG or MEDIUM
        // Plural "s" is added unless the count is exactly 1, e.g. "1 hour ago" versus "3 hours
        // ago". SHORT has no space or plural, e.g. "5m ago".
        stb.append(timePast).append(" ").append(label).append((timePast == 1L) ? "" : "s");
      }
      stb.append(" ago");
      return (stb.toString());
    }

    /**
     * Returns how many days ago the given date was, counted from today's midnight morning. The given date is left
     * unchanged.
     *
     * @param earliestDate
     * @return
     */
    public static long getDaysSince(Date earliestDate) {
      long days;

      // Set both dates to midnight morning
      long todaysDate = DateUtils.CreateDate.getMidnightMorningLocalTimeZone().getTime();
      // A copy is moved to its local midnight, so the caller's Date keeps its time of day.
      earliestDate = new Date(earliestDate.getTime());
      AlterDate.setMidnightMorningLocalTimeZone(earliestDate);
      long dateParamInGMTDate = earliestDate.getTime();

      // The difference between two UTC dates divided by DAY_MILLIS = number of
      // days
      days = (todaysDate / TimeConstants.DAY_MILLIS)
          - (dateParamInGMTDate / TimeConstants.DAY_MILLIS);
      return days;
    }

    /**
     * Returns how many days from today's midnight morning until the given date. The given date is left unchanged.
     *
     * @param latestDate
     * @return
     */
    public static long getDaysUntil(Date latestDate) {
      long days;

      // Set both dates to midnight morning
      long todaysDate = DateUtils.CreateDate.getMidnightMorningLocalTimeZone().getTime();
      // A copy is moved to its local midnight, so the caller's Date keeps its time of day.
      latestDate = new Date(latestDate.getTime());
      AlterDate.setMidnightMorningLocalTimeZone(latestDate);
      long dateParamInGMTDate = latestDate.getTime();

      // The difference between two UTC dates divided by DAY_MILLIS = number of
      // days
      days = (dateParamInGMTDate / TimeConstants.DAY_MILLIS)
          - (todaysDate / TimeConstants.DAY_MILLIS);
      return days;
    }

    /**
     * Formats the time elapsed since the given date as a human readable string. Minutes will be represented for
     * under an hour, hours for under a day, and then days.
     *
     * @param dateTime
     * @return elapsed time with long units, or null if less than one minute
     */
    public static String getElapsedTimeStr(Date dateTime) {
      return getElapsedTimeStr(dateTime, UnitSize.LONG);
    }

    /**
     * Returns the time elapsed from the given date. Returns a string in the format: <amount> <units> ago
     *
     * @param dateTime Date you want to get elapsed time from
     * @param unitSize LONG, MEDIUM or SHORT format for the units.
     * @return null if date is null or less than one minute in the past
     */
    public static String getElapsedTimeStr(Date dateTime, UnitSize unitSize) {

      if (dateTime == null) {
        return null;
      }

      String labelSize[] = null;
      String longLabelSize[] = {"day", "hour", "minute"};
      String mediumLabelSize[] = {"day", "hr", "min"};
      String shortLabelSize[] = {"d", "h", "m"};

      if (unitSize == UnitSize.LONG) {
        labelSize = longLabelSize;
      } else if (unitSize == UnitSize.MEDIUM) {
        labelSize = mediumLabelSize;
      } else {
        labelSize = shortLabelSize;
      }

      // Integer division truncates, so 90 seconds counts as 1 minute and 59 seconds as 0.
      long minutesSince = (System.currentTimeMillis() - dateTime.getTime()) / TimeConstants.MIN_MILLIS;

      // If less than a minute, then return null
      if (minutesSince <= 0) {
        return null;
      }

      if (minutesSince < TimeConstants.HOUR_MINS) {
        return formatTimeAgo(minutesSince, labelSize[2], unitSize);
      } else if (minutesSince < TimeConstants.DAY_MINS) {
        // For example, 150 minutes gives 150 / 60 = 2, so "2 hours ago".
        return formatTimeAgo((minutesSince / TimeConstants.HOUR_MINS), labelSize[1], unitSize);
      } else { // one or more days
        // For example, 3,000 minutes gives 3,000 / 1,440 = 2, so "2 days ago".
        return formatTimeAgo((minutesSince / TimeConstants.DAY_MINS), labelSize[0], unitSize);
      }
    }
  }

  /** Internal use only, constants and declarations */
  // CHECKSTYLE:OFF
  private static class DateFormatters {

    /**
     * SimpleDateFormat keeps mutable state, so each thread gets its own instance instead of
     * sharing one.
     */
    private static final ThreadLocal<DateFormat> DATE_FORMAT_LOCAL_TIMEZONE_DAY_NUMER =
        new ThreadLocal<DateFormat>() {
          protected DateFormat initialValue() {
            return new SimpleDateFormat("d", Locale.US);
          };
        };

    private static final ThreadLocal<DateFormat> DATE_FORMAT_LOCAL_TIMEZONE_DAYNAME =
        new ThreadLocal<DateFormat>() {
          protected DateFormat initialValue() {
            return new SimpleDateFormat("EEE", Locale.US);
          };
        };

    private static final ThreadLocal<DateFormat> DATE_FORMAT_LOCAL_TIMEZONE_MONTH_DAY_ABBREVIATED =
        new ThreadLocal<DateFormat>() {
          protected DateFormat initialValue() {
            return new SimpleDateFormat("MMM d", Locale.US);
          };
        };

    private static final ThreadLocal<DateFormat>
        DATE_FORMAT_LOCAL_TIMEZONE_MONTH_DAY_ABBREVIATED_RD = new ThreadLocal<DateFormat>() {
          protected DateFormat initialValue() {
            return new SimpleDateFormat("MMM d'rd'", Locale.US);
          };
        };

    private static final ThreadLocal<DateFormat>
        DATE_FORMAT_LOCAL_TIMEZONE_MONTH_DAY_ABBREVIATED_ND = new ThreadLocal<DateFormat>() {
          protected DateFormat initialValue() {
            return new SimpleDateFormat("MMM d'nd'", Locale.US);
          };
        };

    private static final ThreadLocal<DateFormat>
        DATE_FORMAT_LOCAL_TIMEZONE_MONTH_DAY_ABBREVIATED_ST = new ThreadLocal<DateFormat>() {
          protected DateFormat initialValue() {
            return new SimpleDateFormat("MMM d'st'", Locale.US);
          };
        };

    private static final ThreadLocal<DateFormat>
        DATE_FORMAT_LOCAL_TIMEZONE_MONTH_DAY_ABBREVIATED_TH = new ThreadLocal<DateFormat>() {
          protected DateFormat initialValue() {
            return new SimpleDateFormat("MMM d'th'", Locale.US);
          };
        };

    private static final ThreadLocal<DateFormat> DATE_FORMAT_LOCAL_TIMEZONE_MONTH_DAY_SLASH =
        new ThreadLocal<DateFormat>() {
          protected DateFormat initialValue() {
            return new SimpleDateFormat("MM/dd", Locale.US);
          };
        };

    private static final ThreadLocal<DateFormat> DATE_FORMAT_LOCAL_TIMEZONE_MONTH_NAME_FULL =
        new ThreadLocal<DateFormat>() {
          protected DateFormat initialValue() {
            return new SimpleDateFormat("MMMM", Locale.US);
          };
        };

    private static final ThreadLocal<DateFormat> DATE_FORMAT_LOCAL_TIMEZONE_MONTH_DAY_YEAR_SLASHES =
        new ThreadLocal<DateFormat>() {
          protected DateFormat initialValue() {
            return new SimpleDateFormat("MM/dd/yyyy", Locale.US);
          };
        };

    private static final ThreadLocal<DateFormat> DATE_FORMAT_LOCAL_TIMEZONE_MONTH_DAY_YEAR_VERBOSE =
        new ThreadLocal<DateFormat>() {
          protected DateFormat initialValue() {
            return new SimpleDateFormat("MMM d, yyyy", Locale.US);
          };
        };

    private static final ThreadLocal<DateFormat> DATE_FORMAT_LOCAL_TIMEZONE_YEAR_MONTH_DAY_DASHES =
        new ThreadLocal<DateFormat>() {
          protected DateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.US);
          };
        };

    private static final ThreadLocal<DateFormat> TIMESTAMP_DECODE = new ThreadLocal<DateFormat>() {
      protected DateFormat initialValue() {
        // "Z" parses an RFC 822 offset such as "+0000" or "-0500". The UTC zone applies only where
        // no offset is read.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);
        sdf.setTimeZone(CreateDate.getUtcTimeZone());
        return sdf;
      };
    };

    private static final ThreadLocal<DateFormat> TIMESTAMP_DECODE_LITERAL_Z =
        new ThreadLocal<DateFormat>() {
          protected DateFormat initialValue() {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
            sdf.setTimeZone(CreateDate.getUtcTimeZone());
            return sdf;
          }
        };

    private static final ThreadLocal<DateFormat> TIMESTAMP_DECODE_MILLIS =
        new ThreadLocal<DateFormat>() {
          protected DateFormat initialValue() {
            // Requires exactly the ".SSS" fraction before the numeric offset.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US);
            sdf.setTimeZone(CreateDate.getUtcTimeZone());
            return sdf;
          };
        };

    private static final ThreadLocal<DateFormat> TIMESTAMP_DECODE_MILLIS_LITERAL_Z =
        new ThreadLocal<DateFormat>() {
          protected DateFormat initialValue() {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
            sdf.setTimeZone(CreateDate.getUtcTimeZone());
            return sdf;
          }
        };

    private static final ThreadLocal<DateFormat> TIMESTAMP_DECODE_LOCAL_MISSING_TIMEZONE =
        new ThreadLocal<DateFormat>() {
          protected DateFormat initialValue() {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
            // The default zone is read once per thread, when the formatter is first created. A
            // later change to the default does not reach an existing instance.
            sdf.setTimeZone(TimeZone.getDefault());
            return sdf;
          }
        };

    private static final ThreadLocal<DateFormat> TIMESTAMP_DECODE_UTC_MISSING_TIMEZONE =
        new ThreadLocal<DateFormat>() {
          protected DateFormat initialValue() {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
            sdf.setTimeZone(CreateDate.getUtcTimeZone());
            return sdf;
          }
        };

    private static final ThreadLocal<DateFormat> TIMESTAMP_FORMAT_ISO8601_UTC_TIMEZONE =
        new ThreadLocal<DateFormat>() {
          protected DateFormat initialValue() {
            // Output always ends in a literal Z and is correct only because the zone is UTC.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
            sdf.setTimeZone(CreateDate.getUtcTimeZone());
            return sdf;
          };
        };

    private static final ThreadLocal<DateFormat> TIMESTAMP_FORMAT_UTC_TIMEZONE_SHORT =
        new ThreadLocal<DateFormat>() {
          protected DateFormat initialValue() {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
            sdf.setTimeZone(CreateDate.getUtcTimeZone());
            return sdf;
          }
        };

    private static final ThreadLocal<DateFormat> TIMESTAMP_FORMAT_UTC_TIMZEONE_ONLY =
        new ThreadLocal<DateFormat>() {
          protected DateFormat initialValue() {
            // Formats only the offset of the device time zone from UTC, e.g. "-0700".
            SimpleDateFormat sdf = new SimpleDateFormat("Z", Locale.US);
            sdf.setTimeZone(TimeZone.getDefault());
            return sdf;
          };
        };

    private static final ThreadLocal<DateFormat> TIME_FORMAT_LOCAL_TIMEZONE_12_HOURS =
        new ThreadLocal<DateFormat>() {
          protected DateFormat initialValue() {
            return new SimpleDateFormat("h:mm a", Locale.US);
          }
        };

    private static final ThreadLocal<DateFormat> TIME_FORMAT_LOCAL_TIMEZONE_12_HOURS_NO_SPACE =
        new ThreadLocal<DateFormat>() {
          protected DateFormat initialValue() {
            return new SimpleDateFormat("h:mma", Locale.US);
          }
        };

    private static final ThreadLocal<DateFormat> TIME_FORMAT_LOCAL_TIMEZONE_24_HOURS =
        new ThreadLocal<DateFormat>() {
          protected DateFormat initialValue() {
            return new SimpleDateFormat("HH:mm", Locale.US);
          }
        };
  }

  /** Conversions for certain time units to other time units. */
  public class TimeConstants {

    /**
     * 60,000 ms. DAY_MINS is 1,440 and DAY_MILLIS is 86,400,000.
     */
    public static final long MIN_MILLIS = 1000 * 60;
    public static final long HOUR_MINS = 60;
    public static final long TWO_WEEK_DAYS = 14;
    public static final long WEEK_DAYS = 7;
    public static final long DAY_HOURS = 24;
    public static final long DAY_MINS = DAY_HOURS * HOUR_MINS;
    /**
     * A fixed 24-hour day. Local days that are longer or shorter are not reflected here.
     */
    public static final long DAY_MILLIS = DAY_MINS * MIN_MILLIS;
    public static final long YEAR_DAYS = 365;
  }
}
