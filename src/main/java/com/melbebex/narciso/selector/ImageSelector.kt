package com.melbebex.narciso.selector

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore

/**
 * The empty default URI is enough for building the picker intent; getFileItem needs the URI of a
 * picked item.
 */
internal class ImageSelector(
    context: Context,
    uri: Uri = Uri.EMPTY
) : Selector(context, uri) {

    override fun getIntent(): Intent {
        return Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
            // The picker opens on the MediaStore image collection and lists only image types.
            setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
        }
    }
}
