/*
 * Fetches highlights from the remote source and, on success, passes the list to the local source
 * to save. Callers get the result of that save step, and remote errors go straight to the
 * callback.
 */
package cat.bcn.tibidabo.home.data.repository

import cat.bcn.tibidabo.base.domain.Response
import cat.bcn.tibidabo.home.data.datasources.HighlightDataSource
import cat.bcn.tibidabo.home.domain.model.Highlight

class HighlightRepository(private val localDataSource: HighlightDataSource, private val remoteDataSource: HighlightDataSource): HighlightDataSource {
    override fun loadHighlights(onResult: (Response<List<Highlight>>) -> Unit) {
        remoteDataSource.loadHighlights { response ->
            when (response) {
                is Response.Success -> localDataSource.saveHighlights(response.data, onResult)
                is Response.Error -> onResult(response)
            }
        }
    }
}
