/*
 * Tags POIs with cached states held in one process-wide object, depending on whether the last
 * reported location lies inside the park. Location callbacks set that flag, which starts false,
 * while the save and clear calls replace the whole id-to-state map that updatePoisState reads.
 */
package cat.bcn.tibidabo.pois.data.datasources

import android.location.Location

import cat.bcn.tibidabo.base.domain.Response
import cat.bcn.tibidabo.base.presentation.services.LocationProvider
import cat.bcn.tibidabo.pois.domain.model.Poi
import cat.bcn.tibidabo.pois.domain.model.PoiState
import cat.bcn.tibidabo.pois.presentation.views.isUserWithinThePark

import com.google.android.gms.maps.model.LatLng

object CachePoiDataSource : PoiDataSource, LocationProvider.OnLocationChanged {

    private var poisState: Map<String, PoiState> = mapOf()
    private var isUserWithinThePark = false

    override fun updatePoisState(pois: List<Poi>, onResult: (Response<List<Poi>>) -> Unit) {
        // Cached states only apply while the user is inside the park
        pois.forEach { poi ->
            val state = when {
                isUserWithinThePark.not() -> PoiState.EMPTY
                else -> poisState[poi.id] ?: PoiState.EMPTY
            }
            // Mutates the caller's Poi objects in place; an id missing from the map gets EMPTY.
            poi.state = state
        }

        when {
            // An empty list falls back to the interface's default implementation rather than
            // reporting success.
            pois.isEmpty() -> super.updatePoisState(pois, onResult)
            else -> onResult(Response.Success(pois))
        }
    }

    override fun savePoisState(states: Map<String, PoiState>) {
        poisState = states
    }

    override fun clearPoisState() {
        poisState = mapOf()
    }

    override fun onLocationChanged(location: Location) {
        val position = LatLng(location.latitude, location.longitude)
        isUserWithinThePark = position.isUserWithinThePark()
    }
}
