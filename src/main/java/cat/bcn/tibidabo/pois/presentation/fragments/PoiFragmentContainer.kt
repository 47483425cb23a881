/*
 * Hosts the map, list and filter pages of points of interest in the inherited container and
 * switches between them from a tab selector, search and filter icons, and a bottom action bar.
 * Results come from one of two filters: a set of type ids toggled from bottom-bar menu items, or a
 * category set returned by the filter page. isFilteringByCategory chooses which one filter() runs,
 * and the presenter's results go to every onPoisFilteredListeners entry. selectedTab remembers the
 * last map or list page so that closing the filter or pressing back can return to it.
 */
package cat.bcn.tibidabo.pois.presentation.fragments

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.vectordrawable.graphics.drawable.Animatable2Compat

import cat.bcn.tibidabo.R
import cat.bcn.tibidabo.base.domain.Response
import cat.bcn.tibidabo.base.presentation.activities.MainActivity
import cat.bcn.tibidabo.base.presentation.navigator.DefaultFragmentFactory
import cat.bcn.tibidabo.base.presentation.views.BottomActionBarView
import cat.bcn.tibidabo.configuration.presentation.fragments.ConfigurationFragment
import cat.bcn.tibidabo.home.presentation.fragments.HomeFragment
import cat.bcn.tibidabo.pois.presentation.views.LevelView
import cat.bcn.tibidabo.pois.presentation.views.SearchView
import cat.bcn.tibidabo.pois.presentation.views.TabSelectorView

import java.util.concurrent.atomic.AtomicBoolean

