package com.melbebex.narciso.selector

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Picks a document of any type that can be opened as a stream.
 */
internal class FileSelector(
    context: Context,
    uri: Uri = Uri.EMPTY
) : Selector(context, uri) {

    override fun getIntent(): Intent {
        return Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            type = "*/*"
        }
    }
}
