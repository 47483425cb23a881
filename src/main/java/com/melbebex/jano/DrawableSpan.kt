package com.melbebex.jano

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ReplacementSpan

/**
 * Draws drawable, width x height pixels, in place of the spanned text: centred on the line when
 * align is true, else standing on the line's bottom.
 */
class DrawableSpan(
    private val drawable: Drawable,
    private val height: Int,
    private val width: Int,
    private val align: Boolean
) : ReplacementSpan() {

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int = width

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val translateY = if (align) top + (bottom - top - height) / 2f else (bottom - height).toFloat()
        canvas.save()
        canvas.translate(x, translateY)
        drawable.setBounds(0, 0, width, height)
        drawable.draw(canvas)
        canvas.restore()
    }
}
