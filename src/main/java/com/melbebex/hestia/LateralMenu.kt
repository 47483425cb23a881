/*
 * Declares what a side menu with expandable items and an optional header and footer must offer:
 * adding, updating and removing items, collapsing groups, styling by resource id, and click
 * callbacks for items, sub-items and header or footer children.
 */
package com.melbebex.hestia

import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import com.melbebex.morpho.OnItemClickListener

interface LateralMenu {

    interface OnComponentClick {
        /**
         * itemRes is the view id of the clicked header or footer child. When the caller omits
         * value, it defaults to a new empty Any.
         */
        fun onItemClick(itemRes: Int, value: Any = Any())
    }

    /**
     * position defaults to 0, so callers can pass just the item.
     */
    fun addMenuItem(position: Int = 0, item: MenuItem)
    fun addMenuItems(items: List<MenuItem>)
    fun removeMenuItem(position: Int)
    fun updateMenuItem(item: MenuItem)
    fun updateBadge(itemId: Int, value: Int)
    fun closeMenu(menuPosition: Int)
    fun closeMenus()

    fun setHeader(@LayoutRes headerRes: Int)
    fun setHeader(header: View?)
    fun getHeader(): View?

    fun setFooter(@LayoutRes footerRes: Int)
    fun setFooter(footer: View?)
    fun getFooter(): View?

    fun setMenuItemBackground(@DrawableRes drawableRes: Int)
    fun setSubMenuItemBackground(@DrawableRes drawableRes: Int)
    fun setMenuDividerDrawable(@DrawableRes drawableRes: Int)
    fun setSubMenuDividerDrawable(@DrawableRes drawableRes: Int)
    fun setOpenMenuDrawable(@DrawableRes drawableRes: Int)
    fun setCloseMenuDrawable(@DrawableRes drawableRes: Int)
    fun setBadgeBackground(@DrawableRes drawableRes: Int)

    fun setOnMenuItemClickListener(onMenuItemClickListener: OnItemClickListener)
    fun setOnSubMenuItemClickListener(onSubMenuItemClickListener: OnItemClickListener)
    fun setOnHeaderItemClickListener(onHeaderItemClickListener: LateralMenu.OnComponentClick)
    fun setOnFooterItemClickListener(onFooterItemClickListener: LateralMenu.OnComponentClick)
}
