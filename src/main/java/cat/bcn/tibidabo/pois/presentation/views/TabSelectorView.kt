package cat.bcn.tibidabo.pois.presentation.views

import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.TextView

import cat.bcn.tibidabo.R

/**
 * Drives the two tabs of element_selector: position 0 is the map tab, 1 the list tab. With a null
 * view every call does nothing.
 */
class TabSelectorView(private val view: View?) {

    private val tabs: List<TextView?> = listOf(view?.findViewById(R.id.map_tab), view?.findViewById(R.id.list_tab))
    private val tabBackground: View? = view?.findViewById(R.id.tab_background)

    private var onTabSelected: OnTabSelected? = null

    init {
        tabs.forEachIndexed { position, tab -> tab?.setOnClickListener { select(position) } }
    }

    fun setOnTabSelectedListener(onTabSelected: OnTabSelected?) {
        this.onTabSelected = onTabSelected
    }

    /**
     * Marks the tab as selected, slides the background under it and tells the listener, also when
     * the tab was already selected.
     */
    fun select(position: Int) {
        tabs.forEachIndexed { index, tab -> tab?.isSelected = index == position }
        // Posted, so a tab selected before the first layout still finds its place.
        tabBackground?.post {
            tabBackground.animate()
                .translationX((tabs.getOrNull(position)?.left ?: 0).toFloat())
                .setInterpolator(AccelerateDecelerateInterpolator())
                .setDuration(300)
                .start()
        }
        onTabSelected?.onSelected(position)
    }

    fun show() {
        view?.visibility = View.VISIBLE
    }

    fun hide() {
        view?.visibility = View.GONE
    }

    fun release() {
        onTabSelected = null
    }

    interface OnTabSelected {
        fun onSelected(position: Int)
    }
}
