/*
 * Tests four custom views: the clock's hands move over time, the loading button swaps between its
 * text and a spinner, the rounded image's outline rounds only the chosen corners, and the square
 * views take their width as their height. Each test gets a new, set-up activity, and graphics run
 * in native mode so drawing reaches a real bitmap.
 */
package com.melbebex.jano

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Outline
import android.graphics.Rect
import android.os.Looper
import android.text.Spanned
import android.view.View
import android.view.View.MeasureSpec
import android.widget.FrameLayout

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class JanoViewsTest {

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /** The angles the clock turns its hands to while drawing. */
    private class Angles(bitmap: Bitmap) : Canvas(bitmap) {
        // Every rotate call is recorded in order, so one draw yields the hands' angles for that
        // moment.
        val turns = mutableListOf<Float>()
        override fun rotate(degrees: Float) {
            turns.add(degrees)
            super.rotate(degrees)
        }
    }

    /**
     * The bitmap takes the clock's size, which is zero until the clock is laid out, so the clock
     * must be in a window first.
     */
    private fun anglesOf(clock: ClockView) =
        Angles(Bitmap.createBitmap(clock.width, clock.height, Bitmap.Config.ARGB_8888)).also { clock.draw(it) }.turns

    @Test
    fun clockMovesItsHandsEverySecond() {
        val clock = ClockView(activity)
        // The clock is attached and the looper idled so that it is measured and laid out before it
        // is drawn.
        activity.setContentView(FrameLayout(activity).apply { addView(clock) })
        shadowOf(Looper.getMainLooper()).idle()
        val before = anglesOf(clock)

        // A real wait longer than one second, followed by idling so the main looper runs what the
        // clock queued meanwhile.
        Thread.sleep(1_300)
        shadowOf(Looper.getMainLooper()).idle()

        assertNotEquals(before, anglesOf(clock))
    }

    @Test
    fun mixedLoadingButtonShowsItsSpinnerWhileLoadingAndItsTextAfter() {
        val button = MixedLoadingButton(activity).apply {
            text = "Send"
            runningText = "Sending "
        }

        // While running, the button is disabled and shows runningText followed by one
        // DrawableSpan.
        button.start()
        assertFalse(button.isEnabled)
        val running = button.text as Spanned
        assertEquals("Sending ", running.toString())
        assertEquals(1, running.getSpans(0, running.length, DrawableSpan::class.java).size)

        button.reset()
        assertTrue(button.isEnabled)
        assertEquals("Send", button.text.toString())
    }

    @Test
    fun roundedImageRoundsOnlyTheCornersItIsGiven() {
        // The corners ("left") and a 12 px radius are given as attributes, the way a layout file
        // would give them.
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.round_corners, "left")
            .addAttribute(R.attr.corner_radius, "12px")
            .build()
        val image = RoundedImageView(activity, attrs)
        // Laying the view out at 100×80 gives its outline provider a size to work from.
        image.layout(0, 0, 100, 80)

        val outline = Outline()
        image.outlineProvider.getOutline(image, outline)
        val bounds = Rect().also { outline.getRect(it) }

        // The outline runs 12 px past the right edge (100 + 12 = 112), so the right corners fall
        // outside the view and only the left ones show rounded.
        assertEquals(Rect(0, 0, 112, 80), bounds)
        assertEquals(12f, outline.radius)
        assertTrue(image.clipToOutline)
    }

    @Test
    fun squareViewsAreAsTallAsTheyAreWide() {
        listOf<View>(SquareImageView(activity), SquareLayout(activity)).forEach {
            // Width is exactly 120 and height exactly 300; both views must drop the height and
            // measure 120×120.
            it.measure(MeasureSpec.makeMeasureSpec(120, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY))
            assertEquals(120, it.measuredWidth)
            assertEquals(120, it.measuredHeight)
        }
    }
}
