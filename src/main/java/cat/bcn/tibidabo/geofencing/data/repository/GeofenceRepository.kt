/*
 * Forwards both the flag query and the flag update unchanged to the injected data source, passing
 * the caller's callback through so results arrive exactly as the source reports them.
 */
package cat.bcn.tibidabo.geofencing.data.repository

import cat.bcn.tibidabo.base.domain.Response
import cat.bcn.tibidabo.geofencing.data.datasources.GeofenceDataSource

/**
 * Delegates the geofence state to the local data source.
 */
class GeofenceRepository(
    private val localDataSource: GeofenceDataSource,
) {
    fun isGeofenceActive(onResult: (Response<Unit>) -> Unit) {
        localDataSource.isGeofenceActive(onResult)
    }

    fun setGeofenceActive(isActive: Boolean, onResult: (Response<Unit>) -> Unit) {
        localDataSource.setGeofenceActive(isActive, onResult)
    }
}
