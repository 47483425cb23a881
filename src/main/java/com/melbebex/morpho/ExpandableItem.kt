package com.melbebex.morpho

/**
 * A group of an ItemsExpandableAdapter; its children are the group's child rows.
 */
interface ExpandableItem {
    val id: Int
    val children: List<ExpandableItem>
}
