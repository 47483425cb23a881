package com.melbebex.skynet

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network

/**
 * Follows the network through ConnectivityManager's callbacks and tells its one listener when a
 * network becomes available or is lost. The callbacks arrive on the system's connectivity thread.
 */
abstract class ConnectionStateMonitor(context: Context) : ConnectivityManager.NetworkCallback() {

    protected val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    private var onNetworkConnectionChange: OnNetworkConnectionChange? = null

    /**
     * Registers this monitor's callback with the connectivity manager.
     */
    protected abstract fun registerCallback()

    fun registerNetworkListener(onNetworkConnectionChange: OnNetworkConnectionChange) {
        this.onNetworkConnectionChange = onNetworkConnectionChange
        registerCallback()
    }

    fun unregisterNetworkListener() {
        connectivityManager.unregisterNetworkCallback(this)
        onNetworkConnectionChange = null
    }

    override fun onAvailable(network: Network) {
        onNetworkConnectionChange?.onAvailable()
    }

    override fun onLost(network: Network) {
        onNetworkConnectionChange?.onLost()
    }

    interface OnNetworkConnectionChange {
        fun onAvailable()
        fun onLost()
    }
}
