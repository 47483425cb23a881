/*
 * Callback that receives each FileItem once its photo file is written.
 */
package com.melbebex.narciso.capturer.recorders

import com.melbebex.narciso.FileItem

interface OnMediaFileCreated {
    fun onFileCreated(fileItem: FileItem)
}
