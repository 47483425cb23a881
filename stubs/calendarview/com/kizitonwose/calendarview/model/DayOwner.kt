// Stand-in for com.kizitonwose:CalendarView 1.x, which is served at no version: a small working
// calendar with only the members the app uses. Which month a shown day belongs to.
package com.kizitonwose.calendarview.model

enum class DayOwner {
    PREVIOUS_MONTH,
    THIS_MONTH,
    NEXT_MONTH
}
