/*
 * Fetches the home-screen highlights from the home repository, not the highlight data source,
 * ignoring the Unit parameter and passing the callback through untouched.
 */
package cat.bcn.tibidabo.home.domain.usecases

import cat.bcn.tibidabo.base.domain.Response
import cat.bcn.tibidabo.base.domain.UseCase
import cat.bcn.tibidabo.home.data.repository.HomeRepository
import cat.bcn.tibidabo.home.domain.model.HomeHighlight

class LoadHomeHighlights(private val repository: HomeRepository) : UseCase<Unit, List<HomeHighlight>>() {

    override fun run(params: Unit, onResult: (Response<List<HomeHighlight>>) -> Unit) {
        repository.loadHighlights(onResult)
    }
}
