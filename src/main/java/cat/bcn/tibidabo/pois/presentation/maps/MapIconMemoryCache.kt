/*
 * Holds up to 100 rendered marker icons in a lazily created, process-wide LRU cache keyed by
 * string; adding never replaces an existing entry.
 */
package cat.bcn.tibidabo.pois.presentation.maps

import android.util.LruCache

import com.google.android.gms.maps.model.BitmapDescriptor

object MapIconMemoryCache {

    private val memoryCache: LruCache<String, BitmapDescriptor> by lazy { LruCache(100) }

    fun addBitmapToMemoryCache(key: String?, bitmapDescriptor: BitmapDescriptor?) {
        if (getBitmapFromMemCache(key) == null) {
            memoryCache.put(key, bitmapDescriptor)
        }
    }

    fun getBitmapFromMemCache(key: String?): BitmapDescriptor? = memoryCache.get(key)
}
