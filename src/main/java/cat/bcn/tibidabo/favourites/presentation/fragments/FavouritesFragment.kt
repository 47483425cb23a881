/*
 * Shows the saved favourites, a mixed list of Poi and Activity items, through ListFragment, and
 * fetches them again from the favourites presenter on every resume. Tapping a row opens the detail
 * screen for the item's class. Tapping an image passes the item's url to the InfoView, and a click
 * on that InfoView shares its tag through the navigator when the tag is a String. The InfoView
 * exists only between initializeViewComponents and releaseViewComponents, so every use of it goes
 * through a null check.
 */
package cat.bcn.tibidabo.favourites.presentation.fragments

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

import cat.bcn.tibidabo.R
import cat.bcn.tibidabo.activity.domain.model.Activity
import cat.bcn.tibidabo.activity.presentation.fragments.ActivityDetailFragment
import cat.bcn.tibidabo.base.domain.Response
import cat.bcn.tibidabo.base.presentation.fragments.ListFragment
import cat.bcn.tibidabo.base.presentation.navigator.DetailFragmentFactory
import cat.bcn.tibidabo.base.presentation.navigator.ShareContentActivityFactory
import cat.bcn.tibidabo.base.presentation.views.InfoView
import cat.bcn.tibidabo.base.presentation.views.UpperActionBarView
import cat.bcn.tibidabo.favourites.presentation.components.FavouritesViewHolderProvider
import cat.bcn.tibidabo.pois.domain.model.Poi
import cat.bcn.tibidabo.pois.presentation.fragments.PoiDetailFragment

import com.melbebex.morpho.OnItemClickListener
import com.melbebex.morpho.ViewHolderProvider

class FavouritesFragment : ListFragment<Any>(), OnItemClickListener {

    private var infoView: InfoView? = null

    override fun getMainView(): Int = R.layout.fragment_list

    override fun getScreenInfo(): String = "Favorits"

    override fun initializeViewComponents(view: View) {
        super.initializeViewComponents(view)

        // Built on the hosting activity's layoutMain view, not on this fragment's own view.
        infoView = InfoView(activity?.findViewById(R.id.layoutMain))

        upperActionBar?.setLeftIcon(R.drawable.ic_left)
        upperActionBar?.showTitle(R.string.favourites)
        
        initializeViewListeners()
    }

    private fun initializeViewListeners() {
        // The share text is the share_poi string, a space, then the tag. A click whose tag is not
        // a String does nothing.
        infoView?.setOnClickListener { view ->
            if (view.tag is String) {
                navigator.openActivity(ShareContentActivityFactory("${getString(R.string.share_poi)} ${view.tag}"))
            }
        }
    }

    override fun releaseViewComponents() {
        // Released and cleared before the parent's own teardown runs.
        infoView?.release()
        infoView = null

        super.releaseViewComponents()
    }

    override fun onResume() {
        super.onResume()

        // Because loading happens here rather than once at creation, the list is fetched again
        // each time the fragment returns to the foreground.
        loadData()
    }

    override fun loadItems(shouldRefresh: Boolean, onItemsLoad: ListFragment.OnItemsLoad<Any>) {
        getFavouritesPresenter().loadFavourites { response ->
            when (response) {
                is Response.Success -> onItemsLoad.onSuccess(response.data)
                // No favourite left is an error: the rows shown before are emptied, then the
                // empty view is shown.
                is Response.Error -> {
                    onItemsLoad.onSuccess(listOf())
                    onItemsLoad.onError(response.error)
                }
            }
        }
    }

    override fun getOnUpperActionBarElementClickListener(): UpperActionBarView.OnActionBarElementClick = object : UpperActionBarView.OnActionBarElementClick {
            override fun onClick(element: Int) {
                when (element) {
                    UpperActionBarView.LEFT -> navigator.closeCurrentFragment()
                }
            }
        }

    override fun getViewHolderProvider(): ViewHolderProvider<Any> = FavouritesViewHolderProvider()

    override fun getItemDecoration(): RecyclerView.ItemDecoration = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)

    override fun getOnItemClickListener(): OnItemClickListener = this

    /**
     * The tapped child picks the action: a ViewGroup opens the detail and an ImageView shares. Any
     * other view is ignored.
     */
    override fun onItemClick(view: View, item: Any) {
        if (view is ViewGroup) {
            openDetail(item)
        } else if (view is ImageView) {
            shareContent(item)
        }
    }

    private fun openDetail(item: Any) {
        // Items that are neither Poi nor Activity give a pair of nulls. Navigation happens only
        // when both the class and the id are non-null; for example, a Poi opens PoiDetailFragment
        // with that Poi's id.
        val (fragment, id) = when (item) {
            is Poi -> Pair(PoiDetailFragment::class.java, item.id)
            is Activity -> Pair(ActivityDetailFragment::class.java, item.id)
            else -> Pair(null, null)
        }

        id?.let {
            fragment?.let {
                navigator.openFragment(DetailFragmentFactory(it, id))
            }
        }
    }

    private fun shareContent(item: Any) {
        // Poi and Activity both expose their url under data, and the chosen value is handed to the
        // InfoView.
        when (item) {
            is Poi -> item.data.url
            is Activity -> item.data.url
            else -> ""
        }.let {
            infoView?.show(it)
        }
    }

    override fun getNoContentView(): View? {
            // Returns null once the fragment view is gone. Otherwise the shared empty-state group
            // gets the favourites icon, description and text on every call.
            val groupNoFavs = view?.findViewById<View>(R.id.groupNoFavs)

            groupNoFavs?.findViewById<ImageView>(R.id.imageEmpty)?.let { imageEmpty ->
                imageEmpty.setImageResource(R.drawable.ic_favourites_stroke)
                imageEmpty.contentDescription = getString(R.string.cd_favourites_icon)
            }

            groupNoFavs?.findViewById<TextView>(R.id.textEmpty)?.let { textEmpty ->
                textEmpty.setText(R.string.no_favourites)
            }

            return groupNoFavs
        }
}
