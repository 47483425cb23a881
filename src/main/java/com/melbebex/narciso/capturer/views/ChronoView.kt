/*
 * Wraps the layout's timer Chronometer so that each start counts from zero.
 */
package com.melbebex.narciso.capturer.views

import android.os.SystemClock
import android.view.View
import android.widget.Chronometer
import com.melbebex.narciso.R

class ChronoView(view: View) {

    private val chronometer: Chronometer = view.findViewById(R.id.timer)

    fun startChronometer() {
        chronometer.base = SystemClock.elapsedRealtime()
        chronometer.start()
    }

    fun stopChronometer() {
        // Resetting the base on stop also sets the displayed time back to zero.
        chronometer.base = SystemClock.elapsedRealtime()
        chronometer.stop()
    }
}
