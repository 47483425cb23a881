/*
 * Shows whether the attractions park and the panoramic area are open on a calendar date.
 * initializeViewComponents sets up the action bar, the info view and the calendar, then calls
 * loadData. loadEvents selects today, and each date selection asks timeTablePresenter for that
 * date's Timetable. showTimeTableDetail then fills the date label, each area's state, hours and
 * button, the accessibility texts and the button handlers. An area counts as closed whenever its
 * schedule equals Schedule.EMPTY. infoView exists only between initializeViewComponents and
 * releaseViewComponents.
 */
package cat.bcn.tibidabo.timetable.presentation.fragments

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import cat.bcn.tibidabo.R
import cat.bcn.tibidabo.activity.presentation.fragments.ActivityCalendarFragment
import cat.bcn.tibidabo.base.domain.Response
import cat.bcn.tibidabo.base.domain.model.Language
import cat.bcn.tibidabo.base.presentation.fragments.CalendarFragment
import cat.bcn.tibidabo.base.presentation.navigator.DetailFragmentFactory
import cat.bcn.tibidabo.base.presentation.navigator.OpenLinkActivityFactory
import cat.bcn.tibidabo.base.presentation.views.InfoView
import cat.bcn.tibidabo.base.presentation.views.TibidaboCalendarView
import cat.bcn.tibidabo.base.presentation.views.UpperActionBarView
import cat.bcn.tibidabo.timetable.domain.model.Schedule
import cat.bcn.tibidabo.timetable.domain.model.Timetable
import java.util.Locale
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatterBuilder

class TimeTableFragment : CalendarFragment(), TibidaboCalendarView.OnDateSelectedListener {

    private var infoView: InfoView? = null

    override fun initializeViewComponents(view: View) {
        super.initializeViewComponents(view)
        // The info layout is looked up on the activity, not in this fragment's view.
        infoView = activity?.findViewById<View>(R.id.info_main_layout).let { InfoView(it) }
        upperActionBar?.setLeftIcon(R.drawable.ic_left)
        upperActionBar?.showTitle(R.string.timetable)
        initializeViewListeners()
        // The calendar shows the current selectedDate before any data is loaded.
        calendarView?.showInitialDate(selectedDate)
        loadData()
    }

    override fun releaseViewComponents() {
        super.releaseViewComponents()
        infoView?.release()
        // Clearing the field turns later infoView?.show calls from the panoramic button into
        // no-ops.
        infoView = null
    }

    private fun initializeViewListeners() {
        infoView?.setOnClickListener {
            navigator.openActivity(OpenLinkActivityFactory("http://viewpoint.example/${Language.DEFAULT}"))
        }
    }

    override fun getOnUpperActionBarElementClickListener(): UpperActionBarView.OnActionBarElementClick? =
        object : UpperActionBarView.OnActionBarElementClick {
            // Every action bar element closes this fragment; only the left icon is set here.
            override fun onClick(element: Int) = navigator.closeCurrentFragment()
        }

    override fun onDateSelected(date: LocalDate) {
        // Stored before the request, so selectedDate tracks the user's latest pick even while a
        // response is pending.
        selectedDate = date
        // The response can arrive later, so it is only applied while the fragment is at least
        // CREATED and still has its view.
        timeTablePresenter.loadTimeTableDetail(selectedDate) { response ->
            if (view != null && lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                when (response) {
                    is Response.Success -> showTimeTableDetail(response.data)
                    is Response.Error -> showTimeTableDetail(Timetable(date))
                }
            }
        }
    }

    override fun getOnDateSelectedListener(): TibidaboCalendarView.OnDateSelectedListener = this

    /**
     * Both arguments are ignored and onItemsLoad is never called; it only selects today's date.
     */
    override fun loadEvents(shouldRefresh: Boolean, onItemsLoad: OnItemsLoad<LocalDate>) {
        val date = LocalDate.now()
        onDateSelected(date)
    }

