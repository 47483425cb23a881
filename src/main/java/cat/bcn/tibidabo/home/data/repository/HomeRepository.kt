/*
 * Forwards home highlight requests to the local data source; the default no-op callback lets
 * callers ignore the result.
 */
package cat.bcn.tibidabo.home.data.repository

import cat.bcn.tibidabo.base.domain.Response
import cat.bcn.tibidabo.home.data.datasources.HomeDataSource
import cat.bcn.tibidabo.home.domain.model.HomeHighlight

class HomeRepository(private val localDataSource: HomeDataSource) {
    fun loadHighlights(onResult: (Response<List<HomeHighlight>>) -> Unit = {}) {
        localDataSource.loadHighlights(onResult)
    }
}
