/*
 * Hosts a POI list page and a category filter page for one POI Type read from the arguments, and
 * keeps the upper action bar's title and icons in step with the visible page. The chosen
 * categories decide whether filter() reloads by type or filters by category. Each result goes to
 * all registered onPoisFilteredListeners.
 */
package cat.bcn.tibidabo.pois.presentation.fragments

import android.view.View
import cat.bcn.tibidabo.R
import cat.bcn.tibidabo.base.domain.Response
import cat.bcn.tibidabo.base.presentation.activities.MainActivity
import cat.bcn.tibidabo.base.presentation.views.UpperActionBarView
import cat.bcn.tibidabo.pois.domain.model.Type

class PoiTypeFragmentContainer : PoiContainer(), MainActivity.OnBackPressedListener {

    /**
     * Order matters: index 0 must be the list page and index 1 the filter page, matching LIST and
     * FILTER below.
     */
    override fun getFragments() = listOf(
        PoisListFragmentPage(),
        PoiFilterFragmentPage()
    )

    /**
     * PoisListFragmentPage looks up its layout under the "List" key and falls back to its default
     * layout if the key is missing.
     */
    override fun getMainViews() = mapOf(
        "List" to R.layout.fragment_list_alt,
        "Filter" to R.layout.fragment_filter_alt
    )

    override fun getOnBackPressedListener() = this

    override fun initializeViewComponents(view: View) {
        super.initializeViewComponents(view)
        upperActionBar?.setLeftIcon(R.drawable.ic_left)
        upperActionBar?.setRightIcon(R.drawable.ic_filter)
    }

    override fun checkArguments() {
        arguments?.getSerializable("serializable")?.let { serializable ->
            type = serializable as Type
            upperActionBar?.showTitle(type.nameRef)

            loadPois()
        }
    }

    override fun onResume() {
        super.onResume()
        loadData()
    }

    override fun getOnUpperActionBarElementClickListener(): UpperActionBarView.OnActionBarElementClick? = object :
        UpperActionBarView.OnActionBarElementClick {

        // 0 is the left (back) element, 2 the right (filter) element
        override fun onClick(element: Int) {
            when(element) {
                UpperActionBarView.LEFT -> activity?.onBackPressed()
                UpperActionBarView.RIGHT -> showFilter()
            }
        }
    }

    /**
     * Returns true only when the filter page was showing and the press switched back to the list;
     * false lets the activity handle it.
     */
    override fun onBackPressed(): Boolean {
        return if(container?.currentItem == FILTER) {
            onUpperActionBarClickListener?.onClick(0)
            showList()
            true
        } else false
    }

    private fun showFilter() {
        // A tap on the right element while the filter page is already showing, where it carries
        // the restore text, is forwarded as element 2 instead.
        if(container?.currentItem != FILTER) {
            container?.setCurrentItem(FILTER, true)
            upperActionBar?.showTitle(R.string.filter)
            upperActionBar?.hideRightIcon()
            upperActionBar?.setRightText(R.string.restore)
        } else onUpperActionBarClickListener?.onClick(2)
    }

    private fun showList() {
        container?.setCurrentItem(LIST, true)
        upperActionBar?.showTitle(type.nameRef)
        upperActionBar?.setRightIcon(R.drawable.ic_filter)
    }

    /**
     * Only stores the set and returns to the list; the categories take effect the next time
     * filter() runs.
     */
    override fun updateFilters(filters: Set<Int>) {
        this.categories = filters
        showList()
    }

    override fun filter() {
        when {
            // An empty set means no category filter, so all POIs of the current type are loaded.
            categories.isEmpty() -> loadPois()
            else -> filterPoisByCategories()
        }
    }

    private fun loadPois() {
        poiPresenter.loadPoisByType(type) {
            when (it) {
                is Response.Success -> {
                    onPoisFilteredListeners.forEach { listener ->
                        listener.showPois(it.data, false)
                    }
                }
                is Response.Error -> {
                    // Errors become an empty list, so listeners cannot tell a failure from no
                    // results.
                    onPoisFilteredListeners.forEach { listener ->
                        listener.showPois(emptyList(), false)
                    }
                }
            }
        }
    }

    private fun filterPoisByCategories() {
        poiPresenter.filterPoisByCategories(-1, categories) {
            when (it) {
                is Response.Success -> {
                    onPoisFilteredListeners.forEach { listener ->
                        listener.showPois(it.data, false)
                    }
                }
                is Response.Error -> {
                    onPoisFilteredListeners.forEach { listener ->
                        listener.showPois(emptyList(), false)
                    }
                }
            }
        }
    }

    companion object {
        const val LIST = 0
        const val FILTER = 1
    }
}
