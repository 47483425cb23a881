/*
 * Abstract base for containers that host the POI screens: it holds the filter listeners, one
 * bottom action bar click listener, the chosen category ids and the current POI type. Subclasses
 * supply the layout map, the update of the filters and the filtering itself. On release, the bar
 * listener and all filter listeners are dropped before the base container releases its own views.
 */
package cat.bcn.tibidabo.pois.presentation.fragments

import cat.bcn.tibidabo.base.presentation.fragments.FragmentContainer
import cat.bcn.tibidabo.base.presentation.views.BottomActionBarView
import cat.bcn.tibidabo.pois.domain.model.Type
import cat.bcn.tibidabo.pois.presentation.components.OnPoisFilteredListener

abstract class PoiContainer: FragmentContainer() {

    protected var onPoisFilteredListeners: MutableList<OnPoisFilteredListener> = mutableListOf()
    /**
     * Only one bar listener is kept, so adding another replaces the previous one.
     */
    protected var onBottomActionBarClickListener: BottomActionBarView.OnActionBarElementClick? = null
    /**
     * Category ids; read-only here, so subclasses replace the whole set rather than change it in
     * place.
     */
    protected var categories: Set<Int> = emptySet()
    var type: Type = Type.NONE

    override fun releaseViewComponents() {
        removeOnBottomActionBarClickListener()
        onPoisFilteredListeners.clear()
        super.releaseViewComponents()
    }

    fun addOnPoisFilteredListener(onPoisFilteredListener: OnPoisFilteredListener) {
        onPoisFilteredListeners.add(onPoisFilteredListener)
    }

    fun removeOnPoisFilteredListener(onPoisFilteredListener: OnPoisFilteredListener) {
        onPoisFilteredListeners.remove(onPoisFilteredListener)
    }

    fun addOnBottomActionBarClickListener(onActionBarElementClick: BottomActionBarView.OnActionBarElementClick) {
        this.onBottomActionBarClickListener = onActionBarElementClick
    }

    fun removeOnBottomActionBarClickListener() {
        this.onBottomActionBarClickListener = null
    }

    abstract fun getMainViews(): Map<String, Int>
    abstract fun updateFilters(filters: Set<Int>)
    abstract fun filter()

}
