/*
 * Draws the waveform as one stroked polyline across the full canvas width, or as a flat line
 * through the middle when the waveform is null. A single Path is reused: render resets it, one of
 * the two builders fills it, and render strokes it once.
 */
package com.melbebex.narciso.capturer.renderers

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import androidx.annotation.ColorInt

class LinearWaveformRenderer private constructor(
    @param:ColorInt private val backgroundColour: Int,
    private val foregroundPaint: Paint,
    private val waveformPath: Path) : WaveformRenderer {

    override fun render(canvas: Canvas, waveform: ByteArray?) {
        canvas.drawColor(backgroundColour)

        val width = canvas.width.toFloat()
        val height = canvas.height.toFloat()

        // The path is shared across frames, so without this reset the old segments would pile up.
        waveformPath.reset()

        waveform?.let {
            renderWaveform(it, width, height)
        } ?: run {
            renderBlank(width, height)
        }

        canvas.drawPath(waveformPath, foregroundPaint)
    }

    private fun renderWaveform(waveform: ByteArray, width: Float, height: Float) {
        // Samples are spread evenly, so 1024 bytes on a 1024-wide canvas give xScale 1. An empty
        // array adds no points and leaves only the middle line.
        val xScale = width / waveform.size
        val yScale = height / Y_FACTOR.toFloat()
        val midY = (height * HALF_FACTOR).toInt()
        waveformPath.moveTo(0f, midY.toFloat())
        waveform.forEachIndexed { i, byte ->
            if (i > 0) {
                val y = when {
                    byte > 0 -> height - (byte * yScale)
                    else -> -(byte * yScale)
                }
                waveformPath.lineTo(i * xScale, y)
            }
        }
        waveformPath.lineTo(width, midY.toFloat())
    }

    private fun renderBlank(width: Float, height: Float) {
        val midY = (height * HALF_FACTOR).toInt()
        waveformPath.moveTo(0f, midY.toFloat())
        waveformPath.lineTo(width, midY.toFloat())
    }

    companion object {
        private const val Y_FACTOR = 255
        private const val HALF_FACTOR = 0.5f

        fun newInstance(@ColorInt backgroundColour: Int,
                        @ColorInt foregroundColour: Int) = LinearWaveformRenderer(
            backgroundColour,
            foregroundPaint = Paint().apply {
                color = foregroundColour
                isAntiAlias = true
                strokeWidth = 5f
                style = Paint.Style.STROKE
            },
            waveformPath = Path())
    }
}
