/*
 * Lets swiping between pages be switched off. While isPagingEnable is false, both touch handlers
 * return false without calling the pager's own handling, so touches are neither intercepted nor
 * consumed and the page stays put.
 */
package cat.bcn.tibidabo.pois.presentation.components

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

class ScrollableViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewPager(context, attrs) {

    var isPagingEnable: Boolean = true

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        return isPagingEnable && super.onTouchEvent(ev)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return isPagingEnable && super.onInterceptTouchEvent(ev)
    }

}
