/*
 * Use case that starts updating POI state through PoiRepository; it passes on the given callback,
 * which receives responses mapping string keys to PoiState.
 */
package cat.bcn.tibidabo.pois.domain.usecases

import cat.bcn.tibidabo.base.domain.Response
import cat.bcn.tibidabo.base.domain.UseCase
import cat.bcn.tibidabo.pois.data.repository.PoiRepository
import cat.bcn.tibidabo.pois.domain.model.PoiState

class StartUpdatingPoisState(private val repository: PoiRepository) : UseCase<Unit,
        Map<String, PoiState>>() {

    override fun run(params: Unit, onResult: (Response<Map<String, PoiState>>) -> Unit) =
            repository.startUpdatingPoisState(onResult)
}
