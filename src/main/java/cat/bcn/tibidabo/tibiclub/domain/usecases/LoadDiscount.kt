/*
 * Use case that loads a single Discount from the repository, with a String as its only input and
 * the Discount delivered through the callback.
 */
package cat.bcn.tibidabo.tibiclub.domain.usecases

import cat.bcn.tibidabo.base.domain.Response
import cat.bcn.tibidabo.base.domain.UseCase
import cat.bcn.tibidabo.tibiclub.data.repository.TibiclubRepository
import cat.bcn.tibidabo.tibiclub.domain.model.Discount

class LoadDiscount(private val repository: TibiclubRepository) : UseCase<String, Discount>() {

    /**
     * The String is passed unchanged as the repository call's first argument.
     */
    override fun run(params: String, onResult: (Response<Discount>)->Unit) = repository.loadDiscount(params, onResult)
}
