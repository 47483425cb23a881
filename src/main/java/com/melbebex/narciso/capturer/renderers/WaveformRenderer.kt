/*
 * Draws a byte waveform onto a canvas; implementations treat null as blank.
 */
package com.melbebex.narciso.capturer.renderers

import android.graphics.Canvas

interface WaveformRenderer {
    fun render(canvas: Canvas, waveform: ByteArray?)
}
