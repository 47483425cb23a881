/*
 * Loads and saves a map position through result callbacks; any method an implementation does not
 * override immediately reports Response.Error to its callback.
 */
package cat.bcn.tibidabo.pois.data.datasources

import cat.bcn.tibidabo.base.domain.Response
import cat.bcn.tibidabo.pois.domain.model.Coordinates

interface MapDataSource {
    fun loadMapPosition(onResult: (Response<Coordinates>) -> Unit = {}) = onResult(Response.Error())
    fun saveMapPosition(coordinates: Coordinates, onResult: (Response<Unit>) -> Unit = {}) = onResult(Response.Error())
}
