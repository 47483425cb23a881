/*
 * Handles two broadcast actions: after boot it registers the geofence again, and for geofencing
 * events it turns each event into background work for GeofenceWorker. A GEOFENCE_NOT_AVAILABLE
 * error leads to registration instead of work. Each registration from here builds a fresh
 * GeofenceService over local storage and passes registerAgain, so the stored flag is not
 * consulted.
 */
package cat.bcn.tibidabo.geofencing.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

import cat.bcn.tibidabo.geofencing.data.datasources.LocalGeofenceDataSource
import cat.bcn.tibidabo.geofencing.data.repository.GeofenceRepository

import com.google.android.gms.location.GeofenceStatusCodes
import com.google.android.gms.location.GeofencingEvent

import timber.log.Timber

class GeofenceBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        // Other actions, or a null intent, are ignored.
        when (intent?.action) {
            // When the user restart the phone, the geofence service has to be created again
            Intent.ACTION_BOOT_COMPLETED -> createGeofence(context)

            // Google Services
            ACTION_GEOFENCING_EVENTS -> checkGeofenceEvent(context, intent)

        }
    }

    private fun checkGeofenceEvent(context: Context?, intent: Intent?) {
        val geofencingEvent = GeofencingEvent.fromIntent(intent)
        // Errors with any other code fall through and are still handed to the worker.
        if (geofencingEvent.hasError() && geofencingEvent.errorCode == GeofenceStatusCodes.GEOFENCE_NOT_AVAILABLE) {
            Timber.d("Geofencing error: ${geofencingEvent.errorCode}")
            createGeofence(context)
            return
        }

        context?.let {
            // The transition type reaches GeofenceWorker as the integer input "geofenceType";
            // without a context nothing is enqueued.
            val work = OneTimeWorkRequest.Builder(GeofenceWorker::class.java)
                .setInputData(getInputData(geofencingEvent.geofenceTransition))
                .build()
            WorkManager.getInstance(it).enqueue(work)
        }
    }

    private fun createGeofence(context: Context?) {
        context?.let {
            GeofenceService(it, GeofenceRepository(LocalGeofenceDataSource(it))).start(registerAgain = true)
        }
    }

    private fun getInputData(type: Int): Data =
        Data.Builder()
            .putInt("geofenceType", type)
            .build()

    companion object {
        const val ACTION_GEOFENCING_EVENTS = "cat.bcn.tibidabo.geofencing"
    }
}
