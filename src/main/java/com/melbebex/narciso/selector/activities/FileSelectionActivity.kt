/*
 * Untouchable activity that opens a system chooser for a picker intent built from the MIME type
 * and multi-selection extras. It turns the returned URI or URIs into FileItems and hands them to
 * the base class. Cancellation or any non-OK result delivers the still-empty list, which reports
 * an error.
 */
package com.melbebex.narciso.selector.activities

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.WindowManager

import com.melbebex.narciso.FileItem
import com.melbebex.narciso.FileSourceWizard
import com.melbebex.narciso.R
import com.melbebex.narciso.selector.FileSelectorFactory
import com.melbebex.narciso.selector.Selector

internal class FileSelectionActivity : BaseActivity() {

    /**
     * Stays empty until a successful pick, so the cancel path passes an empty list.
     */
    private var fileItems: List<FileItem> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This window takes no touch events; the chooser handles the interaction
        window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        // Runs only on first creation, so a recreated activity, e.g. after rotation, does not open
        // a second chooser.
        if (savedInstanceState == null) openMediaSource()
    }

    private fun openMediaSource() {
        val mimeType = intent.getStringExtra(MIME_TYPE)
        pickUpFile(mimeType ?: "*/*")
    }

    private fun pickUpFile(mimeType: String) {
        FileSelectorFactory.create(this, mimeType)?.also {
            val multiSelection = intent.getBooleanExtra(MULTI_SELECTION, false)
            launchActivity(it.createIntent(multiSelection))
        }
    }

    private fun launchActivity(intent: Intent) {
        try {
            startActivityForResult(
                Intent.createChooser(
                    intent,
                    getString(R.string.source_selector)
                ), PICK_UP_MEDIA_REQUEST_CODE
            )
        } catch (e: Exception) {
            // A failure to start the chooser is reported directly rather than through
            // returnResultAndFinish.
            FileSourceWizard.onErrorSelectingFile(ERROR_LOADING_MEDIA)
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                PICK_UP_MEDIA_REQUEST_CODE -> managePickupFileResult(data)
            }
        } else returnResultAndFinish(fileItems)
    }

    private fun managePickupFileResult(data: Intent?) {
        fileItems = data.getFileItems().toMutableList()
        returnResultAndFinish(fileItems)
    }

    private fun Intent?.getFileItems(): List<FileItem> {
        val fileItems = mutableListOf<FileItem>()
        val clipData = this?.clipData

        // Multiple picks arrive in clipData and a single pick in data; when clipData is present,
        // data is not read.
        if (clipData != null) {
            for (i in 0 until clipData.itemCount) {
                val uri: Uri = clipData.getItemAt(i).uri
                fileItems.add(getFileItem(uri))
            }
        } else this?.data?.let {
            fileItems.add(
                getFileItem(it)
            )
        }

        return fileItems
    }

    /**
     * Each URI gets its own selector based on its resolved type, so a mixed selection is read item
     * by item.
     */
    private fun getFileItem(uri: Uri): FileItem =
        FileSelectorFactory.create(this, uri)?.getFileItem() ?: FileItem.EMPTY

    companion object {
        const val PICK_UP_MEDIA_REQUEST_CODE = 4567
    }
}
