/*
 * Keeps highlights in the local database through its highlight DAO and reports each outcome as a
 * Response. Saving clears the table, inserts the new list and then answers with a fresh load, so
 * callers of saveHighlights receive what the database now holds. Any exception becomes an Error,
 * and only the detail lookup passes on the exception's own message.
 */
package cat.bcn.tibidabo.home.data.datasources

import cat.bcn.tibidabo.home.data.datasources.HighlightDataSource.Companion.ERROR_LOADING_HIGHLIGHTS
import cat.bcn.tibidabo.home.data.datasources.HighlightDataSource.Companion.ERROR_SAVING_HIGHLIGHTS
import cat.bcn.tibidabo.base.data.local.AppDatabase
import cat.bcn.tibidabo.base.domain.Response
import cat.bcn.tibidabo.home.domain.model.Highlight

class LocalHighlightDataSource(private val database: AppDatabase): HighlightDataSource {

    override fun loadHighlights(onResult: (Response<List<Highlight>>) -> Unit) {
        try {
            val highlights = database.highlightDao().loadHighlights()
            // An empty table is reported as a failure, so callers can't tell it apart from a read
            // error.
            if (highlights.isEmpty()) {
                onResult(Response.Error(ERROR_LOADING_HIGHLIGHTS))
            } else {
                onResult(Response.Success(highlights))
            }
        } catch (e: Exception) {
            onResult(Response.Error(ERROR_LOADING_HIGHLIGHTS))
        }
    }

    override fun saveHighlights(highlights: List<Highlight>, onResult: (Response<List<Highlight>>) -> Unit) {
        try {
            // The old rows are removed first, so after a successful save the table holds only the
            // given list.
            database.highlightDao().deleteAllItems()
            save(highlights, onResult)
        } catch (e: Exception) {
            onResult(Response.Error(ERROR_SAVING_HIGHLIGHTS))
        }
    }

    private fun save(highlights: List<Highlight>, onResult: (Response<List<Highlight>>) -> Unit = {}) {
        try {
            val result = database.highlightDao().saveItems(highlights)
            // On success, the callback gets the table as loadHighlights reads it, not the input
            // list. An empty table at that point still turns into the loading error.
            if (result.isNotEmpty()) {
                loadHighlights(onResult)
            } else if (result.isEmpty()) {
                onResult(Response.Error(ERROR_SAVING_HIGHLIGHTS))
            }
        } catch (e: Exception) {
            onResult(Response.Error(ERROR_SAVING_HIGHLIGHTS))
        }
    }

    override fun loadHighlightDetail(hightlightId: String, onResult: (Response<Highlight>) -> Unit) {
        try {
            val highlight = database.highlightDao().loadHighlight(hightlightId)
            if (highlight == null) {
                onResult(Response.Error(ERROR_LOADING_HIGHLIGHTS))
            } else {
                onResult(Response.Success(highlight))
            }
        } catch (e: Exception) {
            onResult(Response.Error(e.message ?: ERROR_LOADING_HIGHLIGHTS))
        }
    }
}
