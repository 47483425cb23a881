/*
 * Formats, parses and shifts dates using pattern strings. Each format or parse call builds its own
 * SimpleDateFormat in the device's default locale, so no formatter state is shared between calls.
 */
package cat.bcn.tibidabo.base.presentation

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object TimeFormatter {

    const val DATE_HOUR = "yyyy-MM-dd HH:mm:ss"
    const val DATE_HOUR_ALT = "EEEE dd 'de' MMMM 'de' yyyy',' HH:mm"
    const val COMPLETE = "yyyy-MM-dd'T'HH:mm:ssZ"
    const val COMPLETE_SPAIN_FORMAT = "dd/MM/yyyy'T'HH:mm:ss"
    const val HOUR = "HH:mm:ss"
    const val HOUR_without_SECONDS = "HH:mm"
    const val YYYY_MM_DD = "yyyy-MM-dd"
    const val DAY = "dd"
    const val MONTH = "MM"
    const val YEAR = "yyyy"
    const val DD_MM_YYY = "dd-MM-yyyy"
    const val DAY_of_WEEK = "EEE"
    const val MONTH_TEXT = "MMMM"
    const val MONTH_YEAR_TEXT = "MMMM yyyy"
    const val DAY_of_MONTH = "EEE dd 'de' MMMM"
    const val DAY_of_MONTH_LARGE = "EEEE dd 'de' MMMM"

    fun formatDate(date: Date, pattern: String) = getDateFormatter(pattern).format(date)

    /**
     * On a ParseException the stack trace is printed and the current date and time is returned, so
     * callers cannot tell bad input from now.
     */
    fun parseDate(date: String, pattern: String): Date = try {
        getDateFormatter(pattern).parse(date) ?: Date()
    } catch (e: ParseException) {
        e.printStackTrace()
        Date()
    }

    /**
     * @param field the [Calendar] field to change
     * @param amount amout to add to the field
     */
    fun addTimeToDate(date: Date, field: Int, amount: Int): Date {
        // Calendar.add carries into larger fields, so adding 1 to Calendar.DAY_OF_MONTH on 31
        // January gives 1 February.
        val calendar = Calendar.getInstance()
        calendar.time = date
        calendar.add(field, amount)

        return calendar.time
    }

    /**
     * A new instance per call means concurrent callers never share one formatter.
     */
    private fun getDateFormatter(pattern: String) =
            SimpleDateFormat(pattern, Locale.getDefault())
}
