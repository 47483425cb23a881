/*
 * Use case with no input that asks MapRepository for the stored map position and passes its
 * Coordinates response straight to the caller's callback.
 */
package cat.bcn.tibidabo.pois.domain.usecases

import cat.bcn.tibidabo.base.domain.Response
import cat.bcn.tibidabo.base.domain.UseCase
import cat.bcn.tibidabo.pois.data.repository.MapRepository
import cat.bcn.tibidabo.pois.domain.model.Coordinates

class LoadMapPosition(private val repository: MapRepository) : UseCase<Unit, Coordinates>() {

    override fun run(params: Unit, onResult: (Response<Coordinates>) -> Unit) =
            repository.loadMapPosition(onResult)
}
