/*
 * Forwards map-position saves and loads to an optional data source; when that source is null, both
 * calls do nothing and the callback is never invoked.
 */
package cat.bcn.tibidabo.pois.data.repository

import cat.bcn.tibidabo.base.domain.Response
import cat.bcn.tibidabo.pois.data.datasources.MapDataSource
import cat.bcn.tibidabo.pois.domain.model.Coordinates

class MapRepository(private val localMapDataSource: MapDataSource?) {

    fun saveMapPosition(coordinates: Coordinates, onResult: (Response<Unit>) -> Unit = { }) {
        localMapDataSource?.saveMapPosition(coordinates, onResult)
    }

    fun loadMapPosition(onResult: (Response<Coordinates>) -> Unit = { }) {
        localMapDataSource?.loadMapPosition(onResult)
    }
}
