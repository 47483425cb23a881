package com.melbebex.jano

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

/**
 * A button that is disabled while its work runs: start() keeps the current text in initialText,
 * reset() enables it again. Subclasses show the progress, in progressDrawableColors, with
 * runningText.
 */
open class LoadingButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.buttonStyle
) : AppCompatButton(context, attrs, defStyleAttr) {

    var initialText: CharSequence = text
    var runningText: CharSequence = " "
    var progressDrawableColors: IntArray = intArrayOf(currentTextColor)

    open fun start() {
        // A second start keeps the text from before the first one.
        if (isEnabled) initialText = text
        isEnabled = false
    }

    open fun reset() {
        isEnabled = true
    }
}
