package cat.bcn.tibidabo.geofencing.domain.usecases

import cat.bcn.tibidabo.base.domain.Response
import cat.bcn.tibidabo.base.domain.UseCase
import cat.bcn.tibidabo.geofencing.data.repository.GeofenceRepository

/**
 * Stores the boolean value if the geofence has been created
 */
class ChangeGeofenceActive(private val repository: GeofenceRepository) :
    UseCase<Boolean, Unit>() {
    /**
     * params is the flag to store; the result only tells whether saving succeeded.
     */
    override fun run(params: Boolean, onResult: (Response<Unit>) -> Unit) {
        repository.setGeofenceActive(params, onResult)
    }
}
