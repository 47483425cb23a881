/*
 * Forwards a favourite-status change for one item to the repository, which reports the outcome
 * through the caller's callback.
 */
package cat.bcn.tibidabo.base.domain.usecases

import cat.bcn.tibidabo.base.data.repository.ItemRepository
import cat.bcn.tibidabo.base.domain.Response
import cat.bcn.tibidabo.base.domain.UseCase

class ChangeFavouriteStatus<Item>(private val repository: ItemRepository<Item>) : UseCase<ChangeFavouriteStatus.Params, Unit>() {
    override fun run(params: Params, onResult: (Response<Unit>) -> Unit) {
        repository.changeFavouriteStatus(params.id, params.isFavourite, onResult)
    }

    /**
     * Both fields have defaults, so Params() yields an empty id with isFavourite false.
     */
    data class Params(val id: String = "", val isFavourite: Boolean = false)
}
