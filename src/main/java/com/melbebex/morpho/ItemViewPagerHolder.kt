package com.melbebex.morpho

import android.view.View

import androidx.annotation.LayoutRes

/**
 * Fills the page that ItemsPagerAdapter inflates from layout for each item.
 */
abstract class ItemViewPagerHolder<Item>(@LayoutRes val layout: Int) {

    abstract fun bind(view: View, value: Item)

    open fun setOnItemClickListener(view: View, onItemClickListener: OnItemClickListener?, item: Item) {}
}
