package com.melbebex.narciso

import android.content.Context
import android.net.Uri
import android.os.Environment
import android.os.Handler
import android.webkit.MimeTypeMap

import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

/**
 * Downloads the file a Uri names into the public Downloads folder. The listener hears the start,
 * and then the finish or the error, on the main thread.
 */
class FileDownloadWizard(private val context: Context) {

    private var onFileDownloads: OnFileDownloads? = null

    fun withListener(listener: OnFileDownloads): FileDownloadWizard {
        onFileDownloads = listener

        return this
    }

    /**
     * The file is saved under name, with the extension of the Uri's file added when name has
     * none. The download runs on its own thread.
     */
    fun download(uri: Uri, name: String) {
        val listener = onFileDownloads
        val mainThread = Handler(context.mainLooper)

        listener?.onStartDownloading()
        Thread {
            try {
                val folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                folder.mkdirs()
                val connection = URL(uri.toString()).openConnection() as HttpURLConnection
                try {
                    if (connection.responseCode !in 200..299) throw IOException("HTTP ${connection.responseCode}")
                    connection.inputStream.use { input ->
                        File(folder, getFileName(uri, name)).outputStream().use { input.copyTo(it) }
                    }
                } finally {
                    connection.disconnect()
                }
                mainThread.post { listener?.onFinishDownloading() }
            } catch (exception: Exception) {
                mainThread.post { listener?.onErrorDownloading(exception.toString()) }
            }
        }.start()
    }

    private fun getFileName(uri: Uri, name: String): String {
        val extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString())
        return if (extension.isEmpty() || name.contains('.')) name else "$name.$extension"
    }

    interface OnFileDownloads {
        fun onStartDownloading()
        fun onFinishDownloading()
        fun onErrorDownloading(error: String)
    }
}
