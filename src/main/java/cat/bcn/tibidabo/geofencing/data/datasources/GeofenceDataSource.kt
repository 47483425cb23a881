/*
 * Declares the callback-based contract for reading and writing the geofence active flag; its
 * default bodies report the matching error, so an implementation that overrides neither method
 * always fails.
 */
package cat.bcn.tibidabo.geofencing.data.datasources

import cat.bcn.tibidabo.base.domain.Response

interface GeofenceDataSource {
    fun isGeofenceActive(onResult: (Response<Unit>) -> Unit = {}) {
        onResult(Response.Error(ERROR_LOADING_GEOFENCE_STATE))
    }

    fun setGeofenceActive(isActive: Boolean, onResult: (Response<Unit>) -> Unit = {}) {
        onResult(Response.Error(ERROR_SAVING_GEOFENCE_STATE))
    }

    companion object {
        const val ERROR_LOADING_GEOFENCE_STATE = "Unable to load geofence from DataSource"
        const val ERROR_SAVING_GEOFENCE_STATE = "Unable to save geofence to DataSource"
    }
}
