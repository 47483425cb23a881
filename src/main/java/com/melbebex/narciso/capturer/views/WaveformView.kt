/*
 * Holds a renderer and the latest waveform bytes, and redraws whenever either one changes. onDraw
 * passes both to the renderer, so nothing is drawn until a renderer is set.
 */
package com.melbebex.narciso.capturer.views

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View

import com.melbebex.narciso.capturer.renderers.WaveformRenderer

/**
 * Shows the last waveform it was given, drawn by its renderer; without a renderer it draws
 * nothing.
 */
class WaveformView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var renderer: WaveformRenderer? = null
    /**
     * Null until the first setWaveform, and until then the renderer is given null.
     */
    private var waveform: ByteArray? = null

    fun setRenderer(renderer: WaveformRenderer) {
        this.renderer = renderer
        invalidate()
    }

    fun setWaveform(waveform: ByteArray) {
        // The array is kept as given, so later writes to it show on the next redraw.
        this.waveform = waveform
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        renderer?.render(canvas, waveform)
    }
}