    /**
     * Every lookup goes through requireView, so this runs only after onDateSelected has checked
     * that the view exists.
     */
    private fun showTimeTableDetail(detail: Timetable) {
        // The pattern comes from resources and uses the default locale; a null date leaves the
        // label empty.
        requireView().findViewById<TextView>(R.id.timetable_date)?.text =
            detail.date?.format(
                DateTimeFormatterBuilder()
                    .appendPattern(getString(R.string.timetable_date_format))
                    .toFormatter(Locale.getDefault())
            )

        setAreaDetails(
            requireView().findViewById(R.id.park_state),
            requireView().findViewById(R.id.park_description),
            requireView().findViewById(R.id.park_info),
            detail.attractionsPark
        )
        setAreaDetails(
            requireView().findViewById(R.id.panoramic_state),
            requireView().findViewById(R.id.panoramic_description),
            requireView().findViewById(R.id.panoramic_info),
            detail.panoramicArea
        )
        setContentDescription(detail)
        // Listeners are rebound on each display, so they capture the latest detail. The date is
        // passed in LocalDate.toString's ISO form and falls back to today.
        requireView().findViewById<Button>(R.id.park_info)?.setOnClickListener {
            val formattedDate = detail.date?.toString() ?: LocalDate.now().toString()
            navigator.openFragment(
                DetailFragmentFactory(
                    ActivityCalendarFragment::class.java,
                    formattedDate
                )
            )
        }
        requireView().findViewById<Button>(R.id.panoramic_info)?.setOnClickListener {
            infoView?.show()
        }
    }

    // An empty schedule means the area is closed that day
    private fun setAreaDetails(state: TextView?, description: TextView?, info: Button?, area: Schedule) {
        // This is data-class equality, so a Schedule with both hours null reads as closed, while
        // one with only openHour set reads as open with no hours shown.
        if (area == Schedule.EMPTY) {
            state?.setText(R.string.closed)
            state?.setTextColor(ContextCompat.getColor(requireContext(), R.color.red))
            info?.visibility = View.GONE
            description?.visibility = View.GONE
        } else {
            state?.setText(R.string.open)
            state?.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
            setDescription(description, area)
            info?.visibility = View.VISIBLE
        }
    }

    /**
     * When either hour is null, visibility is left unchanged. For example, a description hidden by
     * an earlier closed day stays GONE.
     */
    private fun setDescription(description: TextView?, area: Schedule) {
        if (area.openHour != null && area.closeHour != null) {
            // For hours 10:00 and 19:00, LocalTime.toString gives "10:00" and "19:00" for the
            // from_to placeholders.
            description?.text =
                getString(R.string.from_to, area.openHour.toString(), area.closeHour.toString())
            description?.visibility = View.VISIBLE
        }
    }

    /**
     * Uses the same Schedule.EMPTY test as setAreaDetails. Button descriptions are set only for
     * open areas, since setAreaDetails hides the park and panoramic buttons when an area is
     * closed.
     */
    private fun setContentDescription(detail: Timetable) {
        val park = requireView().findViewById<TextView>(R.id.park_state)
        park?.contentDescription =
            when (detail.attractionsPark) {
                Schedule.EMPTY -> getString(R.string.cd_closed_park)
                else -> {
                    requireView().findViewById<Button>(R.id.park_info)?.contentDescription =
                        getString(R.string.cd_open_agenda)
                    getString(R.string.cd_open_park)
                }
            }
        val panoramic = requireView().findViewById<TextView>(R.id.panoramic_state)
        panoramic?.contentDescription =
            when (detail.panoramicArea) {
                Schedule.EMPTY -> getString(R.string.cd_closed_panoramic)
                else -> {
                    requireView().findViewById<Button>(R.id.panoramic_info)?.contentDescription =
                        getString(R.string.cd_open_panoramic_info)
                    getString(R.string.cd_open_panoramic)
                }
            }
    }

    override fun getMainView(): Int = R.layout.fragment_timetable

    override fun getScreenInfo(): String = "Horaris"
}
