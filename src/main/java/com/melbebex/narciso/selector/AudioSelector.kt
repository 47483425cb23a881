package com.melbebex.narciso.selector

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore

/**
 * The empty default URI is enough for building the picker intent; getFileItem needs the URI of a
 * picked item.
 */
internal class AudioSelector(
    context: Context,
    uri: Uri = Uri.EMPTY
) : Selector(context, uri) {

    override fun getIntent(): Intent {
        return Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
            // The picker opens on the MediaStore audio collection and lists only audio types.
            setDataAndType(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "audio/*")
        }
    }
}
