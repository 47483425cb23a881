/*
 * Use case that saves a map position by passing the given Coordinates and the completion callback
 * unchanged to MapRepository, whose response carries no value.
 */
package cat.bcn.tibidabo.pois.domain.usecases

import cat.bcn.tibidabo.base.domain.Response
import cat.bcn.tibidabo.base.domain.UseCase
import cat.bcn.tibidabo.pois.data.repository.MapRepository
import cat.bcn.tibidabo.pois.domain.model.Coordinates

class SaveMapPosition(private val repository: MapRepository) : UseCase<Coordinates, Unit>() {

    override fun run(params: Coordinates, onResult: (Response<Unit>) -> Unit) =
            repository.saveMapPosition(params, onResult)
}
