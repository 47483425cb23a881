/*
 * Shows one activity's detail. loadData fetches the activity by itemId through the presenter and,
 * on success, fills in the fields, the images and the favourite toggle. DataView taps close the
 * screen or open the calendar. Link taps show the URL in an InfoView, and clicking that InfoView
 * opens the URL. The InfoView exists only between initializeViewComponents and
 * releaseViewComponents.
 */
package cat.bcn.tibidabo.activity.presentation.fragments

import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton

import androidx.lifecycle.Lifecycle

import cat.bcn.tibidabo.R
import cat.bcn.tibidabo.activity.domain.model.Activity
import cat.bcn.tibidabo.activity.presentation.presenter.ActivitiesPresenter
import cat.bcn.tibidabo.activity.presentation.views.ActivityDataView
import cat.bcn.tibidabo.base.domain.Response
import cat.bcn.tibidabo.base.presentation.fragments.ItemDetailFragment
import cat.bcn.tibidabo.base.presentation.navigator.OpenLinkActivityFactory
import cat.bcn.tibidabo.base.presentation.navigator.UnstackedFragmentFactory
import cat.bcn.tibidabo.base.presentation.views.DataView
import cat.bcn.tibidabo.base.presentation.views.InfoView

class ActivityDetailFragment : ItemDetailFragment<Activity>(),
    DataView.OnDataElementClickListener,
    DataView.OnLinkClickListener {

    private var infoView: InfoView? = null
    /**
     * Holds the last activity that loaded successfully; it stays Activity.EMPTY until a Success
     * response arrives.
     */
    private var agend = Activity.EMPTY

    override fun initializeViewComponents(view: View) {
        super.initializeViewComponents(view)
        infoView = InfoView(activity?.findViewById(R.id.snackbar))
        initializeViewListeners()
    }

    private fun initializeViewListeners() {
        infoView?.setOnClickListener { link: View ->
            val url = link.tag
            if (url is String) navigator.openActivity(OpenLinkActivityFactory(url))
        }
    }

    override fun releaseViewComponents() {
        infoView?.release()
        // Set to null after release so later infoView?. calls do nothing instead of reaching a
        // released view.
        infoView = null
        super.releaseViewComponents()
    }

    override fun loadData(shouldRefresh: Boolean) {
        activitiesPresenter?.loadActivityDetail(itemId) { response: Response<Activity> ->
            if (view != null && lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                when (response) {
                    is Response.Success -> {
                        agend = response.data
                        showItemDetail(agend)
                        showItemImages(agend.data.images)
                        initializeFavouriteButton(agend)
                    }
                    is Response.Error -> {
                    }
                }
            }
        }
    }

    private fun initializeFavouriteButton(agend: Activity) {
        showButtonDrawable(agend.favourite)
        val button = view!!.findViewById<ImageButton>(R.id.favourites)
        button?.setOnClickListener {
            // Flips the flag on the loaded Activity itself, redraws the button, then passes the
            // new state to the presenter to store.
            agend.favourite = !agend.favourite
            showButtonDrawable(agend.favourite)
            activitiesPresenter?.changeFavouriteStatus(agend.id, agend.favourite)
        }
    }

    override fun loadDataView(item: Activity): DataView<Activity> {
        return ActivityDataView(view?.findViewById<ViewGroup>(R.id.data_container))
    }

    override fun getOnDataViewElementClickListener(): DataView.OnDataElementClickListener? {
        return this
    }

    override fun getOnDataViewLinkClickListener(): DataView.OnLinkClickListener? {
        return this
    }

    override fun onElementClick(view: View?, element: String, item: Any?) {
        if (element == "back") {
            navigator.closeCurrentFragment()
        } else if (element == "timetable") {
            if (item is Activity)
                // The calendar opens on the activity's start date, passed in its string form.
                navigator.openFragment(UnstackedFragmentFactory(ActivityCalendarFragment::class.java, item.startDate.toString()))
        }
    }

    override fun onLinkClick(view: View?, url: String): Boolean {
        if (url.isNotEmpty()) {
            // A relative path gets the site base prefixed, e.g. "tickets" becomes the base
            // followed by "/tickets"; a URL starting with "http" is shown unchanged.
            infoView?.show(if (!url.startsWith("http")) "https://www.amusement-park.example/$url" else url)
        }
        return true
    }
}
