/*
 * Use case that stores one filter item through the filter repository, optionally tied to a
 * point-of-interest type.
 */
package cat.bcn.tibidabo.filter.domain.usecases

import cat.bcn.tibidabo.base.domain.Response
import cat.bcn.tibidabo.base.domain.UseCase
import cat.bcn.tibidabo.filter.data.repository.FilterRepository
import cat.bcn.tibidabo.filter.domain.model.FilterItem
import cat.bcn.tibidabo.pois.domain.model.Type

class SaveFilter(private val repository: FilterRepository) :
    UseCase<SaveFilter.Params, Unit>() {

    /**
     * The type defaults to null and is forwarded as is, so the repository decides what saving a
     * filter with no type means.
     */
    data class Params(
        val type: Type? = null,
        val filter: FilterItem
    )

    override fun run(params: Params, onResult: (Response<Unit>) -> Unit) {
        /**
         * The repository receives the caller's callback directly, so completion is reported only
         * through it.
         */
        repository.saveFilter(
            type = params.type,
            filter = params.filter,
            onResult = onResult
        )
    }
}
