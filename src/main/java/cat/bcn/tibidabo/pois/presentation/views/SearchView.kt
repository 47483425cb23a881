package cat.bcn.tibidabo.pois.presentation.views

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import cat.bcn.tibidabo.R
import cat.bcn.tibidabo.base.presentation.hideKeyboard

/**
 * Drives the search panel (element_search_poi). With a null view every call does nothing.
 */
class SearchView(private val view: View?) {

    private val input: EditText? = view?.findViewById(R.id.input)
    private val search: TextView? = view?.findViewById(R.id.search)
    private val close: ImageView? = view?.findViewById(R.id.close)
    private val transparent: View? = view?.findViewById(R.id.transparent)

    private var onSearchRequired: OnSearchRequired? = null

    val isVisible get() = view?.visibility == View.VISIBLE

    init {
        // The search word and the keyboard's search key run the search; the close icon and the
        // shaded area below the bar only close the panel.
        search?.setOnClickListener { search() }
        input?.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) search()
            actionId == EditorInfo.IME_ACTION_SEARCH
        }
        close?.setOnClickListener { hide() }
        transparent?.setOnClickListener { hide() }
    }

    fun setOnSearchChangedListener(onSearchRequired: OnSearchRequired?) {
        this.onSearchRequired = onSearchRequired
    }

    private fun search() {
        val text = input?.text?.toString() ?: ""
        hide()
        onSearchRequired?.onSearchClick(text)
    }

    fun show() {
        view?.visibility = View.VISIBLE
        input?.requestFocus()
    }

    fun hide() {
        input?.hideKeyboard()
        view?.visibility = View.GONE
    }

    fun release() {
        onSearchRequired = null
    }

    interface OnSearchRequired {
        fun onSearchClick(text: String)
    }
}
