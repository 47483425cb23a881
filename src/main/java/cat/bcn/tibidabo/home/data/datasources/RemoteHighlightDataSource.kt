/*
 * Loads highlights from the remote service and converts the response body with
 * Entity.fromEntitiesToItems. The detail and save calls fall back to the interface defaults, which
 * always report an Error, so this source only reads lists.
 */
package cat.bcn.tibidabo.home.data.datasources

import cat.bcn.tibidabo.home.data.datasources.HighlightDataSource.Companion.ERROR_LOADING_HIGHLIGHTS
import cat.bcn.tibidabo.base.data.remote.Entity
import cat.bcn.tibidabo.base.data.remote.HttpClient
import cat.bcn.tibidabo.base.domain.Response
import cat.bcn.tibidabo.home.domain.model.Highlight

class RemoteHighlightDataSource(private val client: HttpClient): HighlightDataSource {

    override fun loadHighlightDetail(hightlightId: String, onResult: (Response<Highlight>) -> Unit) {
        super.loadHighlightDetail(hightlightId, onResult)
    }

    override fun saveHighlights(highlights: List<Highlight>, onResult: (Response<List<Highlight>>) -> Unit) {
        super.saveHighlights(highlights, onResult)
    }

    override fun loadHighlights(onResult: (Response<List<Highlight>>) -> Unit) {
        try {
            val response = client.highlightService().getHighlights()
            // A failed call or conversion is rethrown as IllegalStateException carrying its
            // message, which the outer catch then passes on. A null body becomes an empty list.
            val data = try {
                response.execute().body()?.let { Entity.fromEntitiesToItems(it) }
            } catch (e: Exception) {
                throw IllegalStateException(e.localizedMessage)
            } ?: emptyList()
            // An empty list, whether it comes from an empty body or a null body, yields the
            // loading error.
            if (data.isEmpty()) {
                onResult(Response.Error(ERROR_LOADING_HIGHLIGHTS))
            } else {
                onResult(Response.Success(data))
            }
        } catch (e: Exception) {
            onResult(Response.Error(e.message ?: ERROR_LOADING_HIGHLIGHTS))
        }
    }
}
