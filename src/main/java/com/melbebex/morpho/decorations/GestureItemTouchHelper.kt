/*
 * Turns ItemTouchHelper's drag and swipe events into calls on one ItemTouchGestureListener, and a
 * constructor flag switches drag and swipe on or off. During a drag, onMove asks the listener to
 * move the item and records whether any move succeeded. When the view is released, clearView calls
 * onItemMoveFinished once and clears that record.
 */
package com.melbebex.morpho.decorations

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * ItemTouchHelper callback: drag moves items up and down, a swipe to either side reports the
 * swiped position (the message list deletes it). The listener decides what a gesture does.
 */
class GestureItemTouchHelper(private val canDrag: Boolean, private val canSwipe: Boolean) : ItemTouchHelper.Callback() {

    private var listener: ItemTouchGestureListener? = null
    /**
     * Set during a drag and reset in clearView.
     */
    private var moved = false

    fun setOnRecyclerItemTouchHelperListener(listener: ItemTouchGestureListener) {
        this.listener = listener
    }

    override fun isLongPressDragEnabled(): Boolean = canDrag

    override fun isItemViewSwipeEnabled(): Boolean = canSwipe

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
        makeMovementFlags(
            if (canDrag) ItemTouchHelper.UP or ItemTouchHelper.DOWN else 0,
            if (canSwipe) ItemTouchHelper.START or ItemTouchHelper.END else 0
        )

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean =
        (listener?.onItemMove(viewHolder.adapterPosition, target.adapterPosition) ?: false).also { moved = moved || it }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        listener?.onSwiped(viewHolder, direction, viewHolder.adapterPosition)
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        // A swipe, or a drag that moved nothing, also ends here but gets no finish call.
        if (moved) {
            moved = false
            listener?.onItemMoveFinished()
        }
    }

    interface ItemTouchGestureListener {
        fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int, position: Int)

        /**
         * True when the item was moved.
         */
        fun onItemMove(fromPosition: Int, toPosition: Int): Boolean = false

        fun onItemMoveFinished() {}
    }
}