class PoiFragmentContainer : PoiContainer(),
        SearchView.OnSearchRequired,
        MainActivity.OnBackPressedListener {

    companion object {

        /**
         * Page indices passed to container.setCurrentItem; they follow the order of getFragments,
         * so the two lists must stay aligned.
         */
        const val MAP = 0
        const val LIST = 1
        const val FILTER = 2
    }

    /**
     * Only ever set to MAP or LIST. The filter page is shown without changing it, so hideFilter
     * can return to the page that was open before.
     */
    private var selectedTab = MAP
    private var onSearchClickListener: OnSearchClickListener? = null
    private var searchView: SearchView? = null
    private var selector: TabSelectorView? = null
    var levelView: LevelView? = null
    /**
     * Type ids that are included in type filtering, all four by default. updateTypes toggles them,
     * and they are kept across recreation through the saved instance state.
     */
    private val types = mutableSetOf(1, 2, 3, 4)
    /**
     * True only after updateFilters receives a non-empty category set. It decides both which
     * filter runs and which icon the main button shows.
     */
    private val isFilteringByCategory = AtomicBoolean(false)

    /**
     * The order of this list fixes the page indices MAP, LIST and FILTER.
     */
    override fun getFragments(): List<Fragment> = listOf(PoisMapFragmentPage(),
                PoisListFragmentPage(),
                PoiFilterFragmentPage())

    override fun getMainViews() = mapOf(
                "Map" to R.layout.fragment_map,
                "List" to R.layout.fragment_poi_list,
                "Filter" to R.layout.fragment_filter
        )

    interface OnSearchClickListener {

        fun onSearchClick()
    }

    override fun getMainView(): Int = R.layout.fragment_pois

    override fun getOnBackPressedListener(): MainActivity.OnBackPressedListener = this

    /**
     * The selector and search view are created before initializeViewListeners attaches listeners
     * to them. The initial page is chosen only after that.
     */
    override fun initializeViewComponents(view: View) {
        super.initializeViewComponents(view)

        selector = TabSelectorView(view.findViewById(R.id.selector_container))
        searchView = SearchView(view.findViewById(R.id.search_view))
        levelView = LevelView(requireContext(), view)

        updateMainButtonDrawable()

        bottomActionBar?.showLeftIcon()
        initializeViewListeners()
        determineInitialFragment()
        updateMenuIcons()
    }

    private fun determineInitialFragment() {
        // An ITEM_ID argument forces the map page, whatever tab was selected before.
        if (arguments?.getString("ITEM_ID") != null) {

            selectedTab = MAP
        }

        container?.setCurrentItem(selectedTab, false)
        selector?.select(selectedTab)
    }

    override fun onResume() {
        super.onResume()

        loadData()
    }

    private fun initializeViewListeners() {
        selector?.setOnTabSelectedListener(object : TabSelectorView.OnTabSelected {

            override fun onSelected(position: Int) {
                // Positions other than MAP and LIST are ignored here; the filter page is opened
                // only through the filter icon.
                when (position) {
                    MAP -> showMap()
                    LIST -> showList()
                }
            }
        })

        requireView()
                .findViewById<ImageView>(R.id.search)
                ?.setOnClickListener { showSearch() }

        requireView()
                .findViewById<ImageView>(R.id.filter)
                ?.setOnClickListener { showFilter() }

        searchView?.setOnSearchChangedListener(this)
    }

    /**
     * Category filtering is reset along with the views, so a recreated view starts with type
     * filtering. The types set is kept.
     */
    override fun releaseViewComponents() {
        searchView?.release()
        searchView = null
        selector?.release()
        selector = null

        this.isFilteringByCategory.getAndSet(false)
        this.categories = setOf()

        super.releaseViewComponents()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putIntArray("types", types.toIntArray())
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // If saved ids exist, they replace the default set. A saved empty array leaves types
        // empty, so every menu icon is shown as excluded.
        savedInstanceState?.getIntArray("types")
                ?.toMutableSet()
                ?.let {

                    types.clear()
                    types.addAll(it)
                }
    }

    private fun updateMainButtonDrawable() {
        // The background is the same in both cases. Only the icon changes: a clear icon while
        // filtering by category, and the menu icon otherwise.
        val(startColor, clearColor) = when (isFilteringByCategory.get()) {
            true -> Pair(R.drawable.circular_stroked_background_white, R.drawable.ic_filter_clear)
            else -> Pair(R.drawable.circular_stroked_background_white, R.drawable.ic_menu)
        }

        bottomActionBar?.setMainActionDrawable(startColor, clearColor)
    }

    fun addOnSearchClickListener(listener: OnSearchClickListener) {
        this.onSearchClickListener = listener
    }

    fun removeOnSearchClickListener() {
        this.onSearchClickListener = null
    }

    private fun showMap() {
        selectedTab = MAP
        container?.setCurrentItem(MAP, false)
    }

    /**
     * The list page hides the level view; currentLevel also becomes -1 while this tab is selected.
     */
    private fun showList() {
        levelView?.hide()
        levelView?.setLevelAttributes(99)

        selectedTab = LIST
        container?.setCurrentItem(LIST, false)
    }

    /**
     * When the bottom menu is open, the page switch waits for its closing animation to end. If
     * bottomActionBar is null, nothing happens at all.
     */
    private fun showFilter() {
        levelView?.hide()

        bottomActionBar?.let {

            if (it.isMenuVisible) {

                it.changeMenuVisibility(object : AnimatorListenerAdapter() {

                    override fun onAnimationEnd(animation: Animator) {
                        hideActionBars()
                        container?.setCurrentItem(FILTER, false)
                    }
                })
            } else {

                hideActionBars()
                container?.setCurrentItem(FILTER, false)
            }
        }
    }

    private fun hideFilter() {
        showActionBars()
        container?.setCurrentItem(selectedTab, false)
    }

    private fun showActionBars() {
        bottomActionBar?.show()
        selector?.show()

        requireView().findViewById<ImageView>(R.id.search)?.visibility = View.VISIBLE
        requireView().findViewById<ImageView>(R.id.filter)?.visibility = View.VISIBLE
    }

    private fun hideActionBars() {
        bottomActionBar?.hide()
        selector?.hide()

        requireView().findViewById<ImageView>(R.id.search)?.visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.filter)?.visibility = View.GONE
    }

    private fun showSearch() {
        onSearchClickListener?.onSearchClick()
        searchView?.show()
    }

    /**
     * Searches with level -1, the same value currentLevel uses on the list page. An error clears
     * every listener's list and shows a no-results message. This callback has no lifecycle check,
     * unlike the filter callbacks.
     */
    override fun onSearchClick(text: String) {
        poiPresenter.searchPois(-1, text) { response ->
            when (response) {
                is Response.Success -> onPoisFilteredListeners.forEach { it.showPois(response.data, true) }
                is Response.Error -> {
                    onPoisFilteredListeners.forEach { it.showPois(listOf(), true) }
                    messageView?.showFadeMessage(R.string.no_results)
                }
            }
        }
    }

    /**
     * Returns true when the press was consumed. Steps are tried in order: close the search, then
     * leave the filter page, then go from list to map. Only on the map is the level reset and
     * false returned, leaving the press to the activity.
     */
    override fun onBackPressed(): Boolean {
        if (searchView?.isVisible == true) {

            searchView?.hide()
        } else if (container?.currentItem == FILTER) {

            hideFilter()
        } else {
            if (selectedTab != LIST) {

                LevelView.currentLevel = 30
                return false
            }

            selector?.select(MAP)
        }

        return true
    }

    override fun getOnBottomActionBarElementClickListener() = object : BottomActionBarView.OnActionBarElementClick {

            override fun onClick(view: View, element: Int) {
                when (element) {

                    BottomActionBarView.RIGHT_ICON -> openConfigurationFragment()
                    BottomActionBarView.LEFT_ICON -> openHomeFragment()
                    BottomActionBarView.MAIN_ICON -> checkMainAction(view, element)
                    else -> {
                        // Any other element value is taken as a type id. The set is toggled and
                        // then filtered by type, even while category filtering is on.
                        updateTypes(element); filterPoisByType()
                    }
                }
            }
        }

    /**
     * While category filtering is active, the main button clears the categories, restores the menu
     * icon and filters again, now by type. Otherwise the click goes to the inherited listener.
     */
    private fun checkMainAction(view: View, element: Int) {
        if (isFilteringByCategory.get()) {

            isFilteringByCategory.getAndSet(false)
            updateMainButtonDrawable()
            categories = setOf()
            filter()
        } else {

            onBottomActionBarClickListener?.onClick(view, element)
        }
    }

    private fun openHomeFragment() {
        // Navigation waits for the home icon animation to finish. It is skipped when HomeFragment
        // is already visible.
        bottomActionBar?.setLeftActionAnimation(R.drawable.icon_animation_home, true, object : Animatable2Compat.AnimationCallback() {

            override fun onAnimationEnd(drawable: Drawable) {

                if (navigator.isFragmentVisible(HomeFragment::class.java).not()) {

                    LevelView.currentLevel = 30
                    navigator.openFragment(DefaultFragmentFactory(HomeFragment::class.java))
                }
            }
        })
    }

    private fun openConfigurationFragment() {
        bottomActionBar?.setRightActionAnimation(R.drawable.icon_animation_settings, true, object : Animatable2Compat.AnimationCallback() {

            override fun onAnimationEnd(drawable: Drawable) {

                navigator.openFragment(DefaultFragmentFactory(ConfigurationFragment::class.java))
            }
        })
    }

    /**
     * A null type changes nothing. For example, with types {1,2,3,4}, tapping 2 gives {1,3,4}, and
     * tapping 2 again restores {1,2,3,4}.
     */
    private fun updateTypes(type: Int?) {
        type?.let {
            if (types.contains(it)) {
                types.remove(it)
            } else if (types.contains(it)
                            .not()) {
                types.add(it)
            }

            updateMenuIcons()
        }
    }

    /**
     * Each of the four ids is coloured orange when included and colorAccent when excluded, so the
     * icons mirror the types set.
     */
    private fun updateMenuIcons() {
        setOf(1, 2, 3, 4).forEach {

            if (types.contains(it)) {

                bottomActionBar?.changeMenuIconColor(it, R.color.orange)
            } else if (types.contains(it).not()) {

                bottomActionBar?.changeMenuIconColor(it, R.color.colorAccent)
            }
        }
    }

    override fun updateFilters(filters: Set<Int>) {
        categories = filters

        // A non-empty category set switches filtering to categories; an empty one falls back to
        // type filtering. Set before hideFilter(), whose list page filters again when resumed.
        isFilteringByCategory.getAndSet(categories.isEmpty().not())
        hideFilter()
        updateMainButtonDrawable()
        filter()
    }

    override fun filter() {
        when (isFilteringByCategory.get()) {

            true -> filterPoisByCategories()
            else -> filterPoisByType()
        }
    }

    /**
     * Results arrive in a callback. They are dropped if the lifecycle has fallen below CREATED,
     * which means the fragment is destroyed. An error shows an empty list.
     */
    private fun filterPoisByType() {
        poiPresenter.filterPoisByType(currentLevel, types) { response ->
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                when (response) {
                    is Response.Success -> onPoisFilteredListeners.forEach { it.showPois(response.data, false) }
                    is Response.Error -> {
                        onPoisFilteredListeners.forEach { it.showPois(listOf(), false) }
                    }
                }
            }
        }
    }

    /**
     * Mirrors filterPoisByType but passes categories, which updateFilters sets and which the main
     * action or releaseViewComponents clears.
     */
    private fun filterPoisByCategories() {
        poiPresenter.filterPoisByCategories(currentLevel, categories) { response ->
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                when (response) {
                    is Response.Success -> onPoisFilteredListeners.forEach { it.showPois(response.data, false) }
                    is Response.Error -> {
                        onPoisFilteredListeners.forEach { it.showPois(listOf(), false) }
                    }
                }
            }
        }
    }

    /**
     * Filtering uses the level view's level only on the map page. For example, with selectedTab
     * LIST, the presenter receives -1.
     */
    private val currentLevel get() = if (selectedTab == MAP) LevelView.currentLevel else -1
}
