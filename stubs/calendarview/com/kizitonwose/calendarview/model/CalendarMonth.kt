// Stand-in for com.kizitonwose:CalendarView 1.x, which is served at no version: a small working
// calendar with only the members the app uses. One page of the calendar: the week rows of a month,
// or a group of at most maxRowCount rows of it.
package com.kizitonwose.calendarview.model

import org.threeten.bp.YearMonth

data class CalendarMonth(val yearMonth: YearMonth, val weekDays: List<List<CalendarDay>>) {
    val year: Int get() = yearMonth.year
}
