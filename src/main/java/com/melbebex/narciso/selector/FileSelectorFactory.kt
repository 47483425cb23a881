/*
 * Chooses a Selector subclass either from an exact wildcard MIME pattern, for building picker
 * intents, or from the resolver's reported type of a chosen URI.
 */
package com.melbebex.narciso.selector

import android.content.Context
import android.net.Uri

object FileSelectorFactory {

    fun create(context: Context, mimeType: String): Selector? {
        return when (mimeType) {
            "image/*" -> ImageSelector(context)
            "audio/*" -> AudioSelector(context)
            "video/*" -> VideoSelector(context)
            else -> FileSelector(context)
        }
    }

    fun create(context: Context, uri: Uri): Selector? {
        // A null type becomes an empty string, which matches no prefix and falls through to
        // FileSelector.
        val mimeType = context.contentResolver.getType(uri).orEmpty()
        return when {
            mimeType.startsWith("image/") -> ImageSelector(context, uri)
            mimeType.startsWith("video/") -> VideoSelector(context, uri)
            mimeType.startsWith("audio/") -> AudioSelector(context, uri)
            else -> FileSelector(context, uri)
        }
    }
}
