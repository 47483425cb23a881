/*
 * Builds the home screen's highlight list from the local database. It merges highlighted POIs and
 * highlighted activities into HomeHighlight entries, each tagged with its ItemType and given one
 * image taken from its data. The callback receives the combined list, or an Error when the list is
 * empty or any query fails.
 */
package cat.bcn.tibidabo.home.data.datasources

import cat.bcn.tibidabo.home.data.datasources.HomeDataSource.Companion.ERROR_LOADING_HIGHLIGHTS
import cat.bcn.tibidabo.base.data.local.AppDatabase
import cat.bcn.tibidabo.base.domain.Response
import cat.bcn.tibidabo.base.domain.model.Data
import cat.bcn.tibidabo.home.domain.model.HomeHighlight
import cat.bcn.tibidabo.home.domain.model.ItemType

class LocalHomeDataSource(private val database: AppDatabase): HomeDataSource {

    override fun loadHighlights(onResult: (Response<List<HomeHighlight>>) -> Unit) {
        try {
            val highlights = mutableListOf<HomeHighlight>()
            val pois = database.poiDao().loadHighlightedPois()
            pois.forEach { poi ->
                highlights.add(
                    HomeHighlight(
                        poi.id,
                        ItemType.POI,
                        poi.data.title,
                        getImageFromItem(poi.data)
                    )
                )
            }
            // Activities are appended after POIs, so POIs always come first. For example, two POIs
            // and one activity give three entries, with the activity last.
            val activities = database.activityDao().loadHighlightedActivities()
            activities.forEach { activity ->
                highlights.add(
                    HomeHighlight(
                        activity.id,
                        ItemType.ACTIVITY,
                        activity.data.title,
                        getImageFromItem(activity.data)
                    )
                )
            }
            // If neither table has anything highlighted, the result is the loading error, the same
            // as a failed query.
            if (highlights.isEmpty()) {
                onResult(Response.Error(ERROR_LOADING_HIGHLIGHTS))
            } else {
                onResult(Response.Success(highlights))
            }
        } catch (e: Exception) {
            // The stack trace is printed before the generic message replaces the exception's own
            // message.
            e.printStackTrace()
            onResult(Response.Error(ERROR_LOADING_HIGHLIGHTS))
        }
    }

    // First image if any, otherwise the thumbnail, otherwise an empty string
    private fun getImageFromItem(data: Data): String {
        return if (data.images.isNotEmpty()) {
            data.images[0]
        } else {
            if (data.thumbnail.isNotEmpty()) {
                data.thumbnail
            } else {
                ""
            }
        }
    }
}
