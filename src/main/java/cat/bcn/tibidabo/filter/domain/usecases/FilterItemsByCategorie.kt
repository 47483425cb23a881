/*
 * Use case that passes a set of category ids and a level to the repository's category filter.
 */
package cat.bcn.tibidabo.filter.domain.usecases

import cat.bcn.tibidabo.base.data.repository.ItemRepository
import cat.bcn.tibidabo.base.domain.Response
import cat.bcn.tibidabo.base.domain.UseCase

class FilterItemsByCategorie<Item>(private val repository: ItemRepository<Item>) :
    UseCase<FilterItemsByCategorie.Params, List<Item>>() {

    override fun run(params: Params, onResult: (Response<List<Item>>) -> Unit) {

        // Nothing is filtered or changed here: the repository gets the caller's callback directly,
        // so the result reaches the caller exactly as the repository reports it.
        repository.filterByCategorie(
            level = params.level,
            categories = params.filters,
            onResult = onResult
        )
    }

    // A level of -1 means no level restriction
    data class Params(
        val filters: Set<Int> = setOf(),
        val level: Int = -1
    )
}
