/*
 * Use case with no input that delegates to PoiRepository to load all POIs, handing the list
 * response to the caller's callback unchanged.
 */
package cat.bcn.tibidabo.pois.domain.usecases

import cat.bcn.tibidabo.base.domain.Response
import cat.bcn.tibidabo.base.domain.UseCase
import cat.bcn.tibidabo.pois.data.repository.PoiRepository
import cat.bcn.tibidabo.pois.domain.model.Poi

class LoadPois(private val repository: PoiRepository) : UseCase<Unit, List<Poi>>() {

    override fun run(params: Unit, onResult: (Response<List<Poi>>) -> Unit) =
            repository.loadPois(onResult)
}
