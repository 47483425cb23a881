/*
 * Keeps a list of ExpandableItem groups for an ExpandableListView, with each group's children as
 * its child rows. Row views come from the ExpandableViewProvider, and ids are the items' own id
 * values. onGroupClick and onChildClick run only once this adapter is also set as the list's group
 * and child click listener.
 */
package com.melbebex.morpho

import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ExpandableListView

/**
 * Adapter of an ExpandableListView over ExpandableItems. A click on a group without children and a
 * click on a child are reported to their listeners; a group with children just opens or closes.
 */
class ItemsExpandableAdapter(private val viewProvider: ExpandableViewProvider) : BaseExpandableListAdapter(),
    ExpandableListView.OnGroupClickListener, ExpandableListView.OnChildClickListener {

    private val items = mutableListOf<ExpandableItem>()
    private var onGroupClickListener: OnItemClickListener? = null
    private var onChildClickListener: OnItemClickListener? = null

    fun showItems(items: List<ExpandableItem>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    /**
     * position ranges from 0 to the group count, and the whole list is redrawn after the insert.
     */
    fun addItem(position: Int, item: ExpandableItem) {
        items.add(position, item)
        notifyDataSetChanged()
    }

    fun removeItem(position: Int) {
        items.removeAt(position)
        notifyDataSetChanged()
    }

    /**
     * Looks the id up among the groups and then their children; null when no item has it.
     */
    fun getItem(id: Int): ExpandableItem? =
        items.firstOrNull { it.id == id } ?: items.flatMap { it.children }.firstOrNull { it.id == id }

    /**
     * Only one group listener is kept. Setting it again drops the previous one, and no row is
     * redrawn.
     */
    fun addOnGroupClickListener(listener: OnItemClickListener) {
        onGroupClickListener = listener
    }

    fun addOnChildClickListener(listener: OnItemClickListener) {
        onChildClickListener = listener
    }

    override fun getGroupCount(): Int = items.size

    override fun getChildrenCount(groupPosition: Int): Int = items[groupPosition].children.size

    override fun getGroup(groupPosition: Int): ExpandableItem = items[groupPosition]

    override fun getChild(groupPosition: Int, childPosition: Int): ExpandableItem =
        items[groupPosition].children[childPosition]

    override fun getGroupId(groupPosition: Int): Long = items[groupPosition].id.toLong()

    override fun getChildId(groupPosition: Int, childPosition: Int): Long = getChild(groupPosition, childPosition).id.toLong()

    /**
     * The ids are not reported as stable, so the list does not count on an id naming the same item
     * after a data change.
     */
    override fun hasStableIds(): Boolean = false

    /**
     * Returning true keeps child rows enabled, so their clicks reach onChildClick.
     */
    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean = true

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup): View =
        viewProvider.getGroupView(getGroup(groupPosition), groupPosition, isExpanded, convertView, parent)

    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup): View =
        viewProvider.getChildView(getChild(groupPosition, childPosition), groupPosition, childPosition, isLastChild, convertView, parent)

    override fun onGroupClick(parent: ExpandableListView, view: View, groupPosition: Int, id: Long): Boolean {
        val item = getGroup(groupPosition)
        // Returning false lets the list run its default action of expanding or collapsing the
        // group, and the listener is not called.
        if (item.children.isNotEmpty()) return false
        onGroupClickListener?.onItemClick(view, item)
        // True marks the click as handled, even when no group listener is set.
        return true
    }

    override fun onChildClick(parent: ExpandableListView, view: View, groupPosition: Int, childPosition: Int, id: Long): Boolean {
        // The click counts as handled even when no child listener is set.
        onChildClickListener?.onItemClick(view, getChild(groupPosition, childPosition))
        return true
    }
}
