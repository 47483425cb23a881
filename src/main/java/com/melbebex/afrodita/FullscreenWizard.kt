/*
 * Builds a request to show media full screen and launches the matching activity. Calls chain in
 * any order before show(), and whichever of withImage or withVideo runs last sets both the URL and
 * the media kind.
 */
package com.melbebex.afrodita

import android.app.Activity
import android.content.Context
import android.content.Intent

class FullscreenWizard(private val context: Context) {

    private var caption = ""
    private var url = ""
    private var isVideo = false

    fun withCaption(caption: String): FullscreenWizard {
        this.caption = caption
        return this
    }

    fun withImage(url: String): FullscreenWizard {
        this.url = url
        this.isVideo = false
        return this
    }

    fun withVideo(url: String): FullscreenWizard {
        this.url = url
        this.isVideo = true
        return this
    }

    fun show() {
        val intent = Intent(context, getActivity())
        // NEW_TASK lets show() start an activity from a non-activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // An unset URL or caption stays empty, so the activity shows its error dialog or hides the
        // caption.
        intent.putExtra(URL_KEY, url)
        intent.putExtra(CAPTION_KEY, caption)

        context.startActivity(intent)
    }

    private fun getActivity(): Class<out Activity> = if (isVideo) FullscreenVideoActivity::class.java
        else FullscreenImageActivity::class.java

    companion object {
        const val URL_KEY = "url"
        const val CAPTION_KEY = "caption"
    }
}
