/*
 * Fills the background, then draws one filled bar for each of the first 75 waveform bytes. A null
 * waveform leaves only the background.
 */
package com.melbebex.narciso.capturer.renderers

import android.graphics.Canvas
import android.graphics.Paint
import androidx.annotation.ColorInt

class BarWaveformRenderer private constructor(
    @param:ColorInt private val backgroundColour: Int,
    private val foregroundPaint: Paint
) : WaveformRenderer {

    override fun render(canvas: Canvas, waveform: ByteArray?) {
        canvas.drawColor(backgroundColour)
        waveform?.let {
            renderWaveform(canvas, it)
        } ?: renderBlank(canvas)
    }

    private fun renderWaveform(canvas: Canvas, waveform: ByteArray) {
        // Always draws 75 bars, one per leading waveform sample
        val width = canvas.width / 75f
        val yScale = canvas.height / Y_FACTOR
        val midY = canvas.height * HALF_FACTOR

        // Needs at least 75 bytes in the waveform, otherwise the indexing throws.
        for (i in 0 until 75) {
            val y = when {
                // Bytes are signed, and each bar runs from the vertical middle to y. For example,
                // on a 750×255 canvas the width is 10, yScale is 1 and midY is 127.5, so sample
                // 100 gives y 155 and sample -50 gives y 50.
                waveform[i] > 0 -> canvas.height - waveform[i] * yScale
                else -> -(waveform[i] * yScale)
            }
            // Taking 5 off the right edge leaves a 5 px gap between neighbouring bars.
            canvas.drawRect(i * width, midY, ((i * width) + width) - 5f, y.toFloat(), foregroundPaint)
        }
    }

    private fun renderBlank(canvas: Canvas) {
        canvas.drawColor(0)
    }

    companion object {
        private const val Y_FACTOR = 255
        private const val HALF_FACTOR = 0.5f

        fun newInstance(@ColorInt backgroundColour: Int,
                        @ColorInt foregroundColour: Int) = BarWaveformRenderer(
            backgroundColour, foregroundPaint = Paint().apply {
                color = foregroundColour
                isAntiAlias = true
                style = Paint.Style.FILL
            }
        )
    }
}
