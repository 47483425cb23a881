package com.melbebex.narciso

import android.net.Uri

/**
 * A captured, selected or downloaded file. EMPTY stands for no file, such as a free slot.
 */
data class FileItem(
    var name: String = "",
    var path: String = "",
    var uri: Uri = Uri.EMPTY,
    var mimeType: String = "",
    var size: Int = 0
) {
    companion object {
        val EMPTY = FileItem()
    }
}
