/*
 * Base class for fragments that show items in a RecyclerView and let subclasses supply the view
 * holders, layout manager, decoration, listeners and data source. initializeViewComponents finds
 * the list view, attaches the layout manager, the optional decoration and the shared adapter, and
 * then registers click, long-click and drag/swipe listeners. loadData passes control to the
 * subclass's loadItems and sends the outcome to the adapter and the optional no-content view.
 * updateRecyclerView reapplies layout, decorations and view-holder provider on demand, and
 * releaseViewComponents detaches the adapter when the view goes away.
 */
package cat.bcn.tibidabo.base.presentation.fragments

import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cat.bcn.tibidabo.R
import com.melbebex.morpho.ItemsAdapter
import com.melbebex.morpho.OnItemClickListener
import com.melbebex.morpho.OnItemLongClickListener
import com.melbebex.morpho.ViewHolderProvider
import com.melbebex.morpho.decorations.GestureItemTouchHelper

abstract class ListFragment<Item> : BaseFragment() {

    /**
     * Built lazily on first access from the subclass provider. The fragment keeps this one
     * instance across view recreation, because releaseViewComponents only detaches it from the
     * view.
     */
    protected val adapter: ItemsAdapter<Item> by lazy { ItemsAdapter(getViewHolderProvider()) }
    /**
     * Null before the view exists and after releaseViewComponents, so every use goes through a
     * safe call.
     */
    protected var recyclerView: RecyclerView? = null
    abstract fun getViewHolderProvider(): ViewHolderProvider<Item>

    override fun getMainView(): Int = R.layout.fragment_poi_list
    /**
     * The getter makes a new manager on each read, so every assignment gets its own instance. A
     * RecyclerView rejects a layout manager that is already attached to another one.
     */
    open val layoutManager: RecyclerView.LayoutManager get() = LinearLayoutManager(requireContext())
    open fun getItemDecoration(): RecyclerView.ItemDecoration? = null
    open fun canDrag(): Boolean = false
    open fun canSwipe(): Boolean = false
    open fun getNoContentView(): View? = null
    open fun getOnItemClickListener(): OnItemClickListener? = null
    open val onItemLongClickListener: OnItemLongClickListener? = null
    open val onItemGestureListener: GestureItemTouchHelper.ItemTouchGestureListener? = null

    override fun checkArguments() {}

    override fun initializeViewComponents(view: View) {
        super.initializeViewComponents(view)

        // If the layout has no view with this id, the setup below is skipped, but the listeners
        // are still added to the adapter.
        recyclerView = view.findViewById(R.id.poiList)

        recyclerView?.let { safeRecyclerView ->
            safeRecyclerView.layoutManager = layoutManager

            getItemDecoration()?.let {
                safeRecyclerView.addItemDecoration(it)
            }

            safeRecyclerView.adapter = adapter
        }

        initializeViewListeners()
    }

    private fun initializeViewListeners() {
        getOnItemClickListener()?.let { adapter.addOnItemClickListener(it) }
        onItemLongClickListener?.let { adapter.addOnItemLongClickListener(it) }

        // A touch helper is built only when a gesture listener is supplied. canDrag and canSwipe
        // are read once here.
        onItemGestureListener?.let { listener ->
            GestureItemTouchHelper(canDrag(), canSwipe()).apply {
                setOnRecyclerItemTouchHelperListener(listener)
                ItemTouchHelper(this).attachToRecyclerView(recyclerView)
            }
        }
    }

    private fun getColor(@ColorRes colorRes: Int): Int = ContextCompat.getColor(requireContext(), colorRes)

    override fun releaseViewComponents() {
        // Clearing the adapter first makes the RecyclerView unregister from it, while the fragment
        // keeps the adapter for the next view.
        recyclerView?.adapter = null
        recyclerView = null

        super.releaseViewComponents()
    }

    fun updateRecyclerView() {
        recyclerView?.let { safeRecyclerView ->
            safeRecyclerView.layoutManager = layoutManager

            // The count is read once. With zero decorations the range is empty and nothing is
            // removed.
            val itemDecorationCount = safeRecyclerView.itemDecorationCount
            // Walk backwards so removing a decoration doesn't shift the ones still to check
            for (index in itemDecorationCount - 1 downTo 0) {
                // A failure on one index is printed and the loop goes on to the next.
                try {
                    // ItemTouchHelper instances are kept so drag and swipe keep working. For
                    // example, with [divider, touch helper, spacing], indices 2 and 0 are removed
                    // and only the helper stays.
                    if (safeRecyclerView.getItemDecorationAt(index) !is ItemTouchHelper) {
                        safeRecyclerView.removeItemDecorationAt(index)
                    }
                } catch (exception: Exception) {
                    exception.printStackTrace()
                }
            }

            getItemDecoration()?.let {
                safeRecyclerView.addItemDecoration(it)
            }

            // Clearing and then reassigning the same adapter makes the RecyclerView drop its
            // current views and bind fresh ones under the new layout manager.
            safeRecyclerView.adapter = null
            safeRecyclerView.adapter = adapter

            adapter.updateViewHolderProvider(getViewHolderProvider())
        }
    }

    /**
     * Implementations report through onItemsLoad.
     */
    abstract fun loadItems(shouldRefresh: Boolean = false, onItemsLoad: OnItemsLoad<Item>)

    override fun loadData(shouldRefresh: Boolean) = loadItems(shouldRefresh, object : OnItemsLoad<Item> {

        override fun onError(error: String) {
            // The error text is ignored, and the adapter keeps whatever items it already shows.
            getNoContentView()?.visibility = View.VISIBLE
        }

        override fun onSuccess(items: List<Item>) {
            // Results that arrive once the lifecycle is below CREATED are dropped. onError has no
            // such check.
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                adapter.showItems(items)

                getNoContentView()?.visibility = View.GONE
            }
        }
    })

    interface OnItemsLoad<Item> {
        fun onSuccess(items: List<Item>)
        fun onError(error: String)
    }
}
