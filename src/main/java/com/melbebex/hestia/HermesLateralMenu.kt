/*
 * Builds a side menu as a vertical LinearLayout that stacks an optional header view, an
 * ExpandableListView body and an optional footer view. The constructor reads the styled attributes
 * once: it adds the header, body and footer in that order, then passes the colours, backgrounds
 * and drawables to a MenuExpandableViewProvider, which the ItemsExpandableAdapter uses to build
 * group and child rows. Item changes go through the adapter, and in-place edits are followed by
 * notifyDataSetChanged. Header and footer click listeners are stored in fields so they can be
 * attached again to whichever header or footer is set later.
 */
package com.melbebex.hestia

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ExpandableListView
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import com.melbebex.morpho.ExpandableItem
import com.melbebex.morpho.ItemsExpandableAdapter
import com.melbebex.morpho.OnItemClickListener

class HermesLateralMenu @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), LateralMenu {

    companion object {
        /**
         * Means that no header or footer layout was given. Passed as an addView index, -1 appends
         * the view at the end.
         */
        private const val UNDEFINED = -1
    }

    private val body by lazy { ExpandableListView(context) }

    private val menuViewProvider: MenuExpandableViewProvider
    private val menuAdapter: ItemsExpandableAdapter
    /**
     * Index of the group that was expanded last, with -1 meaning none yet. Only the group expand
     * listener updates it.
     */
    private var lastExpandedPosition = -1

    /**
     * Kept so that a header or footer set after the listener still gets its children wired by
     * initializeChildrenListeners.
     */
    private var onHeaderItemClickListener: LateralMenu.OnComponentClick? = null
    private var onFooterItemClickListener: LateralMenu.OnComponentClick? = null

    private var header: View? = null
    private var footer: View? = null

    init {
        // Created before initializeViewComponents runs, because that method configures this
        // provider from the attributes.
        menuViewProvider = MenuExpandableViewProvider(R.layout.element_menu_group, R.layout.element_menu_child)
        menuAdapter = ItemsExpandableAdapter(menuViewProvider)

        initializeViewComponents(attrs)
        initializeViewListeners()
    }

    private fun initializeViewComponents(attrs: AttributeSet?) {
        orientation = LinearLayout.VERTICAL

        // The TypedArray is read by the header, footer and provider setup below and recycled at
        // the end of this method.
        val a = context.obtainStyledAttributes(attrs, R.styleable.HermesLateralMenu)

        // The order matters: the header goes in at index 0, the body is appended, and the footer
        // goes in at childCount, so the final order is header, body, footer.
        initializeHeader(a)
        initializeBody()
        initializeFooter(a)

        // When an attribute is missing, item backgrounds default to white and icons and titles
        // default to black.
        menuViewProvider.apply {
            setMenuItemBackground(a.getResourceId(R.styleable.HermesLateralMenu_menuItemBackground,
                    android.R.color.white))
            setSubmenuItemBackground(a.getResourceId(R.styleable.HermesLateralMenu_submenuItemBackground,
                    android.R.color.white))

            // If a drawable cannot be loaded, getDrawableFor returns null and the provider's
            // setter is skipped, so the provider keeps its previous drawable.
            getDrawableFor(context,
                    a.getResourceId(R.styleable.HermesLateralMenu_openMenuDrawable, R.drawable.ic_menu_down))
                    ?.let(this::setOpenMenuDrawable)

            getDrawableFor(context,
                    a.getResourceId(R.styleable.HermesLateralMenu_closeMenuDrawable, R.drawable.ic_menu_up))
                    ?.let(this::setCloseMenuDrawable)

            getDrawableFor(context,
                    a.getResourceId(R.styleable.HermesLateralMenu_badgeBackground, R.drawable.badge))
                    ?.let(this::setBadgeDrawable)

            setBadgeTextColor(a.getResourceId(R.styleable.HermesLateralMenu_badgeTextColor,
                    android.R.color.white))

            setMenuIconColor(a.getResourceId(R.styleable.HermesLateralMenu_menuIconColor,
                    android.R.color.black))
            setSubmenuIconColor(a.getResourceId(R.styleable.HermesLateralMenu_submenuIconColor,
                    android.R.color.black))
            setMenuTitleColor(a.getResourceId(R.styleable.HermesLateralMenu_menuTitleColor,
                    android.R.color.black))
            setSubmenuTitleColor(a.getResourceId(R.styleable.HermesLateralMenu_submenuTitleColor,
                    android.R.color.black))
        }


        // This replaces the null dividers set in initializeBody. The defaults are transparent.
        setMenuDividerDrawable(a.getResourceId(R.styleable.HermesLateralMenu_menuDivider, android.R.color.transparent))
        setSubMenuDividerDrawable(a.getResourceId(R.styleable.HermesLateralMenu_submenuDivider, android.R.color.transparent))

        a.recycle()
    }

