/*
 * Drives an overlay panel by switching its visibility. Tapping the panel or its back image hides
 * it. Tapping the action button first calls the stored listener with that button, then hides the
 * panel.
 */
package cat.bcn.tibidabo.base.presentation.views

import android.view.View
import android.widget.Button
import android.widget.ImageView
import cat.bcn.tibidabo.R

class InfoView(private val view: View?) {
    private val back = view?.findViewById<ImageView>(R.id.left)
    private val action = view?.findViewById<Button>(R.id.info_action)

    private var onClickListener : View.OnClickListener? = null

    fun setOnClickListener(onClickListener: View.OnClickListener?) {
        this.onClickListener = onClickListener
    }

    init {
        view?.setOnClickListener {
            hide()
        }
        back?.setOnClickListener {
            hide()
        }

        action?.setOnClickListener {
            onClickListener?.onClick(action)
            hide()
        }
    }

    fun isVisible() = view?.visibility == View.VISIBLE

    fun hide() {
        view?.visibility = View.GONE
    }

    /**
     * The tag is set on the action button, so the listener can read it from the button it
     * receives.
     */
    fun show(tag : String = "") {
        action?.tag = tag
        view?.visibility = View.VISIBLE
    }

    fun release() {
        onClickListener = null
    }
}
