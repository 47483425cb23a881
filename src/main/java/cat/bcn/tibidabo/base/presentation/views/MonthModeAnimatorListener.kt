package cat.bcn.tibidabo.base.presentation.views

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.kizitonwose.calendarview.CalendarView
import com.kizitonwose.calendarview.model.InDateStyle

/**
 * When the height animation ends in month mode, the calendar shows one whole month a page, six rows
 * at most, and goes to the selected date's month.
 */
class MonthModeAnimatorListener(
    private val tibidaboCalendarView: TibidaboCalendarView,
    private val calendarView: CalendarView
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        if (tibidaboCalendarView.weekMode.get()) return

        calendarView.inDateStyle = InDateStyle.ALL_MONTHS
        calendarView.maxRowCount = 6
        calendarView.hasBoundaries = true
        tibidaboCalendarView.scrollToSelectedDate()
    }
}
