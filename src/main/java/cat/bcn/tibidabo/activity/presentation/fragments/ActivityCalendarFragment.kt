/*
 * Lists the activities of one chosen calendar day inside CalendarFragment, with its own
 * ItemsAdapter in place of ListFragment's loading path. The first date comes from the "ITEM_ID"
 * argument. Each date selection then asks the presenter for that day's activities and shows either
 * the rows or the no-content view. Row taps open the detail screen, and share taps show the url in
 * an InfoView whose click opens a share screen. The right action-bar button opens the full
 * ActivitiesFragment list.
 */
package cat.bcn.tibidabo.activity.presentation.fragments

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cat.bcn.tibidabo.R
import cat.bcn.tibidabo.activity.domain.model.Activity
import cat.bcn.tibidabo.activity.presentation.components.ActivityViewHolder
import cat.bcn.tibidabo.base.domain.Response
import cat.bcn.tibidabo.base.presentation.fragments.CalendarFragment
import cat.bcn.tibidabo.base.presentation.navigator.DefaultFragmentFactory
import cat.bcn.tibidabo.base.presentation.navigator.DetailFragmentFactory
import cat.bcn.tibidabo.base.presentation.navigator.ShareContentActivityFactory
import cat.bcn.tibidabo.base.presentation.views.InfoView
import cat.bcn.tibidabo.base.presentation.views.TibidaboCalendarView
import cat.bcn.tibidabo.base.presentation.views.UpperActionBarView
import com.melbebex.morpho.ItemsAdapter
import com.melbebex.morpho.OnItemClickListener
import com.melbebex.morpho.ViewHolderProvider
import org.threeten.bp.LocalDate

class ActivityCalendarFragment : CalendarFragment(),
    TibidaboCalendarView.OnDateSelectedListener {

    private var infoView: InfoView? = null

    override fun getMainView(): Int = R.layout.fragment_activities

    /**
     * The adapter is created once per fragment instance on first use and survives view recreation.
     * The RecyclerView receives it in initializeViewComponents and gives it up in
     * releaseViewComponents.
     */
    private val activities: ItemsAdapter<Activity> by lazy {
        ItemsAdapter<Activity>(ViewHolderProvider(ActivityViewHolder::class.java, R.layout.element_item_restaurant))
    }

    override fun initializeViewComponents(view: View) {
        super.initializeViewComponents(view)
        infoView = InfoView(activity?.findViewById(R.id.coordinator))
        upperActionBar?.apply { setLeftIcon(R.drawable.ic_left) }
        upperActionBar?.apply { showTitle(R.string.activities) }
        upperActionBar?.apply { setRightText(R.string.list) }
        // If the layout has no recycler_view, this setup is skipped without error.
        view.findViewById<RecyclerView>(R.id.recycler_view)?.apply {
            layoutManager = LinearLayoutManager(requireContext())
            addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
            adapter = activities
        }
        initializeViewListeners()
    }

    override fun checkArguments() {
        // ITEM_ID must hold an ISO local date string. An unparsable value falls back to today, and
        // a missing argument keeps the current selectedDate.
        selectedDate = arguments?.getString("ITEM_ID")?.let {
            try {
                LocalDate.parse(it)
            } catch (ex: Exception) {
                ex.printStackTrace()
                LocalDate.now()
            }
        } ?: selectedDate
        calendarView?.showInitialDate(selectedDate)
        // This moves the calendar to the date and loads that day's list once, so rows appear
        // without a user tap.
        onDateSelected(selectedDate)
    }

    override fun getOnUpperActionBarElementClickListener(): UpperActionBarView.OnActionBarElementClick =
        object : UpperActionBarView.OnActionBarElementClick {
            override fun onClick(element: Int) {
                when (element) {
                    UpperActionBarView.LEFT -> {
                        navigator.closeCurrentFragment()
                    }
                    // This is the button labelled by setRightText(R.string.list), and it opens the
                    // list of all activities.
                    UpperActionBarView.RIGHT -> {
                        navigator.openFragment(DefaultFragmentFactory(ActivitiesFragment::class.java))
                    }
                }
            }
        }

    private fun initializeViewListeners() {
        activities.addOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(view: View, item: Any) {
                // This uses the same dispatch as ActivitiesFragment: a ViewGroup means the row was
                // tapped and an ImageView means the share icon was tapped. Any other View is
                // ignored.
                when (view) {
                    is ViewGroup -> {
                        openDetail(item)
                    }
                    is ImageView -> {
                        shareContent(item)
                    }
                }
            }
        })
        infoView?.setOnClickListener {
            // Only a String tag starts sharing, and the shared text is share_poi, a space, then
            // the tag.
            if (it.tag is String) {
                navigator.openActivity(
                    ShareContentActivityFactory(
                        getString(R.string.share_poi) + " " + it.tag
                    )
                )
            }
        }
    }

    private fun openDetail(item: Any) {
        if (item is Activity) {
            // The calendar view is released before the detail fragment opens. The
            // ActivitiesFragment path has no such step.
            calendarView?.release()
            navigator.openFragment(DetailFragmentFactory(ActivityDetailFragment::class.java, item.id))
        }
    }

    private fun shareContent(item: Any) {
        if (item is Activity) {
            infoView?.show(item.data.url)
        }
    }

    override fun releaseViewComponents() {
        infoView?.release()
        infoView = null
        // The adapter is detached before the base release because the lazy adapter instance
        // outlives the view.
        view?.findViewById<RecyclerView?>(R.id.recycler_view)?.apply {
            adapter = null
        }
        super.releaseViewComponents()
    }

    /**
     * This hook does nothing, so no items arrive through CalendarFragment's loader. Data is loaded
     * only in onDateSelected.
     */
    override fun loadEvents(shouldRefresh: Boolean, onItemsLoad: OnItemsLoad<LocalDate>) {}

    override fun onDateSelected(date: LocalDate) {
        // The date is stored before the request so later calls to checkArguments and the calendar
        // use it.
        selectedDate = date
        activitiesPresenter?.loadActivitiesByDate(selectedDate) {
            when (it) {
                is Response.Success -> {
                    // Success shows the rows and hides the no-content view even when the list is
                    // empty.
                    activities.showItems(it.data)
                    hideNoContentView()
                }
                is Response.Error -> {
                    // On an error the previous day's rows are cleared and the no-content view is
                    // shown. If the presenter is null, nothing on screen changes.
                    activities.showItems(listOf())
                    showNoContentView()
                }
            }
        }
    }

    override fun getOnDateSelectedListener(): TibidaboCalendarView.OnDateSelectedListener? = this

    private fun showNoContentView() {
        // This fills the view with the same icon and text as ActivitiesFragment's no-content view,
        // but here the fragment also sets its visibility itself.
        view?.findViewById<View>(R.id.no_content)?.run {
            visibility = View.VISIBLE
            findViewById<ImageView>(R.id.icon)?.run {
                setImageResource(R.drawable.ic_activitates_stroke)
                contentDescription = this@ActivityCalendarFragment.getString(R.string.cd_activities_icon)
            }
            findViewById<TextView>(R.id.text)?.setText(R.string.no_activities)
        }
    }

    private fun hideNoContentView() {
        view?.findViewById<View>(R.id.no_content)?.visibility = View.GONE
    }
}
