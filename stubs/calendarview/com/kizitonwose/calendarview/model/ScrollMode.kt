// Stand-in for com.kizitonwose:CalendarView 1.x, which is served at no version: a small working
// calendar with only the members the app uses. PAGED snaps to one month (or row group) a swipe.
package com.kizitonwose.calendarview.model

enum class ScrollMode {
    CONTINUOUS,
    PAGED
}
