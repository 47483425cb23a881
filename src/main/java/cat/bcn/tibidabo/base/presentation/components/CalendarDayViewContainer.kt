/*
 * Holds one calendar day cell's views: the root view, the day-of-month and day-of-week texts and a
 * background view, each looked up once when the cell is created.
 */
package cat.bcn.tibidabo.base.presentation.components

import android.view.View
import android.widget.TextView

import cat.bcn.tibidabo.R

import com.kizitonwose.calendarview.ui.ViewContainer

class CalendarDayViewContainer(itemView: View) : ViewContainer(itemView) {

    val container = itemView
    val dayOfMonth: TextView = itemView.findViewById(R.id.day_of_month)
    val dayOfWeek: TextView = itemView.findViewById(R.id.day_of_week)
    val background: View = itemView.findViewById(R.id.background)
}
