/*
 * Gives every RecyclerView item the same four offsets, given in dp and converted to pixels on each
 * layout.
 */
package com.melbebex.morpho.decorations

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * Puts the same margins, in dp, around every item.
 */
class MarginItemDecoration(
    private val left: Int = 0,
    private val top: Int = 0,
    private val right: Int = 0,
    private val bottom: Int = 0
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // For example, 5 dp at density 1.5 gives 7.5, which toInt truncates to 7 px.
        val density = parent.resources.displayMetrics.density
        outRect.set((left * density).toInt(), (top * density).toInt(), (right * density).toInt(), (bottom * density).toInt())
    }
}
