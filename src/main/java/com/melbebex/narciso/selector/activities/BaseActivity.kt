/*
 * Shared base for picker activities. It delivers a selection to FileSourceWizard, or reports
 * ERROR_LOADING_MEDIA when the list is empty, then closes the activity, and holds the intent extra
 * keys.
 */
package com.melbebex.narciso.selector.activities

import androidx.appcompat.app.AppCompatActivity

import com.melbebex.narciso.FileItem
import com.melbebex.narciso.FileSourceWizard

internal abstract class BaseActivity : AppCompatActivity() {

    fun returnResultAndFinish(fileItems: List<FileItem>) {
        when {
            fileItems.isEmpty() -> FileSourceWizard.onErrorSelectingFile(ERROR_LOADING_MEDIA)
            fileItems.isNotEmpty() -> FileSourceWizard.onFileSelected(fileItems)
        }
        // Both branches fall through to finish, so the activity closes whichever result was
        // reported.
        finish()
    }

    companion object {
        const val UNDEFINED = Int.MAX_VALUE
        const val MEDIA_SOURCE = "mediaSource"
        const val MULTI_SELECTION = "multiSelection"
        const val MIME_TYPE = "mimeTypes"
        const val COLOR = "color"
        const val AUTHORITY = "authority"

        internal const val ERROR_LOADING_MEDIA = "unable to load media"
    }
}
