/*
 * Wraps Geofence.Builder and GeofencingClient in a fluent builder. The with* and capture* calls
 * configure one geofence, and add() builds it with the collected transitions and submits it with
 * the stored PendingIntent, reporting the outcome through the callback. Each call returns the same
 * instance, and every setter is independent, so their order before add() does not change the
 * result.
 */
package cat.bcn.tibidabo.geofencing.service

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Context

import cat.bcn.tibidabo.base.domain.Response

import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingClient
import com.google.android.gms.location.GeofencingRequest
import com.google.android.gms.location.LocationServices

/**
 * Helper class which makes the creation of the geofence more friendly.
 */
class GeofenceWizard(context: Context) {

    private val client: GeofencingClient = LocationServices.getGeofencingClient(context)
    private val builder = Geofence.Builder()
    /**
     * -1 marks that no capture method has run yet; the first one starts from 0 so the sentinel's
     * bits are not ORed into the mask.
     */
    private var transition: Int = -1
    private var pendingIntent: PendingIntent? = null

    /**
     * Lets you know if the user is inside of the geofence.
     */
    fun captureEnter(): GeofenceWizard {
        // For example captureEnter, captureDwell and captureExit together give 1 | 4 | 2 = 7.
        transition = (if (transition != -1) transition else 0) or Geofence.GEOFENCE_TRANSITION_ENTER
        return this
    }

    fun captureExit(): GeofenceWizard {
        transition = (if (transition != -1) transition else 0) or Geofence.GEOFENCE_TRANSITION_EXIT
        return this
    }

    fun captureDwell(): GeofenceWizard {
        transition = (if (transition != -1) transition else 0) or Geofence.GEOFENCE_TRANSITION_DWELL
        return this
    }

    fun withId(id: String): GeofenceWizard {
        builder.setRequestId(id)
        return this
    }

    fun withTimeForDwell(dwellInMillis: Int): GeofenceWizard {
        builder.setLoiteringDelay(dwellInMillis)
        return this
    }

    fun withDuration(durationInMillis: Long = Geofence.NEVER_EXPIRE): GeofenceWizard {
        builder.setExpirationDuration(durationInMillis)
        return this
    }

    fun withPosition(
        latitude: Double? = 0.0,
        longitude: Double? = 0.0,
        radius: Float? = 1000f
    ): GeofenceWizard {
        // A null in any argument leaves the region unset rather than using partial values.
        if (latitude != null && longitude != null && radius != null) {
            builder.setCircularRegion(latitude, longitude, radius)
        }
        return this
    }

    fun withPendingIntent(pendingIntent: PendingIntent): GeofenceWizard {
        this.pendingIntent = pendingIntent
        return this
    }

    @SuppressLint("MissingPermission")
    fun add(onResult: (Response<Unit>) -> Unit = {}) {
        // Without a PendingIntent nothing is submitted and onResult is never called.
        pendingIntent?.let { pendingIntent ->
            client.addGeofences(getGeofencingRequest(), pendingIntent)
                .addOnSuccessListener { onResult(Response.Success(Unit)) }
                .addOnFailureListener { onResult(Response.Error(it.localizedMessage.orEmpty())) }
        }
    }

    private fun getGeofencingRequest(): GeofencingRequest =
        GeofencingRequest.Builder()
            .setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER)
            .addGeofence(build())
            .build()

    private fun build(): Geofence {
        builder.setTransitionTypes(transition)
        return builder.build()
    }
}
