package com.melbebex.morpho

import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter

/**
 * List adapter for spinners and dialogs; the provider gives each item's view.
 */
class ItemsArrayAdapter<Item>(private val viewProvider: ViewProvider<Item>) : BaseAdapter() {

    private val items = mutableListOf<Item>()

    fun showItems(items: List<Item>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    /**
     * Null when the item is not in the adapter.
     */
    fun getPositionFor(item: Item): Int? = items.indexOf(item).takeIf { it >= 0 }

    override fun getCount(): Int = items.size

    override fun getItem(position: Int): Any? = items[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View =
        viewProvider.getViewForItem(position, convertView, parent, items[position])
}
