/*
 * Base for media selectors. Subclasses supply a picker intent, and createIntent adds the
 * multi-selection extra and URI permission flags to it. Separately, getFileItem queries the
 * content resolver for the stored URI and fills a FileItem from it.
 */
package com.melbebex.narciso.selector

import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.util.Log

import com.melbebex.narciso.FileItem

abstract class Selector(
    private val context: Context,
    private val uri: Uri
) {

    fun createIntent(multiSelection: Boolean): Intent =
        getIntent().apply {
            putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiSelection)
            addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        }

    fun getFileItem(): FileItem {
        var cursor: Cursor? = null

        return try {
            cursor = context.contentResolver.query(uri, null, null, null, null)

            // Only the first row is read; a null cursor or an empty result yields FileItem.EMPTY.
            return if (cursor != null && cursor.moveToFirst()) {
                FileItem(uri = uri).apply {
                    name = cursor.getColumnValue(OpenableColumns.DISPLAY_NAME)
                    path = cursor.getColumnValue(MediaStore.MediaColumns.DATA)
                    mimeType = cursor.getColumnValue(DocumentsContract.Document.COLUMN_MIME_TYPE)
                    // A missing column gives an empty string, and toIntOrNull on it gives null, so
                    // size becomes UNDEFINED (-1); a value beyond Int range also ends as -1.
                    size = cursor.getColumnValue(OpenableColumns.SIZE).toIntOrNull() ?: UNDEFINED
                }.also {
                    Log.i("NARCISO","File: $it")
                }
            } else FileItem.EMPTY

        } catch (e: Exception) {
            e.printStackTrace()
            FileItem.EMPTY
        } finally {
            // Runs after success, empty result and exception alike, so the cursor is closed on
            // every path.
            cursor?.close()
        }
    }

    /**
     * A missing column (index -1) and a null value both read as an empty string.
     */
    private fun Cursor.getColumnValue(columnName: String): String =
        getColumnIndex(columnName).let { columnIndex ->

            if (columnIndex == -1) "" else getString(columnIndex) ?: ""

        }

    protected abstract fun getIntent(): Intent

    companion object {
        const val UNDEFINED = -1
    }
}
