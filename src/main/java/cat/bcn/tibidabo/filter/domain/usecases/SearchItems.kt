/*
 * Use case that passes search text and a level to the repository's text search.
 */
package cat.bcn.tibidabo.filter.domain.usecases

import cat.bcn.tibidabo.base.data.repository.ItemRepository
import cat.bcn.tibidabo.base.domain.Response
import cat.bcn.tibidabo.base.domain.UseCase

class SearchItems<Item>(private val repository: ItemRepository<Item>) :
    UseCase<SearchItems.Params, List<Item>>() {

    override fun run(params: Params, onResult: (Response<List<Item>>) -> Unit) {

        // Matching is left entirely to the repository; the text is sent exactly as given, and the
        // callback is forwarded unchanged.
        repository.searchItems(
            level = params.level,
            text = params.text,
            onResult = onResult
        )
    }

    // A level of -1 means no level restriction
    data class Params(
        val text: String = "",
        val level: Int = -1
    )
}
