/*
 * Holds the title and icon resource ids, the badge count and the sub items for one menu entry, and
 * exposes them to the expandable list through ExpandableItem. children maps to subMenus and id
 * maps to menuId. update copies every field except the id, so a refreshed entry keeps its
 * identity.
 */
package com.melbebex.hestia

import androidx.annotation.IdRes

import com.melbebex.morpho.ExpandableItem

class MenuItem(
        @IdRes menuId: Int = -1,
        menuNameId: Int = R.string.sample_title,
        menuIconId: Int = R.drawable.ic_sample_icon,
        var badge: Int = 0,
        var subMenus: List<MenuItem> = arrayListOf()
): ExpandableItem {

    var titleRes: Int = menuNameId
    var iconRes: Int = menuIconId

    /**
     * Defaults to -1 when no id is given. The id field reports this value.
     */
    private var menuId: Int = menuId
        set(value) { field = value }
        get() { return field}

    override val children: List<ExpandableItem>
        get() = subMenus

    override val id: Int
        get() = menuId

    fun setId(@IdRes idRes: Int) { menuId = idRes }

    fun update(updatedItem: MenuItem) {
        titleRes = updatedItem.titleRes
        iconRes = updatedItem.iconRes
        badge = updatedItem.badge
        subMenus = updatedItem.subMenus
    }

    companion object {
        /**
         * Built with every default, so its id is -1.
         */
        val EMPTY = MenuItem()
    }
}
