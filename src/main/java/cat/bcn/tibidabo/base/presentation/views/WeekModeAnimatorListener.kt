package cat.bcn.tibidabo.base.presentation.views

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.kizitonwose.calendarview.CalendarView
import com.kizitonwose.calendarview.model.InDateStyle

/**
 * When the height animation ends in week mode, the calendar shows one row a page, the weeks running
 * on across months, and goes back to the selected date.
 */
class WeekModeAnimatorListener(
    private val tibidaboCalendarView: TibidaboCalendarView,
    private val calendarView: CalendarView
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        if (!tibidaboCalendarView.weekMode.get()) return

        calendarView.inDateStyle = InDateStyle.FIRST_MONTH
        calendarView.maxRowCount = 1
        calendarView.hasBoundaries = false
        tibidaboCalendarView.scrollToSelectedDate()
    }
}
