// Stand-in for com.kizitonwose:CalendarView 1.x, which is served at no version: a small working
// calendar with only the members the app uses. One day cell.
package com.kizitonwose.calendarview.model

import org.threeten.bp.LocalDate

data class CalendarDay(val date: LocalDate, val owner: DayOwner)