    private fun initializeComponentIfAvailable(@LayoutRes resourceValue: Int?): View? {
        // A missing attribute comes back as UNDEFINED, so no view is inflated.
        return if (resourceValue == null || resourceValue == UNDEFINED) {
            null
        } else {
            // With attachToRoot false, the inflated view gets LayoutParams from this layout but is
            // not added yet; getParams and addViewAtPosition add it later.
            LayoutInflater.from(context).inflate(resourceValue, this, false)
        }
    }

    private fun initializeHeader(attributes: TypedArray?) {
        setHeader(initializeComponentIfAvailable(attributes?.getResourceId(R.styleable.HermesLateralMenu_header, UNDEFINED)))
    }

    private fun initializeBody() {
        body.apply {
            // Clears the built-in indicators and dividers of ExpandableListView. Single choice
            // mode lets the list mark one checked item.
            setGroupIndicator(null)
            setChildIndicator(null)
            setDivider(null)
            setChildDivider(null)
            choiceMode = ExpandableListView.CHOICE_MODE_SINGLE
        }

        // The body has no LayoutParams yet, so getParams gives MATCH_PARENT by WRAP_CONTENT with
        // weight 1. That weight lets the body fill the height that the weight-0 header and footer
        // leave.
        addViewAtPosition(body, params = getParams(body, 1f))
    }

    private fun initializeFooter(attributes: TypedArray?) {
        setFooter(initializeComponentIfAvailable(attributes?.getResourceId(R.styleable.HermesLateralMenu_footer, UNDEFINED)))
    }

    /**
     * The view is removed first because addView throws if the view already has a parent. A null
     * view does nothing.
     */
    private fun addViewAtPosition(view: View?, position: Int = UNDEFINED, params: LinearLayout.LayoutParams) {
        view?.let {
            removeView(it)
            addView(it, position, params)
        }
    }

