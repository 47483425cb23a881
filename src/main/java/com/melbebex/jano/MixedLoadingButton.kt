/*
 * Shows an animated circular progress indicator inside the button's text while loading. start()
 * sets the running text with the spinner spanned over its last character, and reset() restores the
 * initial text.
 */
package com.melbebex.jano

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.util.AttributeSet
import androidx.swiperefreshlayout.widget.CircularProgressDrawable

class MixedLoadingButton : LoadingButton {

    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    override fun start() {
        super.start()
        val circularProgressDrawable = CircularProgressDrawable(context).apply {
            setStyle(CircularProgressDrawable.DEFAULT)
            setColorSchemeColors(*progressDrawableColors.copyOf(progressDrawableColors.size))
            // The sum is truncated before doubling: a radius of 7.5 and a stroke of 2.4 give 9, so
            // the bounds are an 18 px square.
            val diameter = (centerRadius + strokeWidth).toInt() * 2
            setBounds(0, 0, diameter, diameter)
            // Sends the drawable's invalidate requests to this view, so each animation frame is
            // redrawn.
            callback = this@MixedLoadingButton
        }

        val imgSpan = DrawableSpan(
            drawable = circularProgressDrawable,
            height = 30,
            width = 30,
            align = false
        )
        val spannableText = SpannableString(runningText)
        // The span covers the final character, so runningText must not be empty; an empty string
        // gives a start index of -1.
        spannableText.setSpan(
            imgSpan,
            spannableText.length - 1,
            spannableText.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        text = spannableText

        // The animation is started only after the span is installed as the text.
        circularProgressDrawable.start()
    }

    override fun reset() {
        super.reset()
        text = initialText
    }
}
