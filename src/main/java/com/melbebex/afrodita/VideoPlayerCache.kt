package com.melbebex.afrodita

import android.content.Context

import com.google.android.exoplayer2.database.ExoDatabaseProvider
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache

import java.io.File

/**
 * The one disk cache of the played videos. A folder can hold only one SimpleCache, so the cache
 * is created once and shared by every player.
 */
object VideoPlayerCache {

    private const val MAX_BYTES = 100L * 1024 * 1024

    lateinit var cache: Cache
        private set

    @Synchronized
    fun createCache(context: Context) {
        if (!::cache.isInitialized) {
            cache = SimpleCache(
                File(context.cacheDir, "videos"),
                LeastRecentlyUsedCacheEvictor(MAX_BYTES),
                ExoDatabaseProvider(context.applicationContext)
            )
        }
    }
}
