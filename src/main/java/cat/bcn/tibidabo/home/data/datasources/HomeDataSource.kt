/*
 * Contract for loading home highlights through a Response callback. Unless it is overridden,
 * loadHighlights reports the loading error.
 */
package cat.bcn.tibidabo.home.data.datasources

import cat.bcn.tibidabo.base.domain.Response
import cat.bcn.tibidabo.home.domain.model.HomeHighlight

interface HomeDataSource {

    companion object {
        const val ERROR_LOADING_HIGHLIGHTS = "Unable to load highlights"
    }

    fun loadHighlights(onResult: (Response<List<HomeHighlight>>) -> Unit = {}) {
        onResult(Response.Error(ERROR_LOADING_HIGHLIGHTS))
    }
}
