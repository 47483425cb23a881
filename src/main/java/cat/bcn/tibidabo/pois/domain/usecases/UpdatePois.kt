/*
 * Use case with no input that asks PoiRepository to update the POIs and forwards the resulting POI
 * list response to the callback.
 */
package cat.bcn.tibidabo.pois.domain.usecases

import cat.bcn.tibidabo.base.domain.Response
import cat.bcn.tibidabo.base.domain.UseCase
import cat.bcn.tibidabo.pois.data.repository.PoiRepository
import cat.bcn.tibidabo.pois.domain.model.Poi

class UpdatePois(private val repository: PoiRepository) : UseCase<Unit, List<Poi>>() {

    override fun run(params: Unit, onResult: (Response<List<Poi>>) -> Unit) =
            repository.updatePois(onResult)
}
