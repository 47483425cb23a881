/*
 * Use case that tells PoiRepository to stop updating POI state; its input and output types are
 * both Unit.
 */
package cat.bcn.tibidabo.pois.domain.usecases

import cat.bcn.tibidabo.base.domain.Response
import cat.bcn.tibidabo.base.domain.UseCase
import cat.bcn.tibidabo.pois.data.repository.PoiRepository

class StopUpdatingPoiState(private val repository: PoiRepository) : UseCase<Unit, Unit>() {

    override fun run(params: Unit, onResult: (Response<Unit>) -> Unit) =
            repository.stopUpdatingPoisState()
}
