// Stand-in for com.kizitonwose:CalendarView 1.x, which is served at no version: a small working
// calendar with only the members the app uses. Which months start with the previous month's days
// that fill their first week.
package com.kizitonwose.calendarview.model

enum class InDateStyle {
    ALL_MONTHS,
    FIRST_MONTH
}
