/*
 * Filter page shown inside a PoiContainer. It loads filter groups into an expandable list: all
 * filters when the container's type is NONE or unknown, and only that type's filters otherwise.
 * Selected category ids are kept in a set and handed to the container's updateFilters when the
 * upper bar's left icon is tapped. Each toggle is saved through the filter presenter and mirrored
 * in the set, and the right "restore" text clears both. The page listens to the container's upper
 * action bar only while resumed.
 */
package cat.bcn.tibidabo.pois.presentation.fragments

import android.view.View
import android.widget.ExpandableListView
import cat.bcn.tibidabo.R
import cat.bcn.tibidabo.base.domain.Response
import cat.bcn.tibidabo.base.presentation.fragments.DetailFragment
import cat.bcn.tibidabo.base.presentation.fragments.FragmentContainer
import cat.bcn.tibidabo.base.presentation.views.UpperActionBarView
import cat.bcn.tibidabo.filter.domain.model.FilterItem
import cat.bcn.tibidabo.pois.domain.model.Type
import cat.bcn.tibidabo.pois.presentation.components.FilterAdapter

class PoiFilterFragmentPage : DetailFragment(), FilterAdapter.OnFilterSelectedChange,
    UpperActionBarView.OnActionBarElementClick {

    /**
     * Lazy, so requireContext runs on first use, after the fragment is attached.
     */
    private val filters: FilterAdapter by lazy {
        FilterAdapter(requireContext())
    }
    private var type: Type? = null
    private val categories: MutableSet<Int> = mutableSetOf()

    override fun getMainView(): Int {
        // Uses the container's layout under the key "Filter", and the default filter layout when
        // there is no container or no entry.
        return (parentFragment as? PoiContainer)?.getMainViews()?.get("Filter")
            ?: R.layout.fragment_filter
    }

    override fun initializeViewComponents(view: View) {
        super.initializeViewComponents(view)
        upperActionBar?.setLeftIcon(R.drawable.ic_left)
        upperActionBar?.showTitle(R.string.filter)
        upperActionBar?.setRightText(R.string.restore)
        val filtersList: ExpandableListView? = requireView().findViewById(R.id.expandable_list)
        filtersList?.setAdapter(filters)
        initializeViewListeners()
        // Read before loadData, which picks its query by this type.
        type = (parentFragment as? PoiContainer)?.type
        loadData()
    }

    private fun initializeViewListeners() {
        val filtersList: ExpandableListView? = requireView().findViewById(R.id.expandable_list)
        filtersList?.setOnGroupClickListener(filters)
        filters.onFilterSelectedChangeListener = this
    }

    override fun releaseViewComponents() {
        categories.clear()
        filters.resetItems()
        upperActionBar?.hideRightText()
        filters.onFilterSelectedChangeListener = null
        val filtersList: ExpandableListView? = requireView().findViewById(R.id.expandable_list)
        // Casting null selects the ExpandableListAdapter overload of setAdapter rather than the
        // ListAdapter one.
        filtersList?.setAdapter(null as android.widget.ExpandableListAdapter?)
        (parentFragment as? FragmentContainer)?.removeOnUpperActionBarClickListener()
        super.releaseViewComponents()
    }

    override fun onResume() {
        super.onResume()
        (parentFragment as? FragmentContainer)?.addOnUpperActionBarClickListener(this)
    }

    override fun onPause() {
        (parentFragment as? FragmentContainer)?.removeOnUpperActionBarClickListener()
        super.onPause()
    }

    /**
     * Both this listener and onClick route to checkUpperBarAction.
     */
    override fun getOnUpperActionBarElementClickListener(): UpperActionBarView.OnActionBarElementClick {
        return object : UpperActionBarView.OnActionBarElementClick {
            override fun onClick(element: Int) {
                checkUpperBarAction(element)
            }
        }
    }

    override fun onClick(element: Int) {
        checkUpperBarAction(element)
    }

    private fun checkUpperBarAction(element: Int) {
        when (element) {
            UpperActionBarView.LEFT -> {
                (parentFragment as? PoiContainer)?.updateFilters(categories)
            }
            UpperActionBarView.RIGHT -> {
                categories.clear()
                filters.resetItems()
            }
            else -> {

            }
        }
    }

    override fun loadData(shouldRefresh: Boolean) {
        when (type) {
            // A null type, such as when there is no container, is treated like NONE.
            Type.NONE, null -> loadAllFilters()
            else -> {
                type?.let { loadFiltersByType(it) }
            }
        }
    }

    private fun loadAllFilters() {
        getFilterPresenter().loadAllFilters { response ->
            when (response) {
                is Response.Success -> {
                    filters.showFilters(response.data)
                    // Only this path seeds the set with items already marked as selected.
                    updateCategories(response.data)
                }

                is Response.Error -> {

                }

                else -> {
                }
            }
        }
    }

    /**
     * Walks every item of every group. For example, items 3 (selected) and 5 (not) add only 3; the
     * set ignores ids already present.
     */
    private fun updateCategories(list: List<FilterItem>) {
        list.forEach {
            it.items.forEach { i ->
                if (i.isSelected) {
                    categories.add(i.id)
                }
            }
        }
    }

    /**
     * Unlike loadAllFilters, this adds no preselected items to categories.
     */
    private fun loadFiltersByType(type: Type) {
        getFilterPresenter().loadFilterByType(type) { response ->
            when (response) {
                is Response.Success -> {
                    filters.showFilters(response.data)
                }

                is Response.Error -> {

                }

                else -> {
                }
            }
        }
    }

    override fun onChange(filter: FilterItem) {
        // Saved with the current type, which may be null, before the set is updated.
        getFilterPresenter().saveFilter(type, filter)
        if (filter.isSelected) {
            categories.add(filter.id)
        }
        else if (!filter.isSelected) {
            categories.remove(filter.id)
        }
    }

}
