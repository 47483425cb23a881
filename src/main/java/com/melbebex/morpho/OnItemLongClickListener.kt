package com.melbebex.morpho

/**
 * Reports a long press on an item.
 */
interface OnItemLongClickListener {
    fun onItemLongClick(item: Any)
}
