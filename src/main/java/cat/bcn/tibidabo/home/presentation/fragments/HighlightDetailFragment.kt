/*
 * Shows one highlight's detail screen: loadData asks the presenter for the item by itemId and, on
 * success, stores it and fills the detail and image views. Link clicks in the data view are turned
 * into full urls and passed to the info view. Tapping the info view opens a link through the
 * navigator. The favourites button is hidden. The info view is created in initializeViewComponents
 * and released before the base teardown runs.
 */
package cat.bcn.tibidabo.home.presentation.fragments

import android.view.View
import android.widget.ImageButton
import androidx.lifecycle.Lifecycle
import cat.bcn.tibidabo.R
import cat.bcn.tibidabo.base.domain.Response
import cat.bcn.tibidabo.base.presentation.fragments.ItemDetailFragment
import cat.bcn.tibidabo.base.presentation.navigator.OpenLinkActivityFactory
import cat.bcn.tibidabo.base.presentation.views.DataView
import cat.bcn.tibidabo.base.presentation.views.InfoView
import cat.bcn.tibidabo.home.domain.model.Highlight
import cat.bcn.tibidabo.home.presentation.views.HighlightDataView

class HighlightDetailFragment : ItemDetailFragment<Highlight>(), DataView.OnDataElementClickListener, DataView.OnLinkClickListener {

    private var infoView: InfoView? = null

    private var highlight: Highlight = Highlight.EMPTY

    override fun initializeViewComponents(view: View) {
        super.initializeViewComponents(view)

        // The info view is found in the hosting activity, not in this fragment's own view.
        infoView = InfoView(activity?.findViewById(R.id.info))
        requireView().findViewById<ImageButton?>(R.id.favourites)?.visibility = View.GONE

        initializeViewListeners()
    }

    private fun initializeViewListeners() {
        infoView?.setOnClickListener { view -> navigator.openActivity(OpenLinkActivityFactory(view.tag as String)) }
    }

    override fun releaseViewComponents() {
        infoView?.release()
        infoView = null

        super.releaseViewComponents()
    }

    override fun loadData(shouldRefresh: Boolean) {
        homePresenter.loadHighlightDetail(itemId) { response ->
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                when (response) {
                    is Response.Success -> {
                        highlight = response.data
                        showItemDetail(highlight)
                        showItemImages(highlight.data.images)
                    }
                    is Response.Error -> { }
                }
            }
        }
    }

    override fun getScreenInfo(): String = "Detall de destacat"

    override fun getMainView() = R.layout.fragment_item_detail

    override fun loadDataView(item: Highlight): DataView<Highlight> = HighlightDataView(view?.findViewById(R.id.data_container))

    override fun getOnDataViewElementClickListener() = this

    override fun getOnDataViewLinkClickListener() = this

    /**
     * Only the "back" element is handled; any other element name does nothing.
     */
    override fun onElementClick(view: View?, element: String, item: Any?) {
        when (element) {
            "back" -> navigator.closeCurrentFragment()
        }
    }

    override fun onLinkClick(view: View?, url: String): Boolean {
        if (url.isNotEmpty()) {
            // Urls not starting with "http" are treated as relative and get the site root
            // prepended. An empty url is ignored. True is returned in every case.
            infoView?.show(if (url.startsWith("http")) url else "https://www.park.example/$url")
        }

        return true
    }
}
