/*
 * Makes a LinearLayout measure its height with the same spec as its width.
 */
package com.melbebex.jano

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * A LinearLayout as tall as it is wide.
 */
class SquareLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The parent's height spec is dropped, so this layout's own height setting does not shape
        // its measure.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }
}
