/*
 * Builds by hand a small layout: a month_selector image above a CalendarView whose cells use the
 * week-day layout and which starts with one row. The test hands this root to TibidaboCalendarView,
 * shows today's date and clicks the selector. It then walks the calendar's visible views and
 * checks that every day of the current month is bound and that the 1st carries the right weekday
 * name.
 */
package cat.bcn.tibidabo.base.presentation.views

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import cat.bcn.tibidabo.R
import com.jakewharton.threetenabp.AndroidThreeTen
import com.kizitonwose.calendarview.CalendarView
import java.time.Duration
import java.util.Calendar
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.threeten.bp.LocalDate

@RunWith(RobolectricTestRunner::class)
class TibidaboCalendarViewTest {

    @Test
    fun monthModeBindsTheDaysOfTheShownMonth() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Loads the time-zone data that the threetenbp LocalDate.now call needs.
        AndroidThreeTen.init(activity)
        // The layout's calendar: one row of days, each cell from the week-day layout.
        val calendar = CalendarView(activity).apply {
            id = R.id.calendar_view
            dayViewResource = R.layout.element_calendar_day_week
            // The calendar starts at one row; after the selector click the test expects every day
            // of the month to be bound.
            maxRowCount = 1
        }
        val selector = ImageView(activity).apply { id = R.id.month_selector }
        val root = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            addView(selector)
            addView(calendar, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        activity.setContentView(root)
        val today = LocalDate.now()

        TibidaboCalendarView(activity, root).showInitialDate(today)
        selector.performClick()
        // Runs the main looper for a second so the click's layout work and any posted tasks
        // finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        val days = mutableListOf<String>()
        val weekdays = mutableListOf<String>()
        collectCells(calendar.getChildAt(0), days, weekdays)
        // The calendar shows whole weeks of seven cells, so days from nearby months can appear as
        // well. That is why the next check uses containsAll rather than an exact list.
        assertEquals(0, days.size % 7)
        assertTrue(days.containsAll((1..today.lengthOfMonth()).map { it.toString() }))
        // Calendar months count from 0, hence monthValue - 1. For May 2024 the month is 4, and the
        // 1st falls on a Wednesday, named in the default locale.
        val expectedWeekday = Calendar.getInstance().apply { set(today.year, today.monthValue - 1, 1) }
            .getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault())
        // Day numbers and weekday names are collected in the same cell order, so the index of "1"
        // pairs it with its own label. The first "1" belongs to this month, because next month's
        // 1st comes later in the list.
        assertEquals(expectedWeekday, weekdays[days.indexOf("1")])
    }

    /**
     * Skips GONE views and their subtrees, and adds the text of each day_of_month and day_of_week
     * view in depth-first order.
     */
    private fun collectCells(view: View, days: MutableList<String>, weekdays: MutableList<String>) {
        if (view.visibility == View.GONE) return
        if (view.id == R.id.day_of_month) days.add((view as TextView).text.toString())
        if (view.id == R.id.day_of_week) weekdays.add((view as TextView).text.toString())
        if (view is ViewGroup) (0 until view.childCount).forEach { collectCells(view.getChildAt(it), days, weekdays) }
    }
}
