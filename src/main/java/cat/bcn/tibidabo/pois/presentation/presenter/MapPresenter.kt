/*
 * Stores and restores the map position through use cases over the injected MapRepository, creating
 * a new use case object on each call.
 */
package cat.bcn.tibidabo.pois.presentation.presenter

import cat.bcn.tibidabo.base.domain.Response
import cat.bcn.tibidabo.pois.data.repository.MapRepository
import cat.bcn.tibidabo.pois.domain.model.Coordinates
import cat.bcn.tibidabo.pois.domain.usecases.LoadMapPosition
import cat.bcn.tibidabo.pois.domain.usecases.SaveMapPosition

class MapPresenter(private val repository: MapRepository) {

  fun saveMapPosition(latitude: Double, longitude: Double, zoom: Double) {
    val saveMapPosition = SaveMapPosition(repository)
    // Latitude, longitude and zoom are packed in that order into one Coordinates value, the same
    // type loadMapPosition delivers.
    saveMapPosition.execute(Coordinates(latitude, longitude, zoom))
  }

  fun loadMapPosition(onResult: (Response<Coordinates>) -> Unit = {}) {
    val loadMapPosition = LoadMapPosition(repository)
    // Unit is passed because there is no input, and the position comes back only through onResult,
    // whose default discards it.
    loadMapPosition.execute(Unit, onResult)
  }
}
