/*
 * Adapts a two-level list of FilterItem into an expandable list, where each top-level item is a
 * group and its items are the children. Group and child rows go through one binding path that sets
 * the title, icon, expand arrow and switch. Toggling a switch writes isSelected back into the
 * FilterItem and then notifies onFilterSelectedChangeListener. showFilters replaces the list and
 * resetItems clears selections, and each then calls notifyDataSetChanged to redraw. The FilterItem
 * objects belong to the caller's list, so selection changes are visible through that list too.
 */
package cat.bcn.tibidabo.pois.presentation.components

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ExpandableListView
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat

import cat.bcn.tibidabo.R
import cat.bcn.tibidabo.filter.domain.model.FilterItem

class FilterAdapter(private val context: Context) : BaseExpandableListAdapter(),
    ExpandableListView.OnGroupClickListener {

    /**
     * Receives the filter whose isSelected has just been updated from its switch.
     */
    interface OnFilterSelectedChange {
        fun onChange(filter: FilterItem)
    }

    /**
     * When null, switch changes still update the FilterItem but nobody is told.
     */
    var onFilterSelectedChangeListener: OnFilterSelectedChange? = null
    private var items: List<FilterItem> = emptyList()

    override fun getGroupCount(): Int =
        items.size

    override fun getChildrenCount(groupPosition: Int): Int =
        items[groupPosition].items.size

    override fun getGroup(groupPosition: Int): Any =
        items[groupPosition]

    override fun getChild(groupPosition: Int, childPosition: Int): Any =
        items[groupPosition].items[childPosition]

    override fun getGroupId(groupPosition: Int): Long =
        items[groupPosition].id.toLong()

    /**
     * Child ids come from the child FilterItem's own id rather than its position, matching
     * hasStableIds below.
     */
    override fun getChildId(groupPosition: Int, childPosition: Int): Long =
        (items[groupPosition].items[childPosition] as FilterItem).id.toLong()

    override fun hasStableIds(): Boolean = true

    override fun getGroupView(
        groupPosition: Int,
        isExpanded: Boolean,
        convertedView: View?,
        parent: ViewGroup?
    ): View {
        val view = getView(convertedView, R.layout.element_filter_group)
        initializeViewComponents(getGroup(groupPosition) as FilterItem, view, isExpanded)
        return view
    }

    override fun getChildView(
        groupPosition: Int,
        childPosition: Int,
        isExpanded: Boolean,
        convertedView: View?,
        parent: ViewGroup?
    ): View {
        val view = getView(convertedView, R.layout.element_filter_child)
        // Children are always bound as not expanded, so an arrow, if any child had sub-items,
        // would point down.
        initializeViewComponents(getChild(groupPosition, childPosition) as FilterItem, view, false)

        // Tapping anywhere on the row flips the switch, which fires the listener set in
        // initializeSwitch, so row taps and switch taps reach onChange the same way.
        view.setOnClickListener {
            view?.findViewById<SwitchCompat>(R.id.switch_view)?.let {
                it.isChecked = !it.isChecked
            }
        }

        return view
    }

    /**
     * Children are not selectable list items; their state lives only in the switch.
     */
    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return false
    }

    override fun onGroupClick(
        parent: ExpandableListView,
        v: View,
        groupPosition: Int,
        id: Long
    ): Boolean {
        // Returning false leaves the click unhandled, so ExpandableListView performs its default
        // expand or collapse of the group.
        return false
    }

    // A new view is always inflated; convertView is not reused
    private fun getView(convertView: View?, layoutRes: Int): View {
        // With a null root, the layout root's own layout_ parameters are not resolved against any
        // parent at inflation time.
        return LayoutInflater.from(context).inflate(layoutRes, null, false)
    }

    private fun initializeViewComponents(filter: FilterItem, view: View?, isExpanded: Boolean) {
        initializeTitleView(filter, view)
        initializeIconView(filter, view)
        initializeUnwrapView(filter, view, isExpanded)
        initializeSwitch(filter, view)
    }

    private fun initializeTitleView(filter: FilterItem, view: View?) {
        // With an undefined title resource, the title keeps whatever text the layout defines.
        if (filter.titleRes != FilterItem.UNDEFINED) {
            view?.findViewById<TextView>(R.id.title)?.let {
                it.setText(filter.titleRes)
            }
        }
    }

    private fun initializeIconView(filter: FilterItem, view: View?) {
        view?.findViewById<ImageView>(R.id.icon)?.let {
            if (filter.iconRes == FilterItem.UNDEFINED) {
                it.visibility = View.GONE
            } else {
                it.setImageResource(filter.iconRes)
                it.visibility = View.VISIBLE
                it.contentDescription = context.resources.getString(filter.titleRes)
            }
        }
    }

    private fun initializeUnwrapView(filter: FilterItem, view: View?, isExpanded: Boolean) {
        view?.findViewById<ImageView>(R.id.action)?.let {
            // The arrow is only set up for items with children; otherwise its visibility stays as
            // inflated. For example, an expanded group shows ic_up with the shrink description.
            if (!filter.items.isNullOrEmpty()) {

                it.setImageResource(
                    if (isExpanded) R.drawable.ic_up else R.drawable.ic_down
                )

                it.visibility = View.VISIBLE
                it.contentDescription = context.getString(
                    if (isExpanded) R.string.cd_shrink else R.string.cd_expand
                )
            }
        }
    }

    private fun initializeSwitch(filter: FilterItem, view: View?) {
        view?.findViewById<SwitchCompat>(R.id.switch_view)?.let {
            // The checked state is set before the listener is attached, so binding the initial
            // value does not trigger onChange.
            it.isChecked = filter.isSelected
            it.setOnCheckedChangeListener { _, isChecked ->
                run {
                    filter.isSelected = isChecked
                    onFilterSelectedChangeListener?.onChange(filter)
                }
            }
        }
    }

    fun showFilters(items: List<FilterItem>) {
        this.items = items
        notifyDataSetChanged()
    }

    /**
     * Clears groups and their direct children only, without calling the listener; the redraw then
     * rebinds every switch as unchecked.
     */
    fun resetItems() {
        items.forEach {
            it.isSelected = false
            it.items.forEach { _it -> _it.isSelected = false }
        }
        notifyDataSetChanged()
    }
}
