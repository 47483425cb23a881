/*
 * Use case that loads only the POIs of a given Type, passing the category and the result callback
 * directly to PoiRepository's loadPoisByType.
 */
package cat.bcn.tibidabo.pois.domain.usecases

import cat.bcn.tibidabo.base.domain.Response
import cat.bcn.tibidabo.base.domain.UseCase
import cat.bcn.tibidabo.pois.data.repository.PoiRepository
import cat.bcn.tibidabo.pois.domain.model.Poi
import cat.bcn.tibidabo.pois.domain.model.Type

class LoadPoisByType(private val repository: PoiRepository) : UseCase<Type, List<Poi>>() {

    override fun run(params: Type, onResult: (Response<List<Poi>>) -> Unit) =
            repository.loadPoisByType(params, onResult)
}
