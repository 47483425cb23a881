/*
 * Checks under Robolectric that a listener registered through a monitor built by
 * ConnectionStateMonitorFactory gets lost and then available, in the order the network callbacks
 * raise them.
 */
package com.melbebex.skynet

import android.net.ConnectivityManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork

@RunWith(RobolectricTestRunner::class)
class ConnectionStateMonitorTest {

    @Test
    fun networkChangesReachTheListener() {
        val context = RuntimeEnvironment.getApplication()
        val changes = mutableListOf<String>()

        ConnectionStateMonitorFactory(context).build().registerNetworkListener(object : ConnectionStateMonitor.OnNetworkConnectionChange {
            override fun onAvailable() { changes.add("available") }
            override fun onLost() { changes.add("lost") }
        })

        val network = ShadowNetwork.newInstance(1)
        // Each callback that the shadow ConnectivityManager holds is fired by hand; if registering
        // the listener added none, changes stays empty and the check below fails.
        shadowOf(context.getSystemService(ConnectivityManager::class.java)).networkCallbacks.forEach {
            it.onLost(network)
            it.onAvailable(network)
        }

        assertEquals(listOf("lost", "available"), changes)
    }
}
