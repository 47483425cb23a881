/*
 * Shows one item inside a container. Subclasses choose the header and content layouts and bind
 * data into them. The container is emptied when the view is built and again on release. Between
 * those, each showHeader or showData call inflates into the same container and adds to what is
 * already there. Each listener has one slot that subclasses read, and adding a listener replaces
 * the previous one.
 */
package cat.bcn.tibidabo.base.presentation.views

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

abstract class DataView<Item>(
    private val container: ViewGroup?
) {
    protected var onDataElementClickListener: OnDataElementClickListener? = null
    protected var onLinkClickListener: OnLinkClickListener? = null

    init {
        container?.removeAllViews()
    }

    abstract fun getDataHeaderResource(): Int?
    abstract fun getDataContentResource(): Int?

    abstract fun bindDataHeaderView(dataHeader: View?, poi: Item)
    abstract fun bindDataContentView(dataContent: View?, item: Item)

    private fun inflateHeaderContainer() = inflateView(getDataHeaderResource())
    private fun inflateContentContainer() = inflateView(getDataContentResource())
    private fun inflateView(resource: Int?): View? {
        var subView: View? = null
        try {
            // Inflating with a non-null container attaches the layout and returns the container
            // itself, so the binders receive the container. A null resource, or any exception,
            // gives the binder null.
            resource?.let { subView = LayoutInflater.from(container?.context).inflate(it, container) }
        }catch (exception: Exception) {
            exception.printStackTrace()
        }
        return subView
    }

    fun showHeader(item: Item) {
        bindDataHeaderView(inflateHeaderContainer(), item)
    }

    fun showData(item: Item) {
        bindDataContentView(inflateContentContainer(), item)
    }

    fun addOnDataElementClickListener(onDataElementClickListener: OnDataElementClickListener) {
        this.onDataElementClickListener = onDataElementClickListener
    }

    fun addOnLinkClickListener(onLinkClickListener: OnLinkClickListener) {
        this.onLinkClickListener = onLinkClickListener
    }

    fun release() {
        container?.removeAllViews()
        onDataElementClickListener = null
        onLinkClickListener = null
    }

    interface OnDataElementClickListener {
        fun onElementClick(view: View?, element: String, item: Any? = null)
    }

    interface OnLinkClickListener {
        fun onLinkClick(view: View?, url: String): Boolean
    }
}
