/*
 * Exercises FullscreenWizard, which a caller sets up with an image or a video and an optional
 * caption and then shows as an activity of its own. build starts the wizard from a plain activity,
 * takes the intent it started and builds that activity class without moving it through its
 * lifecycle, so a test can drive each step; show sets it up in one go. The tests check the loaded
 * image and caption, the player's media and its state after a stop, the error dialog for an empty
 * URL, and pinch zoom on the image.
 */
package com.melbebex.afrodita

import android.app.Activity
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView

import java.io.File

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FullscreenWizardTest {

    private fun build(wizard: (FullscreenWizard) -> FullscreenWizard): ActivityController<Activity> {
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        wizard(FullscreenWizard(caller)).show()
        // show() is expected to have started an activity; its intent is read from the caller's
        // shadow, and a null component fails the test.
        val intent = shadowOf(caller).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        // The built activity receives the wizard's intent, so the extras the wizard set reach it.
        return Robolectric.buildActivity(type, intent)
    }

    private fun show(wizard: (FullscreenWizard) -> FullscreenWizard): Activity = build(wizard).setup().get()

    @Test
    fun showsAStoredImageWithItsCaption() {
        val file = File(Robolectric.buildActivity(Activity::class.java).get().cacheDir, "map.png")
        // A 40×20 bitmap filled with red and saved as a PNG, so one pixel can be compared with a
        // known color.
        file.outputStream().use { Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it) }

        val activity = show { it.withImage(file.path).withCaption("Park map") }
        val image = activity.findViewById<ScalableImageView>(R.id.image)
        // The drawable may still be null after setup, so the loop idles the main looper every 20
        // ms for up to 10 seconds until it is set.
        val deadline = System.currentTimeMillis() + 10_000
        while (image.drawable == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }

        assertEquals(View.VISIBLE, image.visibility)
        val shown = (image.drawable as BitmapDrawable).bitmap
        // Any pixel of an all-red image is red, so the middle one holds whatever scale the view
        // applied.
        assertEquals(Color.RED, shown.getPixel(shown.width / 2, shown.height / 2))
        assertEquals("Park map", activity.findViewById<TextView>(R.id.caption).text.toString())
        activity.findViewById<View>(R.id.close).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun buildsTheVideoPlayerAndAnEmptyUrlShowsAnErrorThatCloses() {
        val video = show { it.withVideo("http://127.0.0.1:9/tour.mp4") }
        val player = video.findViewById<PlayerView>(R.id.video_view).player!!
        assertTrue(player.playWhenReady)
        assertEquals("http://127.0.0.1:9/tour.mp4", player.currentMediaItem!!.playbackProperties!!.uri.toString())
        // With no caption given, the caption view is hidden.
        assertEquals(View.GONE, video.findViewById<TextView>(R.id.caption).visibility)

        val broken = show { it.withVideo("") }
        // The failure appears as an AlertDialog, and the latest dialog is the one this screen
        // opened.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(broken.getString(R.string.unable_to_show_video), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The click's effect is handled through the main looper, so the looper is idled before
        // checking that the screen finishes.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(broken.isFinishing)
    }

    @Test
    fun theVideoIsPreparedAgainWhenTheScreenComesBackAfterItStopped() {
        val video = build { it.withVideo("http://127.0.0.1:9/tour.mp4") }.setup().pause().stop().restart().start().resume().get()
        val player = video.findViewById<PlayerView>(R.id.video_view).player!!
        // STATE_IDLE would mean the player was left unprepared after the stop; any other state
        // shows it was prepared again.
        assertNotEquals(Player.STATE_IDLE, player.playbackState)
        assertTrue(player.playWhenReady)
        assertEquals("http://127.0.0.1:9/tour.mp4", player.currentMediaItem!!.playbackProperties!!.uri.toString())
    }

    /** Two fingers on the view's middle row, from a span apart to another. */
    private fun pinch(view: View, from: Float, to: Float) {
        val time = SystemClock.uptimeMillis()
        val y = view.height / 2f
        // Every event shares the gesture's down time. Pointer n sits at x = middle + (n − 0.5) ×
        // span, so the two fingers are span apart: in a 300 px wide view with a span of 200 they
        // stand at 50 and 250.
        fun event(action: Int, count: Int, span: Float) = MotionEvent.obtain(time, SystemClock.uptimeMillis(), action, count,
            Array(count) { MotionEvent.PointerProperties().apply { id = it; toolType = MotionEvent.TOOL_TYPE_FINGER } },
            Array(count) { MotionEvent.PointerCoords().apply { x = view.width / 2f + (it - 0.5f) * span; this.y = y } },
            0, 0, 1f, 1f, 0, 0, 0, 0)
        view.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 1, from))
        // The second finger, at pointer index 1, comes down at the starting span.
        view.dispatchTouchEvent(event(MotionEvent.ACTION_POINTER_DOWN or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, from))
        // Four moves in even steps: from 200 to 400 the spans are 250, 300, 350 and 400.
        for (step in 1..4) view.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 2, from + (to - from) * step / 4))
        view.dispatchTouchEvent(event(MotionEvent.ACTION_POINTER_UP or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, to))
        view.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 1, to))
    }

    @Test
    fun spreadingTwoFingersZoomsTheImageAndPinchingItBackClosesTheScreen() {
        val activity = show { it.withImage("content://media/external/images/media/3") }
        val image = activity.findViewById<ScalableImageView>(R.id.image)
        // The image is set directly, so the zoom does not depend on loading the content URI.
        image.setImageDrawable(BitmapDrawable(activity.resources, Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888)))
        // Index 0 of the matrix values is the horizontal scale, taken here as the fitted scale
        // before any gesture.
        val fitted = FloatArray(9).also { image.imageMatrix.getValues(it) }[0]

        pinch(image, 200f, 400f)
        // Spreading from 200 to 400 px must raise the scale above 1.5 times the fitted one without
        // closing the screen.
        assertTrue(FloatArray(9).also { image.imageMatrix.getValues(it) }[0] > fitted * 1.5f)
        assertTrue(!activity.isFinishing)

        // Pinching down to a span of 100 must finish the activity.
        pinch(image, 400f, 100f)
        assertTrue(activity.isFinishing)
    }
}
