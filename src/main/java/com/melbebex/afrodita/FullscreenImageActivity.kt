/*
 * Shows one image full screen, with an optional caption, from the "url" and "caption" extras of
 * the launching intent. onCreate binds the views and wires the close button and zoom listener
 * before it loads the image and caption, because both steps write to those views. The image source
 * may be a web address, a content Uri or a local file path, and Glide loads it into the scalable
 * view. A missing URL opens an error dialog that closes the screen, and zooming out to the minimum
 * also closes it.
 */
package com.melbebex.afrodita

import android.app.Activity
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.seltalio.paynal.InfoMessageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.engine.DiskCacheStrategy
import java.io.File

internal class FullscreenImageActivity : Activity() {

    /**
     * Built only when the error dialog is needed.
     */
    private val infoMessageView by lazy {
        InfoMessageView(
            this
        )
    }

    //View Components
    private lateinit var image: ScalableImageView
    private lateinit var caption: TextView
    private lateinit var close: ImageView

    //View Initializers
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fullscreen_image)
        initializeViewComponents()
        initializeViewListeners()
        showImage(intent.getStringExtra("url"))
        showCaption(intent.getStringExtra("caption"))
    }

    private fun initializeViewComponents() {
        image = findViewById(R.id.image)
        caption = findViewById(R.id.caption)
        close = findViewById(R.id.close)

        image.enableEdgeEffect(true)
    }

    private fun initializeViewListeners() {
        close.setOnClickListener { finish() }
        image.addOnZoomChangedListener(object: ScalableImageView.OnZoomChanged {
            override fun onZoomChanged(zoom: ScalableImageView.OnZoomChanged.Zoom, value: Float) {
                // Zooming out to the minimum hides the image and then finishes, so this gesture
                // closes the screen.
                if (zoom == ScalableImageView.OnZoomChanged.Zoom.MIN) {
                    image.visibility = View.GONE
                    finish()
                }
            }
        })
    }

    //View Change Methods
    private fun showImage(url: String?) {
        // A null or empty URL skips loading, and the dialog's positive button finishes the
        // activity.
        if (url.isNullOrEmpty()) {
            infoMessageView
                .withTitle(R.string.error)
                .withMessage(R.string.unable_to_show_image)
                .showInteractiveDialog(positiveCallback = { finish() })
            return
        }

        loadImage(url)
        image.visibility = View.VISIBLE
    }

    private fun loadImage(url: String) {
        val data = if (url.startsWith("http")) url
            else if (url.startsWith("content")) Uri.parse(url)
            else File(url)

        // Caches the data on disk and shows no_image if loading fails.
        val builder: RequestBuilder<Drawable> =
            Glide.with(this)
                .load(data)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.drawable.no_image)

        builder.into(image)
    }

    private fun showCaption(text: String?) {
        // A null or empty caption hides the caption view.
        if (text.isNullOrEmpty()) {
            caption.visibility = View.GONE
            return
        }

        caption.text = text
        caption.visibility = View.VISIBLE
    }
}
