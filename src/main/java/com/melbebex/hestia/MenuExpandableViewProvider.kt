/*
 * Binds MenuItem data into the group and child rows of an expandable list, and its setters let the
 * caller restyle those rows. bindGroup and bindChild cast each item to MenuItem and then share the
 * same helpers for background, title, icon and badge; only group rows also get the expand
 * indicator. A null colour or background skips that step, so the view keeps whatever it already
 * shows. Each helper finds its view by id and silently skips a row layout that lacks that id.
 * Setter changes only reach rows bound after the call.
 */
package com.melbebex.hestia

import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.melbebex.morpho.ExpandableItem
import com.melbebex.morpho.ExpandableViewProvider

class MenuExpandableViewProvider(groupLayout: Int, childLayout: Int) : ExpandableViewProvider(groupLayout, childLayout) {

    /**
     * The colour fields hold colour resource ids, not ARGB values, because they are passed to
     * setBackgroundResource and ContextCompat.getColor.
     */
    private var menuItemBackground: Int? = android.R.color.white
    private var submenuItemBackground: Int? = android.R.color.white
    private var menuTitleColor: Int? = android.R.color.black
    private var submenuTitleColor: Int? = android.R.color.black
    private var menuIconColor: Int? = android.R.color.black
    private var submenuIconColor: Int? = android.R.color.black
    /**
     * When null, a shown badge keeps the background it already had.
     */
    private var badgeDrawable: Drawable? = null
    private var badgeTextColor: Int? = android.R.color.white
    /**
     * openMenuDrawable is shown on collapsed groups and closeMenuDrawable on expanded ones.
     */
    private var openMenuDrawable: Drawable? = null
    private var closeMenuDrawable: Drawable? = null

    fun setMenuItemBackground(value: Int?) { menuItemBackground = value }
    fun setSubmenuItemBackground(value: Int?) { submenuItemBackground = value }
    fun setMenuTitleColor(value: Int?) { menuTitleColor = value }
    fun setSubmenuTitleColor(value: Int?) { submenuTitleColor = value }
    fun setMenuIconColor(value: Int?) { menuIconColor = value }
    fun setSubmenuIconColor(value: Int?) { submenuIconColor = value }
    fun setBadgeDrawable(value: Drawable?) { badgeDrawable = value }
    fun setBadgeTextColor(value: Int?) { badgeTextColor = value }
    fun setOpenMenuDrawable(value: Drawable?) { openMenuDrawable = value }
    fun setCloseMenuDrawable(value: Drawable?) { closeMenuDrawable = value }

    override fun bindGroup(view: View, item: ExpandableItem, groupPosition: Int, isExpanded: Boolean) {
        menuItemBackground?.let { view.setBackgroundResource(it) }

        // Any item that is not a MenuItem throws ClassCastException here.
        val menuItem = item as MenuItem

        // A null title colour skips setting the title text too, because the text and the colour
        // are applied together.
        menuTitleColor?.let { initializeTitleView(menuItem, view, it) }
        menuIconColor?.let { initializeIconView(menuItem, view, it) }
        initializeBadgeView(menuItem, view)
        // For example, an expanded group with sub menus shows closeMenuDrawable.
        initializeUnwrapView(menuItem, view, if(isExpanded) closeMenuDrawable else openMenuDrawable)
    }

    /**
     * Child rows never get the expand indicator, even when the child has its own sub menus.
     */
    override fun bindChild(view: View, item: ExpandableItem, groupPosition: Int, childPosition: Int, isLastChild: Boolean) {
        submenuItemBackground?.let { view.setBackgroundResource(it) }

        val menuItem = item as MenuItem

        submenuTitleColor?.let { initializeTitleView(menuItem, view, it) }
        submenuIconColor?.let { initializeIconView(menuItem, view, it) }
        initializeBadgeView(menuItem, view)
    }

    private fun initializeTitleView(menu: MenuItem, view: View, colorText: Int) {
        val titleView: TextView? = view.findViewById(R.id.title)

        // titleRes is a string resource id, so the text is resolved through resources.
        titleView?.setText(menu.titleRes)
        titleView?.setTextColor(ContextCompat.getColor(view.context, colorText))
    }

    private fun initializeIconView(menu: MenuItem, view: View, menuColor: Int) {
        val iconView: ImageView? = view.findViewById(R.id.icon)

        // The title string doubles as the icon's accessibility description.
        iconView?.contentDescription = view.resources.getString(menu.titleRes)
        iconView?.setImageDrawable(getDrawableFor(view.context, menu.iconRes))
        // mutate keeps the tint from spreading to other users of the same drawable state, and
        // SRC_ATOP tints only the drawable's opaque pixels.
        iconView?.drawable?.mutate()?.setColorFilter(ContextCompat.getColor(view.context, menuColor), PorterDuff.Mode.SRC_ATOP)
    }

    private fun initializeBadgeView(menu: MenuItem, view: View) {
        val badgeView: TextView? = view.findViewById(R.id.badge)

        // A count of 3 shows "3", while a count of 0 or any negative count hides the badge
        // completely.
        if (menu.badge > 0) {
            badgeView?.text = menu.badge.toString()
            badgeTextColor?.let { color ->
                badgeView?.setTextColor(ContextCompat.getColor(view.context, color))
            }
            badgeDrawable?.let { badgeView?.background = it }
            badgeView?.visibility = View.VISIBLE
        } else {
            badgeView?.visibility = View.GONE
        }
    }

    private fun initializeUnwrapView(menu: MenuItem, view: View, drawable: Drawable?) {
        val unwrapMenu: ImageView? = view.findViewById(R.id.open)

        // The indicator appears only for items that have at least one sub menu.
        if (menu.subMenus.isNotEmpty()) {
            unwrapMenu?.setImageDrawable(drawable)
            unwrapMenu?.visibility = View.VISIBLE
        } else {
            unwrapMenu?.visibility = View.GONE
        }
    }
}
