/*
 * Base fragment that ties a calendar widget to dates supplied by a subclass. The widget is built
 * with the view, gets the subclass's date-selected listener on each resume, and is released on
 * pause and on view teardown. loadData hands loading to the abstract loadEvents, whose success
 * callback pushes the dates into the widget. The selected date survives state saving as an ISO
 * string.
 */
package cat.bcn.tibidabo.base.presentation.fragments

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import cat.bcn.tibidabo.base.presentation.views.TibidaboCalendarView
import org.threeten.bp.LocalDate

abstract class CalendarFragment : BaseFragment() {

    protected var calendarView: TibidaboCalendarView? = null
    /**
     * Defaults to today and is replaced by the saved value in onViewStateRestored.
     */
    protected var selectedDate: LocalDate = LocalDate.now()

    override fun initializeViewComponents(view: View) {
        super.initializeViewComponents(view)
        calendarView = TibidaboCalendarView(requireContext(), view)
    }

    open fun getOnDateSelectedListener(): TibidaboCalendarView.OnDateSelectedListener? = null

    /**
     * Runs after each onPause release, so the listener is attached again on every resume; a null
     * listener leaves the widget untouched.
     */
    override fun onResume() {
        super.onResume()
        getOnDateSelectedListener()?.let {
            calendarView?.setOnDateSelectedListener(it)
        }
    }

    override fun onPause() {
        calendarView?.release()
        super.onPause()
    }

    override fun releaseViewComponents() {
        calendarView?.release()
        calendarView = null
        super.releaseViewComponents()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(SELECTED_DATE, selectedDate.toString())
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // toString writes yyyy-MM-dd, which parse reads back; if parsing throws, as with a
        // malformed string, the current date is kept.
        selectedDate = try {
            LocalDate.parse(savedInstanceState?.getString(SELECTED_DATE))
        } catch (e: Exception) {
            e.printStackTrace()
            selectedDate
        }
    }

    abstract fun loadEvents(shouldRefresh: Boolean = false, onItemsLoad: OnItemsLoad<LocalDate>)

    override fun loadData(shouldRefresh: Boolean) {
        loadEvents(shouldRefresh, object : OnItemsLoad<LocalDate> {
            override fun onSuccess(items: List<LocalDate>) {
                // Skips results that arrive after the fragment is destroyed; calendarView is also
                // null after releaseViewComponents.
                if (lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                    calendarView?.showDates(items)
                }
            }

            override fun onError(error: String) {

            }
        })
    }

    interface OnItemsLoad<Item> {
        fun onSuccess(items: List<Item>)
        fun onError(error: String)
    }

    companion object {
        const val SELECTED_DATE = "SELECTED_DATE"
    }
}
