/*
 * Contract for reading and storing highlights, with each result passed to a callback as a
 * Response. Every method defaults to reporting an Error, so an implementation overrides only the
 * operations it supports.
 */
package cat.bcn.tibidabo.home.data.datasources

import cat.bcn.tibidabo.base.domain.Response
import cat.bcn.tibidabo.home.domain.model.Highlight

interface HighlightDataSource {

    companion object {
        const val ERROR_LOADING_HIGHLIGHTS = "Unable to load highlights"
        const val ERROR_SAVING_HIGHLIGHTS = "Unable to save highlights"
    }

    /**
     * The default ignores the id and always reports the loading error.
     */
    fun loadHighlightDetail(hightlightId: String, onResult: (Response<Highlight>) -> Unit) {
        onResult(Response.Error(ERROR_LOADING_HIGHLIGHTS))
    }

    fun loadHighlights(onResult: (Response<List<Highlight>>) -> Unit = {}) {
        onResult(Response.Error(ERROR_LOADING_HIGHLIGHTS))
    }

    fun saveHighlights(highlights: List<Highlight>, onResult: (Response<List<Highlight>>) -> Unit = {}) {
        onResult(Response.Error(ERROR_SAVING_HIGHLIGHTS))
    }
}
