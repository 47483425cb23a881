package com.melbebex.morpho

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes

/**
 * Builds the holders of an ItemsAdapter. Built with a holder class and a layout, it inflates that
 * layout and calls the class's (View) constructor; subclasses with several view types override
 * getItemViewType and getViewHolder instead.
 */
open class ViewHolderProvider<Item>() {

    private var holderClass: Class<out ItemsAdapter.ItemViewHolder<Item>>? = null
    @LayoutRes
    private var layout: Int = 0

    constructor(holderClass: Class<out ItemsAdapter.ItemViewHolder<Item>>, @LayoutRes layout: Int) : this() {
        this.holderClass = holderClass
        this.layout = layout
    }

    open fun getItemViewType(position: Int, item: Item): Int = 0

    open fun getViewHolder(parent: ViewGroup, viewType: Int): ItemsAdapter.ItemViewHolder<Item> {
        val view = LayoutInflater.from(parent.context).inflate(layout, parent, false)
        return requireNotNull(holderClass).getConstructor(View::class.java).newInstance(view)
    }
}
