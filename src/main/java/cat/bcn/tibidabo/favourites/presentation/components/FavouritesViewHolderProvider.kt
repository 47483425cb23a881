package cat.bcn.tibidabo.favourites.presentation.components

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import cat.bcn.tibidabo.R
import cat.bcn.tibidabo.activity.presentation.components.ActivityViewHolder
import cat.bcn.tibidabo.pois.domain.model.Poi
import cat.bcn.tibidabo.pois.presentation.components.PoiViewHolderProvider

import com.melbebex.morpho.ItemsAdapter
import com.melbebex.morpho.ViewHolderProvider

class FavouritesViewHolderProvider : ViewHolderProvider<Any>() {

    // Everything that is not a Poi is shown as an activity
    override fun getItemViewType(position: Int, item: Any) = if (item is Poi) 0 else 1

    /**
     * View type 0 reuses the Poi holder, and any other type gets an ActivityViewHolder. The
     * unchecked casts hold only while getItemViewType returns 0 just for Poi items.
     */
    override fun getViewHolder(parent: ViewGroup, viewType: Int): ItemsAdapter.ItemViewHolder<Any> = when (viewType) {
        0 -> PoiViewHolderProvider().getViewHolder(parent, viewType) as ItemsAdapter.ItemViewHolder<Any>
        else -> ActivityViewHolder(inflateView(parent, R.layout.element_item_restaurant)) as ItemsAdapter.ItemViewHolder<Any>
    }

    /**
     * attachToRoot is false because the RecyclerView adds the item view itself.
     */
    private fun inflateView(parent: ViewGroup, layout: Int): View =
        LayoutInflater
            .from(parent.context)
            .inflate(layout, parent, false)
}
