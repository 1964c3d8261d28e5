/*
 * Converts between the server's timestamp strings, java.time values and display text. Server
 * timestamps are parsed with Constants.SERVER_DATE_TIME_FORMAT. They are then either reformatted
 * for display or, in the two caption functions, shifted from UTC to the device zone and compared
 * field by field against the current local time. getDate turns a "day month year" display string
 * into year-month-day order, retrying with a second month list when the first has no match. No
 * function keeps state between calls, and each builds its formatters when called.
 */
package city.solnerio.core.utils

import android.annotation.SuppressLint
import city.solnerio.core.helper.Constants
import java.time.Duration
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.util.Date
import java.util.Locale

object DateUtils {

    /**
     * The pattern's quoted 'Z' is matched as literal text, not read as an offset, so the result is
     * the server's wall-clock value with no zone shift.
     */
    fun String.toDateFormatByLocalDateTime(): String = LocalDateTime
        .parse(
            this,
            DateTimeFormatter.ofPattern(Constants.SERVER_DATE_TIME_FORMAT)
        )
        .format(
            DateTimeFormatter.ofPattern("dd MMM yyyy")
        )

    fun String.toDateTimeFormat(): String = LocalDateTime
        .parse(
            this,
            DateTimeFormatter.ofPattern(Constants.SERVER_DATE_TIME_FORMAT)
        )
        .format(
            DateTimeFormatter.ofPattern("hh:mm a, dd MMM yyy")
        )

    /**
     * The input must be ISO yyyy-MM-dd, the only form LocalDate.parse accepts without a formatter.
     */
    fun String.toDateFormat(): String = LocalDate
        .parse(this)
        .format(
            DateTimeFormatter.ofPattern("dd MMM yyyy")
        )

    fun LocalDate.toDateFormat(): String = this
        .format(
            DateTimeFormatter.ofPattern("dd MMM yyyy")
        )

    fun LocalTime.toTimeFormat(): String = this
        .format(
            DateTimeFormatter.ofPattern("hh:mm a")
        )

    fun String.toLocalDate(): LocalDate = LocalDate.parse(
        this
    )

    /**
     * Both arguments are ISO local times such as 09:00. The result is the span in whole hours as
     * text, rounded by %.0f, and equal times give 0.
     */
    fun getTimeDurationInHour(startTime: String, endTime: String): String {
        val stime = LocalTime.parse(startTime)
        val etime = LocalTime.parse(endTime)
        // An end earlier than the start is read as a range that wraps past midnight. For 22:00 to
        // 02:00, the end lies (1319+1)/60 = 22 hours before midnight, so 24 - 22 = 2; adding
        // (119+1)/60 = 2 hours from the start to midnight gives 4.
        return if (etime < stime) {
            // The range crosses midnight
            val endOfTheDay = LocalTime.parse("23:59")
            String.format(
                Locale.getDefault(),
                "%.0f",
                24f - (Duration.between(etime, endOfTheDay).toMinutes() + 1f) / 60f +
                    (Duration.between(stime, endOfTheDay).toMinutes() + 1f) / 60f
            )
        } else {
            // For a range within one day, 09:00 to 17:00 is 480 minutes, and 480/60 gives 8.
            String.format(
                Locale.getDefault(),
                "%.0f",
                java.time.Duration.between(
                    (stime),
                    etime
                )
                    .toMinutes() / 60f
            )
        }
    }

    @Suppress("SimplifyBooleanWithConstants")
    @SuppressLint("DefaultLocale")
    fun getCaptionBasedOnDate(dateParams: String): String {
        // Builds a relative-age caption by comparing calendar fields from year down to minute. The
        // first field that differs picks the unit, and the caption counts only that field's
        // difference.
        var caption: String
        // Format of the date defined in a string; the server's time is UTC, moved here to the
        // device zone that LocalDateTime.now() reads
        val parsDate = LocalDateTime
            .parse(
                dateParams,
                DateTimeFormatter.ofPattern(Constants.SERVER_DATE_TIME_FORMAT)
            )
            .atOffset(ZoneOffset.UTC)
            .atZoneSameInstant(ZoneId.systemDefault())
            .toLocalDateTime()
        // Current date and time using java.time
        val rightNow = LocalDateTime.now()
        try {
            caption = if (rightNow.year == parsDate.year) {
                if (rightNow.month == parsDate.month) {
                    if (rightNow.dayOfMonth == parsDate.dayOfMonth) {
                        // On the same day, a gap of 10 to 59 minutes inside one hour is shown in
                        // minutes. A later hour splits the total minute gap into hours and
                        // minutes, so 15:20 now against 13:45 gives 920 - 825 = 95, shown as 1
                        // hour 35 minute ago. Anything else, such as under 10 minutes, gives just
                        // now.
                        if ((rightNow.minute - parsDate.minute) >= 10 && (rightNow.minute - parsDate.minute) < 60 && rightNow.hour == parsDate.hour) {
                            "${(rightNow.minute - parsDate.minute)} minute ago"
                        } else if (rightNow.hour > parsDate.hour) {
                            "${((rightNow.hour * 60 + rightNow.minute) - (parsDate.hour * 60 + parsDate.minute)) / 60} hour ${((rightNow.hour * 60 + rightNow.minute) - (parsDate.hour * 60 + parsDate.minute)) % 60} minute ago"
                        } else {
                            "just now"
                        }
                    } else {
                        // In the same month but on another day, a gap under seven days counts
                        // days; otherwise integer division gives weeks, so 15 days apart shows 2
                        // week ago.
                        if (rightNow.dayOfMonth - parsDate.dayOfMonth < 7) {
                            "${(rightNow.dayOfMonth - parsDate.dayOfMonth)} days ago"
                        } else {
                            "${(rightNow.dayOfMonth - parsDate.dayOfMonth) / 7} week ago"
                        }
                    }
                } else {
                    "${rightNow.month.value - parsDate.month.value} month ago"
                }
            } else {
                "${rightNow.year - parsDate.year} year ago"
            }

        } catch (e: DateTimeParseException) {
            // In this branch the caption is the exception's message text instead of a relative
            // age.
            caption = e.message.toString()
        }
        return caption
    }

