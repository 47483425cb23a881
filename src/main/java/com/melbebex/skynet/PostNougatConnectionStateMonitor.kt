package com.melbebex.skynet

import android.content.Context
import android.os.Build
import androidx.annotation.RequiresApi

/**
 * Follows the default network, the one the app's traffic uses (API 24 and later).
 */
@RequiresApi(Build.VERSION_CODES.N)
class PostNougatConnectionStateMonitor(context: Context) : ConnectionStateMonitor(context) {

    override fun registerCallback() {
        connectivityManager.registerDefaultNetworkCallback(this)
    }
}
