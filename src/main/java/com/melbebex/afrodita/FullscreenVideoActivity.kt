/*
 * Plays one video full screen with ExoPlayer, using the "url" extra of the launching intent, and
 * can show a caption. The video is fetched over HTTP through a cache data source backed by
 * VideoPlayerCache. onCreate binds the views and builds the player, then prepares playback and
 * sets the caption. The player lives only while the screen is active: it is released in onPause
 * below API 24 and in onStop from API 24, and onResume rebuilds it and prepares the same URL
 * whenever it is null. A missing URL opens an error dialog that closes the screen.
 */
package com.melbebex.afrodita

import android.app.Activity
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.seltalio.paynal.InfoMessageView
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory

internal class FullscreenVideoActivity : Activity() {

    private val infoMessageView by lazy {
        InfoMessageView(
            this
        )
    }

    //Video Components
    private var exoPlayer: ExoPlayer? = null

    //View Components
    private var playerView: PlayerView? = null
    private lateinit var caption: TextView
    private lateinit var close: ImageView

    //View Initializers
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fullscreen_video)
        initializeViewComponents()
        initializeViewListeners()
        playVideo(intent.getStringExtra("url"))
        showCaption(intent.getStringExtra("caption"))
    }

    override fun onResume() {
        super.onResume()
        // A player released in onPause or onStop is built again when the screen comes back.
        if (exoPlayer == null) {
            // On first start onCreate has already built the player, so this branch runs only after
            // a release.
            initializePlayer()
            playVideo(intent.getStringExtra("url"))
        }
    }

    override fun onPause() {
        super.onPause()
        // Each API level releases the player in exactly one callback: onPause below 24 and onStop
        // from 24.
        if (Build.VERSION.SDK_INT < 24) {
            releasePlayer()
        }
    }

    override fun onStop() {
        super.onStop()
        if (Build.VERSION.SDK_INT >= 24) {
            releasePlayer()
        }
    }

    private fun initializeViewComponents() {
        playerView = findViewById(R.id.video_view)
        caption = findViewById(R.id.caption)
        close = findViewById(R.id.close)

        initializePlayer()
    }

    private fun initializePlayer() {
        // Each rebuild makes a new player and attaches it to the view. The ?. call skips attaching
        // while playerView is null.
        exoPlayer = SimpleExoPlayer.Builder(this).build()
        // Runs before any playVideo that follows, so the cache is set up before
        // VideoPlayerCache.cache is read.
        VideoPlayerCache.createCache(this)
        playerView?.player = exoPlayer
    }

    private fun initializeViewListeners() {
        close.setOnClickListener { finish() }
    }

    //View Change Methods
    private fun playVideo(url: String?) {
        if (url.isNullOrEmpty()) {
            infoMessageView
                .withTitle(R.string.error)
                .withMessage(R.string.unable_to_show_video)
                .showInteractiveDialog(positiveCallback = { finish() })
            return
        }

        // The HTTP source is wrapped in a cache source, so playback can be served from
        // VideoPlayerCache.cache. "video" is the HTTP user agent.
        exoPlayer?.prepare(ProgressiveMediaSource.Factory(
            CacheDataSourceFactory(
                VideoPlayerCache.cache,
                DefaultHttpDataSourceFactory("video")
            )
        ).createMediaSource(Uri.parse(url)))
        // Playback starts as soon as the player is ready.
        exoPlayer?.playWhenReady = true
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

    private fun releasePlayer() {
        // Setting the field to null lets onResume detect the release and build a new player.
        exoPlayer?.stop()
        exoPlayer?.release()
        exoPlayer = null
    }
}
