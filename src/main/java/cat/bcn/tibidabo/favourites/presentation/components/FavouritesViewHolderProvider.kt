package cat.bcn.tibidabo.favourites.presentation.components

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import cat.bcn.tibidabo.R
import cat.bcn.tibidabo.activity.presentation.components.ActivityViewHolder
import cat.bcn.tibidabo.pois.domain.model.Poi
import cat.bcn.tibidabo.pois.domain.model.Type
import cat.bcn.tibidabo.pois.presentation.components.PoiViewHolderProvider

import com.melbebex.morpho.ItemsAdapter
import com.melbebex.morpho.ViewHolderProvider

class FavouritesViewHolderProvider : ViewHolderProvider<Any>() {

    // A Poi takes its Type ordinal, as in PoiViewHolderProvider; everything that is not a Poi is
    // shown as an activity, under the view type after the last Type
    override fun getItemViewType(position: Int, item: Any) = if (item is Poi) item.type.ordinal else Type.values().size

    /**
     * The activity view type gets an ActivityViewHolder, and any other type reuses the Poi holder
     * of that Type. The unchecked casts hold only while getItemViewType gives Poi items their Type
     * ordinal.
     */
    override fun getViewHolder(parent: ViewGroup, viewType: Int): ItemsAdapter.ItemViewHolder<Any> = when (viewType) {
        Type.values().size -> ActivityViewHolder(inflateView(parent, R.layout.element_item_restaurant)) as ItemsAdapter.ItemViewHolder<Any>
        else -> PoiViewHolderProvider().getViewHolder(parent, viewType) as ItemsAdapter.ItemViewHolder<Any>
    }

    /**
     * attachToRoot is false because the RecyclerView adds the item view itself.
     */
    private fun inflateView(parent: ViewGroup, layout: Int): View =
        LayoutInflater
            .from(parent.context)
            .inflate(layout, parent, false)
}
