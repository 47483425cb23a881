/*
 * Use case that passes a set of type ids and a level to the repository's type filter.
 */
package cat.bcn.tibidabo.filter.domain.usecases

import cat.bcn.tibidabo.base.data.repository.ItemRepository
import cat.bcn.tibidabo.base.domain.Response
import cat.bcn.tibidabo.base.domain.UseCase

class FilterItemsByType<Item>(private val repository: ItemRepository<Item>) :
    UseCase<FilterItemsByType.Params, List<Item>>() {

    override fun run(params: Params, onResult: (Response<List<Item>>) -> Unit) {

        // The caller's callback goes straight to the repository, so the result comes back
        // unchanged and on whatever thread the repository calls it.
        repository.filterByType(
            level = params.level,
            types = params.filters,
            onResult = onResult
        )
    }

    // A level of -1 means no level restriction
    data class Params(
        val filters: Set<Int> = setOf(),
        val level: Int = -1
    )
}
