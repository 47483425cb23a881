/*
 * Shows the POIs supplied by a parent PoiContainer in a list and reacts to item, share and bottom
 * action bar clicks. Loading runs in a loop: loadItems keeps the base class callback and asks the
 * parent to filter, and the parent later calls showPois, which hands the list to that callback.
 * The parent's type, copied when the view is set up, picks the empty-state icon, title and
 * description. Listener registrations with the parent are added on setup or resume and removed on
 * release or pause.
 */
package cat.bcn.tibidabo.pois.presentation.fragments

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import cat.bcn.tibidabo.R
import cat.bcn.tibidabo.base.presentation.fragments.FragmentContainer
import cat.bcn.tibidabo.base.presentation.fragments.ListFragment
import cat.bcn.tibidabo.base.presentation.navigator.DetailFragmentFactory
import cat.bcn.tibidabo.base.presentation.navigator.ShareContentActivityFactory
import cat.bcn.tibidabo.base.presentation.views.BottomActionBarView
import cat.bcn.tibidabo.base.presentation.views.InfoView
import cat.bcn.tibidabo.pois.domain.model.Poi
import cat.bcn.tibidabo.pois.domain.model.Type
import cat.bcn.tibidabo.pois.presentation.components.OnPoisFilteredListener
import cat.bcn.tibidabo.pois.presentation.components.PoiViewHolderProvider
import com.melbebex.morpho.OnItemClickListener
import com.melbebex.morpho.ViewHolderProvider

/**
 * A fragment representing a list of Items.
 */
class PoisListFragmentPage: ListFragment<Poi>(), OnItemClickListener, BottomActionBarView.OnActionBarElementClick, OnPoisFilteredListener, View.OnClickListener {

    /**
     * Holds the callback from the latest loadItems call; showPois before any load reaches no
     * callback and does nothing.
     */
    private var onItemsLoad: ListFragment.OnItemsLoad<Poi>? = null
    private var infoView: InfoView? = null
    private var type: Type? = null

    override fun getMainView(): Int {
        return (parentFragment as? PoiContainer)?.getMainViews()?.get("List") ?: R.layout.fragment_list
    }

    override fun initializeViewComponents(view: View) {
        super.initializeViewComponents(view)
        // The info view is looked up in the activity layout, not in this fragment's own view.
        infoView = InfoView(activity?.findViewById(R.id.infoContainer))
        (parentFragment as? FragmentContainer)?.let { bottomActionBar = it.bottomActionBar }
        bottomActionBar?.show()

        // Stays null when the parent is not a PoiContainer, which makes the empty-state helpers
        // below use their fallback resources.
        this.type = (parentFragment as? PoiContainer)?.type
        initializeViewListeners()
    }

    private fun initializeViewListeners() {
        infoView?.setOnClickListener(this)
        (parentFragment as? PoiContainer)?.addOnPoisFilteredListener(this)
    }

    override fun releaseViewComponents() {
        infoView?.release()
        infoView = null
        (parentFragment as? PoiContainer)?.removeOnBottomActionBarClickListener()
        (parentFragment as? PoiContainer)?.removeOnPoisFilteredListener(this)
        super.releaseViewComponents()
    }

    override fun onResume() {
        super.onResume()
        (parentFragment as? PoiContainer)?.addOnBottomActionBarClickListener(this)
        loadData()
    }

    override fun onPause() {
        (parentFragment as? PoiContainer)?.removeOnBottomActionBarClickListener()
        super.onPause()
    }

    /**
     * shouldRefresh is not used; every call asks the parent to run its current filter.
     */
    override fun loadItems(shouldRefresh: Boolean, onItemsLoad: ListFragment.OnItemsLoad<Poi>) {
        this.onItemsLoad = onItemsLoad
        (parentFragment as? PoiContainer)?.filter()
    }

    override fun getViewHolderProvider(): ViewHolderProvider<Poi> = PoiViewHolderProvider()

    override fun getItemDecoration(): RecyclerView.ItemDecoration
            = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)

    override fun getOnItemClickListener(): OnItemClickListener? = this

    override fun onItemClick(view: View, item: Any) {

        if(item !is Poi) return

        // Views that are neither a ViewGroup nor an ImageView are ignored.
        when(view) {
            is ViewGroup -> {
                navigator.openFragment(DetailFragmentFactory(PoiDetailFragment::class.java, item.id))
            }
            is ImageView -> {
                infoView?.show(item.data.url)
            }
        }
    }

    override fun onClick(view: View?) {
        view?.let {
            navigator.openActivity(
                ShareContentActivityFactory(
                    "${getString(R.string.share_poi)} ${it.tag as String}"
                )
            )
        }
    }

    // -2 is the bottom action bar's main button
    override fun onClick(view: View, element: Int) {
        when(element) {
            // Any other element is ignored.
            BottomActionBarView.MAIN_ICON -> changeBottomActionBarMainButton()
        }
    }

    private fun changeBottomActionBarMainButton() {
        bottomActionBar?.changeMenuVisibility()
    }

    override fun showPois(pois: List<Poi>, searching: Boolean) {

        // The list is always delivered first, even when empty.
        this.onItemsLoad?.onSuccess(pois)

        // An empty result is also reported through onError, after onSuccess has already been
        // called.
        if(pois.isEmpty()) this.onItemsLoad?.onError("")
    }

    override fun getNoContentView(): View? = view?.findViewById<View?>(R.id.noContentView)?.apply {
        findViewById<ImageView>(R.id.iconContentView)?.apply {
            setImageResource(getIcon())
            contentDescription = getString(getDescription())
        }
        findViewById<TextView>(R.id.titleContentView).text = getString(getTitle())
    }

    /**
     * For example, RESTAURANT gives no_restaurants, while a null type gives no_content.
     */
    private fun getTitle() = when(type) {
        Type.ATTRACTION -> R.string.no_attractions
        Type.RESTAURANT -> R.string.no_restaurants
        else -> R.string.no_content
    }

    /**
     * Every type other than RESTAURANT, null included, gets the attractions icon.
     */
    private fun getIcon() = when(type) {
        Type.RESTAURANT -> R.drawable.ic_food_stroke
        else -> R.drawable.ic_attractions_stroke
    }

    private fun getDescription() = when(type) {
        Type.ATTRACTION -> R.string.cd_attraction_icon
        Type.RESTAURANT -> R.string.cd_restaurant_icon
        else -> R.string.empty
    }

    override fun getScreenInfo(): String = "Llista de llocs d'interès"
}
