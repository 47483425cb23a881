/*
 * Shows the current park level as a tappable label and lets the user pick another level from a
 * popup menu. Tapping the label builds the menu. A choice first updates the label's text and
 * background through setLevelAttributes, then reports the item id to onLevelSelectedListener. The
 * chosen id is also stored in the companion currentLevel, which every instance shares. show and
 * hide fade the label in and out and switch its visibility at the edges of each animation.
 */
package cat.bcn.tibidabo.pois.presentation.views

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Menu
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.PopupMenu
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.children
import cat.bcn.tibidabo.R
import cat.bcn.tibidabo.base.domain.model.Data

class LevelView(private val context: Context, val view: View?) {

    companion object {
        var currentLevel = -1
    }

    /**
     * Null when view is null or has no R.id.level; every use below is null-safe, so the class then
     * shows nothing.
     */
    private val level: TextView? = view?.findViewById(R.id.level)

    init {
        level?.setOnClickListener { showMenu() }
    }

    var onLevelSelectedListener: OnLevelSelectedListener? = null

    private fun showMenu() {

        // The menu is anchored to the label so it opens next to it, and it is rebuilt on every
        // tap.
        val popup = PopupMenu(context, level)

        // Item ids are the level identifiers; -1 selects the upper view
        popup.menu.add(Menu.NONE, 30, Menu.NONE, R.string.level_01)
        popup.menu.add(Menu.NONE, 31, 1, R.string.level_02)
        popup.menu.add(Menu.NONE, 33, 3, R.string.level_04)
        popup.menu.add(Menu.NONE, 46, 4, R.string.level_05)
        popup.menu.add(Menu.NONE, 45, 5, R.string.level_06)
        popup.menu.add(Menu.NONE, -1, 6, R.string.upper_view)

        // Each title is replaced by a SpannableString colored over its whole length, so menu text
        // uses R.color.level_5 instead of the theme color.
        for (item in popup.menu.children) {
            val spannable = SpannableString(item.title).also {
                item.title?.let { title ->
                    it.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.level_5)), 0, title.length, 0)
                }
            }
            item.setTitle(spannable)
        }

        popup.setOnMenuItemClickListener { item ->
            setLevelAttributes(item.itemId)
            onLevelSelectedListener?.onSelected(item.itemId)
            true
        }

        popup.show() //showing popup menu
    }


    fun show(animationListener: Animator.AnimatorListener? = null) {
        // The label becomes VISIBLE when the 600 ms fade starts, so it is not GONE while alpha
        // rises. The caller's listener gets both start and end. setListener replaces any listener
        // left on the view's animator by an earlier show or hide.
        level?.animate()?.alpha(1f)?.setInterpolator(AccelerateDecelerateInterpolator())?.setDuration(600)
                ?.setListener(object : AnimatorListenerAdapter() {

                    override fun onAnimationStart(animation: Animator) {
                        level?.visibility = View.VISIBLE
                        animationListener?.onAnimationStart(animation)
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        animationListener?.onAnimationEnd(animation)
                    }
                })?.start()
    }

    fun hide(animationListener: Animator.AnimatorListener? = null) {
        // The 100 ms fade sets GONE only at its end, so once invisible the label stops taking
        // space and clicks.
        level?.animate()?.alpha(0f)?.setInterpolator(AccelerateDecelerateInterpolator())?.setDuration(100)
                ?.setListener(object : AnimatorListenerAdapter() {

                    override fun onAnimationEnd(animation: Animator) {
                        level?.visibility = View.GONE
                        animationListener?.onAnimationEnd(animation)
                    }
                })?.start()
    }

    /**
     * Detaches the level selection listener.
     */
    fun release() {
        onLevelSelectedListener = null
    }

    fun setLevelAttributes(level: Int) {
        this.level?.text = getText(level)
        this.level?.background = getBackground(level)
        // currentLevel lives in the companion, so this changes the value seen by every LevelView.
        if (level != currentLevel) {
            currentLevel = level
        }
    }

    private fun getText(level: Int): String {
        return context.getString(Data.getLevelTextResource(level))
    }

    private fun getBackground(level: Int): Drawable? {
        return ContextCompat.getDrawable(context, Data.getLevelBackground(level))
    }

    interface OnLevelSelectedListener {
        fun onSelected(level: Int)
    }
}
