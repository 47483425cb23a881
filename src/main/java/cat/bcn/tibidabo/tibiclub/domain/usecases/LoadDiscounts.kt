/*
 * Use case that takes no input and asks the repository for a list of Discount objects, returned
 * through the given callback.
 */
package cat.bcn.tibidabo.tibiclub.domain.usecases

import cat.bcn.tibidabo.base.domain.Response
import cat.bcn.tibidabo.base.domain.UseCase
import cat.bcn.tibidabo.tibiclub.data.repository.TibiclubRepository
import cat.bcn.tibidabo.tibiclub.domain.model.Discount

class LoadDiscounts(private val repository: TibiclubRepository) : UseCase<Unit, List<Discount>>() {

    /**
     * The callback is handed over as is, so the repository decides when and on which thread it
     * runs.
     */
    override fun run(params: Unit, onResult: (Response<List<Discount>>)->Unit) = repository.loadDiscounts(onResult)
}
