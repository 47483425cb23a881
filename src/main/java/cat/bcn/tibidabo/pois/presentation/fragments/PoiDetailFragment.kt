/*
 * Shows the detail of one POI. loadData asks poiPresenter for the POI by itemId, keeps it, and
 * fills the detail, images and favourite button. Taps on "share", "navigation" or a link in the
 * data view only open the info panel with that value. A tap on the info panel then reads the
 * tapped view's tag to pick the action: open maps at the POI coordinates, share the title and url,
 * or open the tag as a link. Until a load succeeds, these actions read Poi.EMPTY.
 */
package cat.bcn.tibidabo.pois.presentation.fragments

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.lifecycle.Lifecycle
import cat.bcn.tibidabo.R
import cat.bcn.tibidabo.base.domain.Response
import cat.bcn.tibidabo.base.presentation.fragments.ItemDetailFragment
import cat.bcn.tibidabo.base.presentation.navigator.ExtrasFragmentFactory
import cat.bcn.tibidabo.base.presentation.navigator.OpenGoogleMapsFactory
import cat.bcn.tibidabo.base.presentation.navigator.OpenLinkActivityFactory
import cat.bcn.tibidabo.base.presentation.navigator.ShareContentActivityFactory
import cat.bcn.tibidabo.base.presentation.views.DataView
import cat.bcn.tibidabo.base.presentation.views.InfoView
import cat.bcn.tibidabo.pois.domain.model.Poi
import cat.bcn.tibidabo.pois.domain.model.Type
import cat.bcn.tibidabo.pois.presentation.views.AttractionDataView
import cat.bcn.tibidabo.pois.presentation.views.RestaurantDataView
import cat.bcn.tibidabo.pois.presentation.views.ServiceDataView

class PoiDetailFragment: ItemDetailFragment<Poi>(), DataView.OnDataElementClickListener, DataView.OnLinkClickListener {

    /**
     * Replaced on each successful load; the click handlers read this field, not the loaded
     * response.
     */
    private var poi: Poi = Poi.EMPTY
    private var infoView: InfoView? = null

    override fun getMainView(): Int {
        return R.layout.fragment_item_detail
    }

    override fun initializeViewComponents(view: View) {
        super.initializeViewComponents(view)
        // Found through the activity's view hierarchy rather than this fragment's view; released
        // and nulled in releaseViewComponents.
        infoView = InfoView(activity?.findViewById<View>(R.id.info_container))
        initializeViewListeners()
    }

    private fun initializeViewListeners() {
        // The tapped view's tag must be a String, because the cast throws on any other type.
        infoView?.setOnClickListener { view ->
            val tag = view.tag as String
            when (tag) {
                "navigation" -> {
                    navigator.openActivity(
                        OpenGoogleMapsFactory(
                            poi.coordinates.latitude,
                            poi.coordinates.longitude,

                        ),
                        onError = {
                            // Falls back to the Google Maps web search when the app can't be opened
                            navigator.openActivity(
                                OpenLinkActivityFactory(
                                    "https://www.google.com/maps/search/?api=1&query=${poi.coordinates.latitude},${poi.coordinates.longitude}"
                                ),
                            )
                        }
                    )
                }

                "share" -> {
                    // The shared text is the share_poi string filled with the title in the default
                    // language, then a space and the POI url.
                    navigator.openActivity(
                        ShareContentActivityFactory(
                            "${getString(
                                R.string.share_poi,
                                poi.data.title.toDefaultLanguage()
                            )} ${poi.data.url}",
                        )
                    )

                }

                else -> {
                    // Any other tag is taken to be a URL, as passed in by onLinkClick.
                    navigator.openActivity(
                        OpenLinkActivityFactory(
                            view.tag as String,
                        )
                    )
                }

            }
        }
    }

    override fun releaseViewComponents() {
        infoView?.release()
        infoView = null
        super.releaseViewComponents()
    }

    override fun loadData(shouldRefresh: Boolean) {
        poiPresenter.loadPoiDetail(itemId) { response ->
            if (view != null && lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                when (response) {
                    is Response.Success -> {
                        poi = response.data
                        showItemDetail(poi)
                        showItemImages(poi.data.images)
                        initializeFavouriteButton(poi)
                    }

                    is Response.Error -> {

                    }

                    else -> {
                    }
                }
            }
        }
    }

    private fun initializeFavouriteButton(item: Poi) {
        showButtonDrawable(item.favourite)
        // requireView is safe to call here only because the caller runs inside the guarded load
        // callback.
        val favourite: ImageButton? = requireView().findViewById(R.id.favourites)
        favourite?.setOnClickListener {
            // Flips the flag on the loaded object itself, redraws the icon, then asks the
            // presenter to store the new state.
            item.favourite = !item.favourite
            showButtonDrawable(item.favourite)
            poiPresenter.changeFavouriteStatus(item.id, item.favourite)
        }
    }

    override fun loadDataView(item: Poi): DataView<Poi> {
        // ATTRACTION and RESTAURANT get their own data views, and every other type falls back to
        // ServiceDataView.
        return when (item.type) {
            Type.ATTRACTION ->
                AttractionDataView(
                    view?.findViewById<ViewGroup>(R.id.data_container),
                )
            Type.RESTAURANT ->
                RestaurantDataView(
                    view?.findViewById<ViewGroup>(R.id.data_container),
                )

            else ->
                ServiceDataView(
                    view?.findViewById<ViewGroup>(R.id.data_container),
                )
        }
    }

    override fun getOnDataViewElementClickListener(): DataView.OnDataElementClickListener {
        return this
    }

    override fun getOnDataViewLinkClickListener(): DataView.OnLinkClickListener {
        return this
    }

    override fun onElementClick(view: View?, element: String, item: Any?) {
        when(element) {
            "back" -> {
                navigator.closeCurrentFragment()
            }

            "map" -> {
                // The map opens PoiFragmentContainer with this POI's id under the extra "ITEM_ID".
                val bundle = Bundle()
                bundle.putString("ITEM_ID", poi.id)
                navigator.openFragment(
                    ExtrasFragmentFactory(
                        PoiFragmentContainer::class.java,
                        bundle
                    )
                )
            }

            "share" -> {
                // Share and navigation do not act here; they open the info panel with the element
                // name, and the panel's click handler does the work.
                infoView?.show(element)
            }

            "navigation" -> {
                infoView?.show(element)
            }
        }
    }

    override fun onLinkClick(view: View?, url: String): Boolean {
        if (url.isNotEmpty()) {
            infoView?.show(
                if (!url.startsWith("http")) {
                    "https://www.tibidabo.cat/$url"
                }
                else {
                    url
                }
            )
        }
        return true
    }

    override fun getScreenInfo(): String? = "Detall de lloc d'interès"

}
