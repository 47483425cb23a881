/*
 * Lists every activity through ListFragment and reloads the data on each resume through the
 * presenter's loadActivities callback. Tapping a row opens ActivityDetailFragment for that
 * activity's id. Tapping the share icon shows the activity's url in an InfoView, and tapping that
 * InfoView opens a share screen with prefixed text. The InfoView exists only between
 * initializeViewComponents and releaseViewComponents, and every use goes through a null-safe call.
 */
package cat.bcn.tibidabo.activity.presentation.fragments

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import cat.bcn.tibidabo.R
import cat.bcn.tibidabo.activity.domain.model.Activity
import cat.bcn.tibidabo.activity.presentation.components.ActivityViewHolder
import cat.bcn.tibidabo.base.domain.Response
import cat.bcn.tibidabo.base.presentation.fragments.ListFragment
import cat.bcn.tibidabo.base.presentation.navigator.DetailFragmentFactory
import cat.bcn.tibidabo.base.presentation.navigator.ShareContentActivityFactory
import cat.bcn.tibidabo.base.presentation.views.InfoView
import cat.bcn.tibidabo.base.presentation.views.UpperActionBarView
import com.melbebex.morpho.OnItemClickListener
import com.melbebex.morpho.ViewHolderProvider

class ActivitiesFragment : ListFragment<Activity>(), OnItemClickListener {

    /**
     * This is null outside the view lifecycle, so calls made before creation or after release are
     * skipped.
     */
    private var infoView: InfoView? = null

    override fun initializeViewComponents(view: View) {
        super.initializeViewComponents(view)
        // The InfoView is anchored to the host activity's coordinator view, not to this fragment's
        // own layout.
        infoView = InfoView(activity?.findViewById(R.id.coordinator))
        upperActionBar?.apply { setLeftIcon(R.drawable.ic_left) }
        upperActionBar?.apply { showTitle(R.string.activities) }
        initializeViewListeners()
    }

    private fun initializeViewListeners() {
        infoView?.setOnClickListener {
            // Only a String tag triggers sharing. A missing tag or any other type makes the tap do
            // nothing. The shared text is share_poi, a space, then the tag.
            if (it.tag is String) {
                navigator.openActivity(
                    ShareContentActivityFactory(
                        getString(R.string.share_poi) + " " + it.tag
                    )
                )
            }
        }
    }

    override fun getMainView(): Int = R.layout.fragment_list

    override fun releaseViewComponents() {
        infoView?.release()
        infoView = null
        super.releaseViewComponents()
    }

    override fun onResume() {
        super.onResume()
        // This runs after every resume, so coming back from the detail or share screen loads the
        // list again.
        loadData()
    }

    /**
     * shouldRefresh is ignored, and every call fetches through the presenter. Success and Error
     * each forward to the matching callback. If the presenter is null, neither callback runs.
     */
    override fun loadItems(shouldRefresh: Boolean, onItemsLoad: ListFragment.OnItemsLoad<Activity>) {
        activitiesPresenter?.loadActivities {
            when (it) {
                is Response.Success -> {
                    onItemsLoad.onSuccess(it.data)
                }
                is Response.Error -> {
                    onItemsLoad.onError(it.error)
                }
            }
        }
    }

    override fun getViewHolderProvider(): ViewHolderProvider<Activity> =
        ViewHolderProvider(ActivityViewHolder::class.java, R.layout.element_item_restaurant)

    override fun getItemDecoration(): RecyclerView.ItemDecoration =
        DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)

    override fun getOnItemClickListener(): OnItemClickListener = this

    override fun onItemClick(view: View, item: Any) {
        // This depends on ActivityViewHolder passing itemView, a ViewGroup, for row taps and the
        // share ImageView for share taps. A View of any other type is ignored.
        when (view) {
            is ViewGroup -> {
                openDetail(item)
            }
            is ImageView -> {
                shareContent(item)
            }
        }
    }

    private fun openDetail(item: Any) {
        if (item is Activity) {
            navigator.openFragment(DetailFragmentFactory(ActivityDetailFragment::class.java, item.id))
        }
    }

    private fun shareContent(item: Any) {
        if (item is Activity) {
            infoView?.show(item.data.url)
        }
    }


    override fun getOnUpperActionBarElementClickListener(): UpperActionBarView.OnActionBarElementClick =
        object : UpperActionBarView.OnActionBarElementClick {
            override fun onClick(element: Int) {
                when (element) {
                    UpperActionBarView.LEFT -> {
                        navigator.closeCurrentFragment()
                    }
                }
            }
        }

    /**
     * The shared no-content layout is filled with the activities icon, its content description and
     * the no_activities text each time it is requested. The result is null when the fragment has
     * no view.
     */
    override fun getNoContentView(): View?
        = view?.findViewById<View>(R.id.no_content)?.apply {
            findViewById<ImageView>(R.id.icon)?.run {
                setImageResource(R.drawable.ic_activitates_stroke)
                contentDescription = this@ActivitiesFragment.getString(R.string.cd_activities_icon)
            }
            findViewById<TextView>(R.id.text)?.setText(R.string.no_activities)
        }

}
