/*
 * Hosts the capture screen. On creation it inflates the layout, tints the close icon and loading
 * spinner with the color extra, and wires the close button; only on first creation does it open
 * the capture fragment chosen by the mimeTypes extra. Closing or pressing back hands the collected
 * fileItems to returnResultAndFinish.
 */
package com.melbebex.narciso.capturer.activities

import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar

import androidx.core.content.ContextCompat

import com.melbebex.narciso.FileItem
import com.melbebex.narciso.FileSourceWizard
import com.melbebex.narciso.R
import com.melbebex.narciso.capturer.fragments.FileCaptureFactory
import com.melbebex.narciso.selector.activities.BaseActivity
import com.melbebex.navigator.Navigator
import com.melbebex.navigator.NavigatorFactory

import java.util.ArrayList

internal class FileCaptureActivity: BaseActivity() {

    companion object {
        const val GRILL = "grill"
        const val ITEMS = "items"
        const val CAMERA_PREVIEW_HEIGHT = "cameraPreviewHeight"
        const val CAMERA_PREVIEW_WIDTH = "cameraPreviewWidth"
    }

    private val navigator: Navigator by lazy {
        NavigatorFactory().create(this)
    }

    lateinit var loadingView: View
    private lateinit var close: ImageView
    /**
     * Non-private and mutable, so code outside this class can add captured items before close or
     * back passes them on.
     */
    var fileItems: MutableList<FileItem> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_capture)

        initializeViewComponents()
        initializeViewListeners()

        // Skipped when state is being restored, so recreation does not open a second capture
        // fragment.
        if(savedInstanceState == null) {
            openMediaSource()
        }
    }

    private fun openMediaSource() {
        // A missing extra falls back to IMAGE.
        val mimeTypes = intent.getStringExtra("mimeTypes") ?: FileSourceWizard.IMAGE
        navigator.openFragment(FileCaptureFactory(mimeTypes))
    }

    private fun initializeViewComponents() {
        close = findViewById(R.id.close)
        loadingView = findViewById(R.id.loading)
        // The extra is a color resource id, which ContextCompat.getColor resolves to an ARGB
        // value; SRC_ATOP then paints that color over the drawable's opaque pixels.
        val color = intent.getIntExtra("color", android.R.color.white)
        close.drawable.setColorFilter(ContextCompat.getColor(this, color), PorterDuff.Mode.SRC_ATOP)
        loadingView.findViewById<ProgressBar>(R.id.progress).indeterminateDrawable.setColorFilter(ContextCompat.getColor(this, color), PorterDuff.Mode.SRC_ATOP)
    }

    private fun initializeViewListeners() {
        close.setOnClickListener { returnResultAndFinish(fileItems) }
    }

    override fun onBackPressed() {
        returnResultAndFinish(fileItems)
    }
}
