/*
 * Builds and launches a media picking or capturing flow. Callers chain the with* setters, then
 * call a capture, select or select-or-capture method, which records a MIME pattern and starts
 * FileCaptureActivity or FileSelectionActivity, or first shows a dialog to choose between them.
 * Options reach those activities as intent extras. Results return through the static
 * onFileSelected and onErrorSelectingFile, which forward to the listener held in the companion
 * object and then clear it.
 */
package com.melbebex.narciso

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.core.content.FileProvider

import com.melbebex.narciso.capturer.activities.FileCaptureActivity
import com.melbebex.narciso.selector.activities.FileSelectionActivity

import java.io.File

class FileSourceWizard(private val context: Context) {

    companion object {
        /**
         * CAPTURE and PICK_UP are the indices of the dialog's single-choice items, and they are
         * the values showDialog switches on.
         */
        const val CAPTURE = 0
        const val PICK_UP = 1

        const val IMAGE = "image/*"
        const val VIDEO = "video/*"
        const val AUDIO = "audio/*"
        const val FILE = "*/*"

        /**
         * Static, so whichever instance last called withListener receives the next result, and the
         * listener outlives its wizard until a result, an error or release clears it.
         */
        private var onFileSelectedListener: OnFileSelected? = null

        /**
         * Delivers at most once per registration, because the listener is dropped right after the
         * call.
         */
        fun onFileSelected(fileItems: List<FileItem>) {
            onFileSelectedListener?.onFileSelected(fileItems)
            releaseListener()
        }

        fun onErrorSelectingFile(error: String) {
            onFileSelectedListener?.onErrorSelectingFile(error)
            releaseListener()
        }

        private fun releaseListener() {
            onFileSelectedListener = null
        }
    }

    /**
     * Kept between dialog openings on the same instance, so the dialog preselects the last choice;
     * it starts on PICK_UP.
     */
    private var fileSourceSelected = PICK_UP
    private var multiSelection = false
    private var mimeType = ""

    private var grillDrawable = Integer.MAX_VALUE
    private var maxItems = Integer.MAX_VALUE
    private var color = android.R.color.white
    private var cameraPreviewWidth = Integer.MAX_VALUE
    private var cameraPreviewHeight = Integer.MAX_VALUE

    fun withListener(listener: OnFileSelected): FileSourceWizard {
        onFileSelectedListener = listener

        return this
    }

    /**
     * Without an argument the cap stays at Integer.MAX_VALUE, and only openFileCapture sends it,
     * as ITEMS.
     */
    fun withMultiSelection(items: Int = Integer.MAX_VALUE): FileSourceWizard {
        multiSelection = true
        maxItems = items

        return this
    }

    fun withGrillDrawable(drawable: Int): FileSourceWizard {
        this.grillDrawable = drawable

        return this
    }

    fun withColorButtons(colorRes: Int): FileSourceWizard {
        this.color = colorRes

        return this
    }

    fun captureImage() {
        mimeType = IMAGE

        openFileCapture()
    }

    fun selectImage() {
        mimeType = IMAGE

        openFileSelection()
    }

    fun selectOrCaptureImage() {
        mimeType = IMAGE

        showDialog()
    }

    fun captureVideo() {
        mimeType = VIDEO

        openFileCapture()
    }

    fun selectVideo() {
        mimeType = VIDEO

        openFileSelection()
    }

    fun selectOrCaptureVideo() {
        mimeType = VIDEO

        showDialog()
    }

    fun captureAudio() {
        mimeType = AUDIO

        openFileCapture()
    }

    fun selectAudio() {
        mimeType = AUDIO

        openFileSelection()
    }

    fun selectOrCaptureAudio() {
        mimeType = AUDIO

        showDialog()
    }

    fun selectFile() {
        mimeType = FILE

        openFileSelection()
    }

    fun release() {
        onFileSelectedListener = null
    }

    /**
     * The authority is the package name plus a fixed suffix, e.g.
     * com.example.app.melbebex.narciso.fileProvider; any failure, such as a path outside the
     * provider's roots, is printed and yields Uri.EMPTY, so callers should check for it.
     */
    fun getUriForFile(path: String): Uri {
        return try {
            val authority = "${context.packageName}.melbebex.narciso.fileProvider"

            FileProvider.getUriForFile(
                    context,
                    authority,
                    File(path)
            )
        } catch (exception: Exception) {
            exception.printStackTrace()

            Uri.EMPTY
        }
    }

    private fun showDialog() {
        AlertDialog.Builder(context)
                .setTitle(R.string.source_selector)
                .setSingleChoiceItems(R.array.media_source, fileSourceSelected) { _, selection ->
                    fileSourceSelected = selection
                }
                .setPositiveButton(android.R.string.ok) { _, _ ->
                    when (fileSourceSelected) {
                        // The choice is read when OK is pressed, and only indices 0 and 1 launch
                        // anything.
                        CAPTURE -> openFileCapture()
                        PICK_UP -> openFileSelection()
                    }
                }
                .show()
    }

    private fun openFileSelection() {
        val intent = Intent(context, FileSelectionActivity::class.java).also {
            setCommonExtras(it)
        }

        context.startActivity(intent)
    }

    private fun openFileCapture() {
        val intent = Intent(context, FileCaptureActivity::class.java).also {
            setCommonExtras(it)

            it.putExtra(FileCaptureActivity.GRILL, grillDrawable)
            it.putExtra(FileCaptureActivity.ITEMS, maxItems)
            // NO_HISTORY keeps the capture activity out of the back stack once the user leaves it.
            it.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
        }

        context.startActivity(intent)
    }

    private fun setCommonExtras(intent: Intent) {
        intent.putExtra("multiSelection", multiSelection)
        intent.putExtra("mimeTypes", mimeType)
        intent.putExtra("authority", context.packageName)
        intent.putExtra("color", color)
    }

    /**
     * Both callbacks have empty default bodies, so an implementer may override only the one it
     * needs.
     */
    interface OnFileSelected {
        fun onFileSelected(files: List<FileItem>) {}
        fun onErrorSelectingFile(error: String) {}
    }
}
