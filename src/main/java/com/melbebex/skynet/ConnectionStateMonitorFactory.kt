/*
 * Chooses a connection monitor by the running API level: PostNougat from API 24 upward,
 * PostLollipop below.
 */
package com.melbebex.skynet

import android.content.Context
import android.os.Build

class ConnectionStateMonitorFactory(private val context: Context) {

    fun build(): ConnectionStateMonitor {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            PostNougatConnectionStateMonitor(context)

        } else {
            PostLollipopConnectionStateMonitor(context)
        }
    }
}
