/*
 * Holds the list that a RecyclerView shows and follows each change with the matching notify call.
 * The provider decides view types and creates holders. onBindViewHolder gives each holder its item
 * and then the current click and long-click listeners, which may be null.
 */
package com.melbebex.morpho

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView adapter over a list of items; the provider builds the holders. Each holder is
 * bound first and then given the listeners, so a listener can reach views that bind added.
 */
class ItemsAdapter<Item>(private var viewHolderProvider: ViewHolderProvider<Item>) :
    RecyclerView.Adapter<ItemsAdapter.ItemViewHolder<Item>>() {

    /**
     * The items getter returns this same list, so it reflects later changes.
     */
    private val itemList = mutableListOf<Item>()
    val items: List<Item>
        get() = itemList

    private var onItemClickListener: OnItemClickListener? = null
    private var onItemLongClickListener: OnItemLongClickListener? = null

    /**
     * The items are copied in, so later changes to the caller's list are not seen until showItems
     * runs again.
     */
    fun showItems(items: List<Item>) {
        itemList.clear()
        itemList.addAll(items)
        notifyDataSetChanged()
    }

    /**
     * position may equal the size to append; a larger one makes add throw
     * IndexOutOfBoundsException.
     */
    fun addItemAt(position: Int, item: Item) {
        itemList.add(position, item)
        notifyItemInserted(position)
    }

    fun removeItemAt(position: Int): Item {
        val item = itemList.removeAt(position)
        notifyItemRemoved(position)
        return item
    }

    fun updateItemAt(position: Int, item: Item) {
        itemList[position] = item
        notifyItemChanged(position)
    }

    /**
     * A later listener replaces the earlier one.
     */
    fun addOnItemClickListener(listener: OnItemClickListener) {
        onItemClickListener = listener
        // The rows already shown are rebound, so they get the new listener.
        notifyDataSetChanged()
    }

    fun addOnItemLongClickListener(listener: OnItemLongClickListener) {
        onItemLongClickListener = listener
        notifyDataSetChanged()
    }

    fun updateViewHolderProvider(viewHolderProvider: ViewHolderProvider<Item>) {
        this.viewHolderProvider = viewHolderProvider
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = itemList.size

    override fun getItemViewType(position: Int): Int =
        viewHolderProvider.getItemViewType(position, itemList[position])

    /**
     * The provider must return a holder that fits the type getItemViewType gave for that position.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<Item> =
        viewHolderProvider.getViewHolder(parent, viewType)

    override fun onBindViewHolder(holder: ItemViewHolder<Item>, position: Int) {
        val item = itemList[position]
        holder.bind(item, position)
        holder.setOnItemClickListener(onItemClickListener, item, position)
        holder.setOnItemLongClickListener(onItemLongClickListener, item, position)
    }

    abstract class ItemViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {

        abstract fun bind(value: T, position: Int)

        open fun setOnItemClickListener(onItemClickListener: OnItemClickListener?, item: T, position: Int) {}

        open fun setOnItemLongClickListener(onItemLongClickListener: OnItemLongClickListener?, item: T, position: Int) {}
    }
}
