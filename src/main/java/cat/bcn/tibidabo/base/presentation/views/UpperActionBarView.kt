/*
 * Wraps an optional action bar layout with a left icon, a title, a right icon and right text. It
 * hides all four at construction and shows each one only when a setter gives it content. A tap on
 * any of them goes to a single replaceable listener as an int code, and both the right icon and
 * the right text report RIGHT. The right icon and the right text share one slot, so showing one
 * hides the other. If the view is null or an id is absent, calls on the missing element do
 * nothing.
 */
package cat.bcn.tibidabo.base.presentation.views

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import cat.bcn.tibidabo.R

/**
 * By default all menu items are invisible
 */
class UpperActionBarView (private val context: Context, private val view: View?){

    /**
     * Codes passed to OnActionBarElementClick.onClick to say which element was tapped.
     */
    companion object {
        const val LEFT = 0
        const val TITLE = 1
        const val RIGHT = 2
    }

    /**
     * Read at tap time rather than captured, so adding or removing a listener after construction
     * affects the next tap; with none set, taps are ignored.
     */
    private var onActionBarElementClickListener: OnActionBarElementClick? = null

    /**
     * Replaces any earlier listener, since only one is kept.
     */
    fun addOnActionBarElementClickListener(onActionBarElementClick: OnActionBarElementClick){
        this.onActionBarElementClickListener = onActionBarElementClick
    }

    fun removeOnActionBarElementClickListener(){
        onActionBarElementClickListener = null
    }

    /**
     * Declared above the init block because Kotlin runs property initializers and init blocks in
     * source order, so these are already assigned when init uses them.
     */
    private val leftAction: ImageView? = view?.findViewById(R.id.left)
    private val rightAction: ImageView? = view?.findViewById(R.id.right)
    private val title: TextView? = view?.findViewById(R.id.title)
    private val rightActionText: TextView? = view?.findViewById(R.id.right_title)

    init {
        initializeViewComponents()
        initializeViewListeners()
    }

    /**
     * INVISIBLE keeps each element's space in the layout, so showing one later doesn't shift the
     * others.
     */
    private fun initializeViewComponents(){
        leftAction?.visibility = View.INVISIBLE
        rightAction?.visibility = View.INVISIBLE
        rightActionText?.visibility = View.INVISIBLE
        title?.visibility = View.INVISIBLE
    }

    private fun initializeViewListeners(){
        leftAction?.setOnClickListener { onActionBarElementClickListener?.onClick(LEFT) }
        rightAction?.setOnClickListener { onActionBarElementClickListener?.onClick(RIGHT) }
        rightActionText?.setOnClickListener { onActionBarElementClickListener?.onClick(RIGHT) }
        title?.setOnClickListener { onActionBarElementClickListener?.onClick(TITLE) }
    }

    fun showTitle(title: String){
        this.title?.text = title
        this.title?.visibility = View.VISIBLE
    }

    /**
     * titleRef is treated as a string resource id by setText(Int).
     */
    fun showTitle(titleRef:Int){
        this.title?.setText(titleRef)
        this.title?.visibility = View.VISIBLE
    }

    fun setLeftIcon(@DrawableRes drawableRes: Int){
        this.leftAction?.setImageResource(drawableRes)
        this.leftAction?.visibility = View.VISIBLE
    }

    /**
     * Hides the right text so only one right element shows, then sets the icon's accessibility
     * description from the same drawable.
     */
    fun setRightIcon(@DrawableRes drawableRes: Int) {
        this.rightAction?.setImageResource(drawableRes)
        this.rightAction?.visibility = View.VISIBLE
        this.rightActionText?.visibility = View.INVISIBLE
        setContentDescription(drawableRes)
    }

    fun hideRightIcon(){
        this.rightAction?.visibility = View.INVISIBLE
    }

    fun setRightText(@StringRes stringRes: Int){
        this.rightActionText?.setText(stringRes)
        this.rightActionText?.visibility = View.VISIBLE
        // Hides the icon so the text takes the right slot alone.
        hideRightIcon()
    }

    fun hideRightText(){
        this.rightActionText?.visibility = View.INVISIBLE
    }

    private fun setContentDescription(@DrawableRes drawableRes: Int){
       // ic_filter maps to cd_show_filter, and any other drawable maps to R.string.empty.
       val contentDescriptionIndex = when(drawableRes){
            R.drawable.ic_filter -> R.string.cd_show_filter
            else -> R.string.empty
        }
        this.rightAction?.contentDescription = context.getString(contentDescriptionIndex)
    }

    /**
     * Receives LEFT, TITLE or RIGHT from the companion constants.
     */
    interface OnActionBarElementClick{
        fun onClick(element: Int)
    }

}
