/*
 * Registers one circular geofence with location services and records in the repository whether
 * registration worked. The default start path reads the stored flag first and registers only when
 * it comes back as Error; the forced path skips that check. Registration results feed
 * ChangeGeofenceActive, which stores true on success and false on failure. Transition events come
 * back through a broadcast PendingIntent aimed at GeofenceBroadcastReceiver.
 */
package cat.bcn.tibidabo.geofencing.service

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build

import cat.bcn.tibidabo.BuildConfig
import cat.bcn.tibidabo.base.domain.Response
import cat.bcn.tibidabo.geofencing.data.repository.GeofenceRepository
import cat.bcn.tibidabo.geofencing.domain.usecases.ChangeGeofenceActive
import cat.bcn.tibidabo.geofencing.domain.usecases.IsGeofenceActive

import com.google.android.gms.location.Geofence

class GeofenceService(private val context: Context, private val geofenceRepository: GeofenceRepository) {

    /**
     * After a reboot the system has dropped the geofence while the stored flag still reads true,
     * so the receiver registers it again whatever the flag says.
     */
    fun start(registerAgain: Boolean = false) {
        if (registerAgain) createGeofence() else createGeofenceIfNotExist()
    }

    /**
     * Creates the geofence unless it is already stored as active.
     */
    private fun createGeofenceIfNotExist() {
        // Any Error, including a flag that was never stored, leads to registration.
        IsGeofenceActive(geofenceRepository)
            .execute(Unit) { if (it is Response.Error) createGeofence() }
    }

    /**
     * Creates the geofence and stores whether it could be added.
     */
    private fun createGeofence() {
        createGeofence { isActive ->
            ChangeGeofenceActive(geofenceRepository)
                .execute(
                    when (isActive) {
                        is Response.Success -> true
                        is Response.Error -> false
                    }
                )
        }
    }

    private fun createGeofence(onResult: (Response<Unit>) -> Unit) {
        // The geofence is centred on the configured map start position with a 350 m radius and
        // never expires. A dwell event fires after 1000 * 15 = 15000 ms, which is 15 seconds
        // inside.
        GeofenceWizard(context)
            .withId("546337")
            .withDuration(Geofence.NEVER_EXPIRE)
            .withPosition(
                latitude = BuildConfig.MAP_START_POSITION_LATITUDE,
                longitude = BuildConfig.MAP_START_POSITION_LONGITUDE,
                radius = 350f
            )
            .withPendingIntent(getPendingIntent())
            .withTimeForDwell(1000 * 15)
            .captureEnter()
            .captureDwell()
            .captureExit()
            .add(onResult)
    }

    private fun getPendingIntent(): PendingIntent {
        val intent = Intent(context, GeofenceBroadcastReceiver::class.java)
        intent.action = GeofenceBroadcastReceiver.ACTION_GEOFENCING_EVENTS
        // From Android 12 (S) a PendingIntent must declare its mutability. It is left mutable so
        // location services can add event data to the intent, and FLAG_UPDATE_CURRENT refreshes an
        // existing intent with the same request code.
        val flags = when (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            true -> PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
            false -> PendingIntent.FLAG_UPDATE_CURRENT
        }
        return PendingIntent.getBroadcast(context, 546337, intent, flags)
    }
}
