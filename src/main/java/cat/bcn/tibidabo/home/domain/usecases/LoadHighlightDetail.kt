/*
 * Passes a highlight id straight to the highlight data source and forwards the response it reports
 * to the caller unchanged.
 */
package cat.bcn.tibidabo.home.domain.usecases

import cat.bcn.tibidabo.base.domain.Response
import cat.bcn.tibidabo.base.domain.UseCase
import cat.bcn.tibidabo.home.data.datasources.HighlightDataSource
import cat.bcn.tibidabo.home.domain.model.Highlight

class LoadHighlightDetail(private val dataSource: HighlightDataSource) : UseCase<String, Highlight>() {

    override fun run(params: String, onResult: (Response<Highlight>) -> Unit) {
        dataSource.loadHighlightDetail(params, onResult)
    }
}
