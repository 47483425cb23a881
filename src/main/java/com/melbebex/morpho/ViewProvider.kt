package com.melbebex.morpho

import android.view.View
import android.view.ViewGroup

/**
 * Gives the view of one item of an ItemsArrayAdapter.
 */
abstract class ViewProvider<Item> {

    abstract fun getViewForItem(position: Int, convertView: View?, parent: ViewGroup?, item: Item): View
}
