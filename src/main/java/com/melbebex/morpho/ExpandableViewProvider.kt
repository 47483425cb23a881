/*
 * Turns group and child items into rows for an expandable list. getGroupView and getChildView
 * reuse the recycled view or inflate the matching layout, then pass it to the subclass's bind
 * method. The provider keeps no state per row, so each bind has to set every part of a reused
 * view.
 */
package com.melbebex.morpho

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes

/**
 * Inflates the group and child rows of an ItemsExpandableAdapter, reusing a recycled view when one
 * is given, and lets the subclass bind them.
 */
abstract class ExpandableViewProvider(@LayoutRes private val groupLayout: Int, @LayoutRes private val childLayout: Int) {

    abstract fun bindGroup(view: View, item: ExpandableItem, groupPosition: Int, isExpanded: Boolean)

    abstract fun bindChild(view: View, item: ExpandableItem, groupPosition: Int, childPosition: Int, isLastChild: Boolean)

    /**
     * attachToRoot is false, so the list attaches the row itself while the layout params still
     * come from parent.
     */
    fun getGroupView(item: ExpandableItem, groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup): View =
        (convertView ?: LayoutInflater.from(parent.context).inflate(groupLayout, parent, false)).also {
            bindGroup(it, item, groupPosition, isExpanded)
        }

    fun getChildView(item: ExpandableItem, groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup): View =
        (convertView ?: LayoutInflater.from(parent.context).inflate(childLayout, parent, false)).also {
            bindChild(it, item, groupPosition, childPosition, isLastChild)
        }
}
