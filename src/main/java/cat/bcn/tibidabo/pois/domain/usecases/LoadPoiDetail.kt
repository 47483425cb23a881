/*
 * Use case that takes a POI id string and forwards it, with the result callback, to PoiRepository
 * to load that POI's detail.
 */
package cat.bcn.tibidabo.pois.domain.usecases

import cat.bcn.tibidabo.base.domain.Response
import cat.bcn.tibidabo.base.domain.UseCase
import cat.bcn.tibidabo.pois.data.repository.PoiRepository
import cat.bcn.tibidabo.pois.domain.model.Poi

class LoadPoiDetail(private val repository: PoiRepository) : UseCase<String, Poi>() {

    override fun run(params: String, onResult: (Response<Poi>) -> Unit) =
            repository.loadPoiDetail(params, onResult)
}
