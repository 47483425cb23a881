/*
 * Asks the repository for the stored flag through the caller's callback. A Success means the
 * geofence is stored as active, and an Error means it is inactive or unreadable.
 */
package cat.bcn.tibidabo.geofencing.domain.usecases

import cat.bcn.tibidabo.base.domain.Response
import cat.bcn.tibidabo.base.domain.UseCase
import cat.bcn.tibidabo.geofencing.data.repository.GeofenceRepository

/**
 * Checks whether the geofence has been stored as active.
 */
class IsGeofenceActive(private val repository: GeofenceRepository) :
    UseCase<Unit, Unit>() {
    override fun run(params: Unit, onResult: (Response<Unit>) -> Unit) {
        repository.isGeofenceActive(onResult)
    }
}
