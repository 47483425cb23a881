/*
 * Loads the whole highlight list by delegating to the highlight data source; the Unit parameter is
 * ignored and the callback passes through unchanged.
 */
package cat.bcn.tibidabo.home.domain.usecases

import cat.bcn.tibidabo.base.domain.Response
import cat.bcn.tibidabo.base.domain.UseCase
import cat.bcn.tibidabo.home.data.datasources.HighlightDataSource
import cat.bcn.tibidabo.home.domain.model.Highlight

class LoadHighlights(private val dataSource: HighlightDataSource) : UseCase<Unit, List<Highlight>>() {

    override fun run(params: Unit, onResult: (Response<List<Highlight>>) -> Unit) {
        dataSource.loadHighlights(onResult)
    }
}
