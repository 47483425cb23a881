package com.melbebex.narciso.selector

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore

/**
 * The empty default URI is enough for building the picker intent; getFileItem needs the URI of a
 * picked item.
 */
internal class VideoSelector(
    context: Context,
    uri: Uri = Uri.EMPTY
) : Selector(context, uri) {

    override fun getIntent(): Intent {
        return Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
            // The picker opens on the MediaStore video collection and lists only video types.
            setDataAndType(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/*")
        }
    }
}
