/*
 * Tests FileSourceWizard, which lets a caller capture a photo, a video or audio, or pick a stored
 * file, and reports the resulting FileItems or an error to an OnFileSelected listener. Each flow
 * starts from a plain activity; the wizard starts a screen of its own, which the test builds from
 * the recorded intent and drives by clicks or by answering the picker that screen launches. A
 * MediaStore content provider registered under the media authority answers the picked URIs. JUnit
 * gives each test a new instance, so delivered and errors start empty every time.
 */
package com.melbebex.narciso

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.DialogInterface
import android.content.Intent
import android.database.MatrixCursor
import android.hardware.Camera
import android.net.Uri
import android.os.Looper
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowSurfaceView

import java.io.File

@RunWith(RobolectricTestRunner::class)
class FileSourceWizardTest {

    /**
     * Every FileItem the listener receives, in order.
     */
    private val delivered = mutableListOf<FileItem>()
    /**
     * Every error message the listener receives, in order.
     */
    private val errors = mutableListOf<String>()
    private val listener = object : FileSourceWizard.OnFileSelected {
        override fun onFileSelected(files: List<FileItem>) { delivered.addAll(files) }
        override fun onErrorSelectingFile(error: String) { errors.add(error) }
    }

    /** The capture screen that the wizard, started from a plain activity, opens. */
    private fun captured(start: FileSourceWizard.() -> Unit): Activity {
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        FileSourceWizard(caller).withListener(listener).start()
        return startedActivity(caller)
    }

    private fun startedActivity(caller: Activity): Activity {
        // The wizard must have started an activity; its intent names the class to build, and setup
        // takes that activity to resumed.
        val intent = shadowOf(caller).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /**
     * Used where a result arrives after the click returns. It checks the condition, idles the main
     * looper every 20 ms and gives up after 10 seconds, leaving the assertions to fail.
     */
    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun capturedPhotoIsDeliveredToTheListener() {
        // Registers one back-facing camera with id 0, so the capture screen has a camera to open.
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK })
        val capture = captured { captureImage() }
        shadowOf(Looper.getMainLooper()).idle()

        // The device creates the preview's surface, and the camera opens on it.
        val preview = capture.findViewById<ViewGroup>(R.id.camera_container).getChildAt(0) as SurfaceView
        // Robolectric's SurfaceView keeps a fake holder whose callbacks run only when the test
        // calls them.
        val holder = (Shadow.extract(preview) as ShadowSurfaceView).fakeSurfaceHolder
        holder.callbacks.forEach { it.surfaceCreated(holder) }
        capture.findViewById<ImageView>(R.id.take_photo).performClick()
        // The photo reaches the listener later, so the test waits for it.
        waitFor { delivered.isNotEmpty() }

