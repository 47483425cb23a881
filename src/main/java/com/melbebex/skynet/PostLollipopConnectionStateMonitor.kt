package com.melbebex.skynet

import android.content.Context
import android.net.NetworkCapabilities
import android.net.NetworkRequest

/**
 * Before API 24 there is no default-network callback, so this follows every network that offers
 * internet access.
 */
class PostLollipopConnectionStateMonitor(context: Context) : ConnectionStateMonitor(context) {

    override fun registerCallback() {
        connectivityManager.registerNetworkCallback(
            NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build(),
            this
        )
    }
}
