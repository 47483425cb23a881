package com.seltalio.prometeogrupo.base.navigator

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.melbebex.navigator.ActivityFactory

/**
 * Views the uri as the given mime type. Read access is granted to the app that opens it, so a
 * content uri from a FileProvider can be read.
 */
class OpenUriActivityFactory(private val uri: Uri, private val type: String) : ActivityFactory() {

    override fun getIntent(context: Context): Intent =
        Intent(Intent.ACTION_VIEW).also {
            it.setDataAndType(uri, type)
            it.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
}