        // One photo stored as a JPEG file on disk, and the capture screen closes after delivering
        // it.
        assertEquals(1, delivered.size)
        assertEquals("image/jpeg", delivered[0].mimeType)
        assertTrue(File(delivered[0].path).exists())
        assertTrue(capture.isFinishing)
    }

    @Test
    fun recordedVideoIsDeliveredToTheListener() {
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK })
        val capture = captured { captureVideo() }
        shadowOf(Looper.getMainLooper()).idle()

        val record = capture.findViewById<ImageView>(R.id.start_recording)
        // The first click starts recording and the second stops it; the video must be delivered by
        // the time the stop click returns, with no waiting.
        record.performClick()
        record.performClick()

        assertEquals(listOf("video/mp4"), delivered.map { it.mimeType })
        assertTrue(delivered[0].path.endsWith(".mp4"))
        assertTrue(capture.isFinishing)
    }

    @Test
    fun audioCaptureWithALimitOfTwoDeliversBothRecordingsAtTheSecond() {
        val capture = captured { withMultiSelection(2).captureAudio() }
        val record = capture.findViewById<ImageView>(R.id.start_recording)

        // After one start and stop nothing is delivered yet, and the list of recorded files
        // appears.
        record.performClick()
        record.performClick()
        assertTrue(delivered.isEmpty())
        assertEquals(View.VISIBLE, capture.findViewById<View>(R.id.files).visibility)
        // A second recording delivers both files together and closes the screen.
        record.performClick()
        record.performClick()

        assertEquals(listOf("audio/3gpp", "audio/3gpp"), delivered.map { it.mimeType })
        assertTrue(capture.isFinishing)
    }

    @Test
    fun closingTheCaptureWithoutAFileIsAnError() {
        // Closing the screen before anything is captured reports the error and delivers nothing.
        captured { captureVideo() }.findViewById<ImageView>(R.id.close).performClick()

        assertEquals(listOf("unable to load media"), errors)
        assertTrue(delivered.isEmpty())
    }

    /** The media store's answer for one picked image, video or audio. */
    class MediaStore : ContentProvider() {
        /**
         * Keyed by the media kind in the URI; each row holds a display name, path, MIME type and
         * size, in the order of the cursor's columns.
         */
        private val files = mapOf(
            "images" to arrayOf("park.jpg", "/sdcard/DCIM/park.jpg", "image/jpeg", "2048"),
            "video" to arrayOf("ride.mp4", "/sdcard/DCIM/ride.mp4", "video/mp4", "4096"),
            "audio" to arrayOf("song.mp3", "/sdcard/Music/song.mp3", "audio/mpeg", "1024"))
        private fun row(uri: Uri) = files.getValue(uri.pathSegments[1])
        override fun onCreate() = true
        override fun getType(uri: Uri) = row(uri)[2]
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
            MatrixCursor(arrayOf("_display_name", "_data", "mime_type", "_size")).apply { addRow(row(uri)) }
        /**
         * Writes change nothing.
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
    }

    @Test
    fun pickedImageIsDeliveredAndACancelIsAnError() {
        Robolectric.buildContentProvider(MediaStore::class.java).create("media")
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        val picked = Uri.parse("content://media/external/images/media/7")

        // The source dialog starts on picking up a stored file.
        FileSourceWizard(caller).withListener(listener).selectOrCaptureImage()
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val selection = startedActivity(caller)
        // The selection screen asks for a result through a chooser, whose wrapped intent carries
        // the MIME filter.
        val chooser = shadowOf(selection).nextStartedActivityForResult.intent
        assertEquals("image/*", chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.type)
        // Returns the picked URI the way the platform does after a user chooses a file.
        shadowOf(selection).receiveResult(chooser, Activity.RESULT_OK, Intent().setData(picked))

        // The item joins the provider's row with the picked URI, and the size string "2048"
        // arrives as the number 2048.
        assertEquals(listOf(FileItem("park.jpg", "/sdcard/DCIM/park.jpg", picked, "image/jpeg", 2048)), delivered)
        assertTrue(selection.isFinishing)

        FileSourceWizard(caller).withListener(listener).selectFile()
        val second = startedActivity(caller)
        // A cancelled pick that carries no data.
        shadowOf(second).receiveResult(shadowOf(second).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        assertEquals(listOf("unable to load media"), errors)
    }

    @Test
    fun pickedVideoAndAudioComeThroughTheirOwnSelectors() {
        Robolectric.buildContentProvider(MediaStore::class.java).create("media")
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Answers the selection screen the wizard has just started: checks its MIME filter and
        // returns an item URI of that kind, which the provider maps to its row.
        fun pick(kind: String) {
            val selection = startedActivity(caller)
            val chooser = shadowOf(selection).nextStartedActivityForResult.intent
            assertEquals("$kind/*", chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.type)
            shadowOf(selection).receiveResult(chooser, Activity.RESULT_OK, Intent().setData(Uri.parse("content://media/external/$kind/media/8")))
        }

        FileSourceWizard(caller).withListener(listener).selectVideo()
        pick("video")
        FileSourceWizard(caller).withListener(listener).selectAudio()
        pick("audio")

        // Deliveries keep the order of the picks.
        assertEquals(listOf("/sdcard/DCIM/ride.mp4", "/sdcard/Music/song.mp3"), delivered.map { it.path })
        assertEquals(listOf("video/mp4", "audio/mpeg"), delivered.map { it.mimeType })
    }

    @Test
    fun sharesAFileOfTheAppThroughTheFileProvider() {
        val context = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Clearing the cached roots makes FileProvider read them again against this test's files
        // folder.
        forgetFileProviderRoots()
        val pdf = File(context.filesDir, "club/card.pdf")

        // Only the path is turned into a URI; the test never creates the file.
        val uri = FileSourceWizard(context).getUriForFile(pdf.path)

        // A path inside the files folder maps under the files root of the provider's authority.
        assertEquals("content://cat.bcn.tibidabo.melbebex.narciso.fileProvider/files/club/card.pdf", uri.toString())
        // A path outside every configured root gives Uri.EMPTY instead of a content URI.
        assertEquals(Uri.EMPTY, FileSourceWizard(context).getUriForFile("/etc/hosts"))
    }
}

/** FileProvider keeps each authority's folders for the process; every test here has new ones. */
fun forgetFileProviderRoots() =
    (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
