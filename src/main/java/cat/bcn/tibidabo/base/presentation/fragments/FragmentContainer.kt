/*
 * Base fragment that hosts subclass-supplied child fragments as pages of a pager in fragment_tabs.
 * The pager and its adapter are created with the view, and loadData pushes getFragments() into the
 * adapter. While resumed, it registers the subclass's back-press listener with MainActivity,
 * removing it on pause and again on view teardown. It also holds an optional upper action bar
 * listener, which teardown clears.
 */
package cat.bcn.tibidabo.base.presentation.fragments

import android.os.Parcelable
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import cat.bcn.tibidabo.R
import cat.bcn.tibidabo.base.presentation.activities.MainActivity
import cat.bcn.tibidabo.base.presentation.views.UpperActionBarView
import cat.bcn.tibidabo.pois.presentation.components.ScrollableViewPager

abstract class FragmentContainer: BaseFragment() {

    private var adapter: SectionsPagerAdapter? = null
    protected var container: ScrollableViewPager? = null
    protected var onUpperActionBarClickListener: UpperActionBarView.OnActionBarElementClick? = null

    override fun getMainView(): Int = R.layout.fragment_tabs

    open fun getOnBackPressedListener(): MainActivity.OnBackPressedListener? = null

    override fun onResume() {
        super.onResume()
        // Registers only when the subclass overrides getOnBackPressedListener, and only when the
        // host is a MainActivity.
        getOnBackPressedListener()?.let { listener ->
            (activity as? MainActivity)?.addOnBackPressedListener(listener)
        }
    }

    override fun onPause() {
        if (getOnBackPressedListener() != null) {
            (activity as? MainActivity)?.removeOnBackPressedListener()
        }
        super.onPause()
    }

    override fun initializeViewComponents(view: View) {
        super.initializeViewComponents(view)
        container = view.findViewById(R.id.container)
        container?.isPagingEnable = false
        // Keeps up to three pages on each side of the current one attached.
        container?.offscreenPageLimit = 3
        adapter = SectionsPagerAdapter(childFragmentManager)
        container?.adapter = adapter
    }

    /**
     * Removes the back-press listener whether or not one was provided, unlike onPause, which
     * checks first.
     */
    override fun releaseViewComponents() {
        (activity as? MainActivity)?.removeOnBackPressedListener()
        removeOnUpperActionBarClickListener()
        super.releaseViewComponents()
    }


    abstract fun getFragments(): List<Fragment>

    override fun loadData(shouldRefresh: Boolean) {
        adapter?.showFragments(getFragments())
    }

    fun addOnUpperActionBarClickListener(onActionBarElementClick: UpperActionBarView.OnActionBarElementClick) {
        onUpperActionBarClickListener = onActionBarElementClick
    }

    fun removeOnUpperActionBarClickListener() {
        onUpperActionBarClickListener = null
    }

    /**
     * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT leaves only the visible page resumed; the other pages
     * stay at most started.
     */
    inner class SectionsPagerAdapter(private val fragmentManager: FragmentManager) : FragmentStatePagerAdapter(
        fragmentManager,
        BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
    ) {

        private var fragments: List<Fragment> = mutableListOf()

        override fun getItem(position: Int): Fragment = fragments[position]

        override fun getCount(): Int = fragments.size

        /**
         * Replaces the whole list rather than appending to it, then tells the pager to rebuild its
         * pages; getItem and getCount both read this list.
         */
        fun showFragments(fragments: List<Fragment>) {
            this.fragments = fragments
            notifyDataSetChanged()
        }

        /**
         * Exceptions from restoring saved page state are printed instead of propagating.
         */
        @Suppress("TooGenericExceptionCaught")
        override fun restoreState(state: Parcelable?, loader: ClassLoader?) {
            try {
                super.restoreState(state, loader)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
