package com.melbebex.morpho

import android.view.View

/**
 * Reports a click on an item; view is the clicked view, so a holder can tell its parts apart.
 */
interface OnItemClickListener {
    fun onItemClick(view: View, item: Any)
}