    @Suppress("SimplifyBooleanWithConstants")
    @SuppressLint("DefaultLocale")
    fun getCaptionBasedOnDateTodayEarlier(dateParams: String): String {
        // Uses the same field comparison as getCaptionBasedOnDate, but every same-day branch
        // yields Today, and a different year, month or day yields Earlier.
        var caption: String
        // Format of the date defined in a string; the server's time is UTC, moved here to the
        // device zone that LocalDateTime.now() reads
        val parsDate = LocalDateTime
            .parse(
                dateParams,
                DateTimeFormatter.ofPattern(Constants.SERVER_DATE_TIME_FORMAT)
            )
            .atOffset(ZoneOffset.UTC)
            .atZoneSameInstant(ZoneId.systemDefault())
            .toLocalDateTime()
        // Current date and time using java.time
        val rightNow = LocalDateTime.now()
        try {
            caption = if (rightNow.year == parsDate.year) {
                if (rightNow.month == parsDate.month) {
                    if (rightNow.dayOfMonth == parsDate.dayOfMonth) {
                        if ((rightNow.minute - parsDate.minute) >= 0 && (rightNow.minute - parsDate.minute) < 60 && rightNow.hour == parsDate.hour) {
                            "Today"
                        } else if (rightNow.hour > parsDate.hour) {
                            "Today"
                        } else {
                            "Today"
                        }
                    } else {
                        "Earlier"
                    }
                } else {
                    "Earlier"
                }
            } else {
                "Earlier"
            }

        } catch (e: DateTimeParseException) {
            caption = e.message.toString()
        }
        return caption
    }

    /**
     * Turns a space-separated day, month abbreviation and year into year-month-day. Only the month
     * is zero-padded and the day is copied as given, so 05 Dec yyyy becomes yyyy-12-05.
     */
    fun getDate(date: String): String {
        val monthNames =
            listOf(
                "Jan",
                "Feb",
                "Mar",
                "Apr",
                "May",
                "Jun",
                "Jul",
                "Aug",
                "Sep",
                "Oct",
                "Nov",
                "Dec"
            )
        val day = date.substringBefore(' ')
        // The month is the text between the first and last spaces, so the input splits cleanly
        // only when it has exactly three tokens.
        val month = date.substringAfter(' ').substringBeforeLast(' ')
        val year = date.substringAfterLast(' ')
        val m = monthNames.indexOf(month) + 1
        // indexOf returns -1 for a name that is not in the list, so m is 0 exactly when the month
        // is unknown, and the Sept list is tried instead.
        return if (m == 0) {
            getDate4M(date)
        } else if (m < 10) {
            "$year-0$m-$day"
        } else {
            "$year-$m-$day"
        }
    }

    /*
    * Fallback for dates whose September abbreviation is "Sept"
    * */
    private fun getDate4M(date: String): String {
        // Parses the same way as getDate, but the ninth slot holds Sept.
        val monthNames =
            listOf(
                "Jan",
                "Feb",
                "Mar",
                "Apr",
                "May",
                "Jun",
                "Jul",
                "Aug",
                "Sept",
                "Oct",
                "Nov",
                "Dec"
            )
        val day = date.substringBefore(' ')
        val month = date.substringAfter(' ').substringBeforeLast(' ')
        val year = date.substringAfterLast(' ')
        val m = monthNames.indexOf(month) + 1
        return if (m < 10) {
            "$year-0$m-$day"
        } else {
            "$year-$m-$day"
        }
    }

    /**
     * Takes midnight of the date at UTC, not in the device zone, and returns it as epoch
     * milliseconds.
     */
    fun LocalDate.toLong() = this.atStartOfDay()
        .toInstant(
            ZoneOffset.UTC
        )
        .toEpochMilli()

    /**
     * The resulting Date holds the same instant as toLong: midnight UTC of the given day.
     */
    fun localToDate(localDate: LocalDate) = Date(localDate.toLong())

}
