/*
 * Use case that delegates to PoiRepository's updatePoisState and hands it the given callback,
 * which receives a map of string keys to PoiState.
 */
package cat.bcn.tibidabo.pois.domain.usecases

import cat.bcn.tibidabo.base.domain.Response
import cat.bcn.tibidabo.base.domain.UseCase
import cat.bcn.tibidabo.pois.data.repository.PoiRepository
import cat.bcn.tibidabo.pois.domain.model.PoiState

class UpdatePoisState(private val repository: PoiRepository) : UseCase<Unit, Map<String,
        PoiState>>() {

    override fun run(params: Unit, onResult: (Response<Map<String, PoiState>>) -> Unit) =
            repository.updatePoisState(onResult)
}
