/*
 * Sends a boot-completed broadcast to GeofenceBroadcastReceiver while the local data source says
 * the geofence is active. The test then waits for the stored flag to turn inactive, which shows
 * that a new registration was attempted.
 */
package cat.bcn.tibidabo.geofencing

import android.content.Intent
import cat.bcn.tibidabo.base.domain.Response
import cat.bcn.tibidabo.context
import cat.bcn.tibidabo.geofencing.data.datasources.LocalGeofenceDataSource
import cat.bcn.tibidabo.geofencing.service.GeofenceBroadcastReceiver
import cat.bcn.tibidabo.idleUntil
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GeofenceBootTest {

    private fun isActive(): Boolean {
        var active: Response<Unit>? = null
        // A Success response means active and any other response means inactive. The callback is
        // expected to run before this call returns.
        LocalGeofenceDataSource(context).isGeofenceActive { active = it }
        return active is Response.Success
    }

    @Test
    fun afterABootTheGeofenceIsRegisteredAgainThoughItIsStoredAsActive() {
        // The geofence is first marked active, so a later inactive flag can only come from the
        // boot handling.
        LocalGeofenceDataSource(context).setGeofenceActive(true) {}

        GeofenceBroadcastReceiver().onReceive(context, Intent(Intent.ACTION_BOOT_COMPLETED))

        // Play services refuse the registration here, and the service stores that as inactive:
        // it did try to register.
        idleUntil { !isActive() }
        // The wait's own result is ignored; this assertion is the one that fails if the flag never
        // changes.
        assertFalse(isActive())
    }
}
