/*
 * Chooses a row layout and view holder for each point of interest by its type. The view type given
 * to the adapter is the type's enum ordinal, and getViewHolder maps it back. Attractions and
 * restaurants get their own layouts. Every other type falls to the service layout and holder.
 */
package cat.bcn.tibidabo.pois.presentation.components

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes

import cat.bcn.tibidabo.R
import cat.bcn.tibidabo.pois.domain.model.Poi
import cat.bcn.tibidabo.pois.domain.model.Type

import com.melbebex.morpho.ItemsAdapter
import com.melbebex.morpho.ViewHolderProvider

class PoiViewHolderProvider : ViewHolderProvider<Poi>() {

    override fun getItemViewType(position: Int, item: Poi): Int = item.type.ordinal

    override fun getViewHolder(parent: ViewGroup, viewType: Int): ItemsAdapter.ItemViewHolder<Poi> =
        when (viewType) {
            Type.ATTRACTION.ordinal -> AttractionViewHolder(
                inflateView(
                    parent,
                    R.layout.element_item_attraction
                )
            )
            Type.RESTAURANT.ordinal -> RestaurantViewHolder(
                inflateView(
                    parent,
                    R.layout.element_item_restaurant
                )
            )
            else -> ServiceViewHolder(
                inflateView(
                    parent,
                    R.layout.element_item_service
                )
            )
        }

    /**
     * The view is inflated with the parent's layout params but is not attached, which leaves
     * attaching to the list.
     */
    private fun inflateView(parent: ViewGroup, @LayoutRes layout: Int): View =
        LayoutInflater.from(parent.context).inflate(
            layout,
            parent,
            false
        )
}