    /**
     * Keeps the view's own width and height and sets only the weight. For example, a header
     * inflated as match_parent by 56dp becomes LayoutParams(MATCH_PARENT, 56dp in px, 0f).
     */
    private fun getParams(view: View?, weight: Float): LinearLayout.LayoutParams {
        return view?.let {
            it.layoutParams?.let { params ->
                LinearLayout.LayoutParams(params.width, params.height, weight)
            }
        } ?: LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                weight)
    }

    private fun initializeViewListeners() {
        body.apply {
            // The adapter is both the data source and the handler for group and child clicks.
            setAdapter(menuAdapter)
            setOnGroupClickListener(menuAdapter)
            setOnChildClickListener(menuAdapter)
            // Keep only one group expanded at a time
            setOnGroupExpandListener { groupPosition ->
                if ((lastExpandedPosition != -1) && (groupPosition != lastExpandedPosition)) {
                    collapseGroup(lastExpandedPosition)
                }

                lastExpandedPosition = groupPosition
            }
        }
    }

    override fun addMenuItem(position: Int, item: MenuItem) {
        menuAdapter.addItem(position, item)
    }

    override fun addMenuItems(items: List<MenuItem>) {
        menuAdapter.showItems(items as MutableList<ExpandableItem>)
    }

    override fun removeMenuItem(position: Int) {
        menuAdapter.removeItem(position)
    }

    override fun updateMenuItem(item: MenuItem) {
        // Looks up the item by id. If the adapter has no such item, nothing happens; otherwise the
        // stored item is updated in place from the argument and the list is refreshed.
        menuAdapter.getItem(item.id)?.let {
            (it as? MenuItem)?.update(item)
            menuAdapter.notifyDataSetChanged()
        }
    }

    override fun updateBadge(itemId: Int, value: Int) {
        menuAdapter.getItem(itemId)?.let {
            (it as? MenuItem)?.badge = value
            menuAdapter.notifyDataSetChanged()
        }
    }

    override fun closeMenu(menuPosition: Int) {
        body.collapseGroup(menuPosition)
    }

    /**
     * Collapses every group index from 0 to groupCount - 1, whether or not it is expanded.
     */
    override fun closeMenus() {
        (0 until menuAdapter.groupCount).forEach { closeMenu(it) }
    }

    override fun setHeader(@LayoutRes headerRes: Int) {
        setHeader(initializeComponentIfAvailable(headerRes))
    }

    /**
     * Removes any previous header, wires the current header listener to the new header's children
     * and inserts it at index 0 with weight 0. Passing null only removes the header.
     */
    override fun setHeader(header: View?) {
        removeViewIfAdded(this.header)
        header?.let {
            initializeChildrenListeners(it, onHeaderItemClickListener)
            addViewAtPosition(it, 0, getParams(it, 0f))
        }
        this.header = header
    }

    override fun getHeader(): View? {
        return header
    }

    override fun setFooter(@LayoutRes footerRes: Int) {
        setFooter(initializeComponentIfAvailable(footerRes))
    }

    /**
     * Same as setHeader, except the footer is appended after all current children.
     */
    override fun setFooter(footer: View?) {
        removeViewIfAdded(this.footer)
        footer?.let {
            initializeChildrenListeners(it, onFooterItemClickListener)
            addViewAtPosition(it, childCount, getParams(it, 0f))
        }
        this.footer = footer
    }

    override fun getFooter(): View? {
        return footer
    }

    private fun removeViewIfAdded(view: View?) {
        view?.let { vHeader -> removeView(vHeader) }
    }

    /**
     * Only the direct children of a ViewGroup get a click listener. Each click reports the child's
     * view id. A listener that is null here makes the clicks do nothing until a later setter wires
     * the children again.
     */
    private fun initializeChildrenListeners(component: View?, listener: LateralMenu.OnComponentClick?) {
        (component as? ViewGroup)?.let {
            (0..it.childCount).forEach { childPosition ->
                it.getChildAt(childPosition)?.apply {
                    setOnClickListener { view -> listener?.onItemClick(view.id) }
                }
            }
        }
    }

    override fun setMenuItemBackground(@DrawableRes drawableRes: Int) {
        menuViewProvider.setMenuItemBackground(drawableRes)
    }

    override fun setSubMenuItemBackground(@DrawableRes drawableRes: Int) {
        menuViewProvider.setSubmenuItemBackground(drawableRes)
    }

    override fun setMenuDividerDrawable(@DrawableRes drawableRes: Int) {
        // A drawable that fails to load arrives here as null, which clears the divider instead of
        // keeping the old one.
        body.setDivider(getDrawableFor(context, drawableRes))
    }

    override fun setSubMenuDividerDrawable(@DrawableRes drawableRes: Int) {
        body.setChildDivider(getDrawableFor(context, drawableRes))
    }

    override fun setOpenMenuDrawable(@DrawableRes drawableRes: Int) {
        getDrawableFor(context, drawableRes)?.let {
            menuViewProvider.setOpenMenuDrawable(it)
        }
    }

    override fun setCloseMenuDrawable(@DrawableRes drawableRes: Int) {
        getDrawableFor(context, drawableRes)?.let {
            menuViewProvider.setCloseMenuDrawable(it)
        }
    }

    override fun setBadgeBackground(@DrawableRes drawableRes: Int) {
        getDrawableFor(context, drawableRes)?.let {
            menuViewProvider.setBadgeDrawable(it)
        }
    }

    override fun setOnMenuItemClickListener(onMenuItemClickListener: OnItemClickListener) {
        menuAdapter.addOnGroupClickListener(onMenuItemClickListener)
    }

    override fun setOnSubMenuItemClickListener(onSubMenuItemClickListener: OnItemClickListener) {
        menuAdapter.addOnChildClickListener(onSubMenuItemClickListener)
    }

    /**
     * With no header set, the listener is only stored and is applied when a header is set later.
     */
    override fun setOnHeaderItemClickListener(onHeaderItemClickListener: LateralMenu.OnComponentClick) {
        this.onHeaderItemClickListener = onHeaderItemClickListener
        initializeChildrenListeners(header, this.onHeaderItemClickListener)
    }

    override fun setOnFooterItemClickListener(onFooterItemClickListener: LateralMenu.OnComponentClick) {
        this.onFooterItemClickListener = onFooterItemClickListener
        initializeChildrenListeners(footer, this.onFooterItemClickListener)
    }
}

/**
 * Any exception from the lookup, such as an unknown resource id, becomes null so that callers can
 * skip the value.
 */
fun getDrawableFor(context: Context, @DrawableRes resource: Int): Drawable? {
    return try {
        ContextCompat.getDrawable(context, resource)
    } catch (exception: Exception) {
        null
    }
}
