/*
 * Fetches activities from the HTTP client's activity service and hands them to the callback as
 * Response.Success, converting the response body with Entity.fromEntitiesToItems. Any failure
 * while building, executing or converting the request ends in Response.Error.
 */
package cat.bcn.tibidabo.activity.data.datasources

import cat.bcn.tibidabo.activity.domain.model.Activity
import cat.bcn.tibidabo.base.data.remote.Entity
import cat.bcn.tibidabo.base.data.remote.HttpClient
import cat.bcn.tibidabo.base.domain.Response
import org.threeten.bp.LocalDate

class RemoteActivityDataSource(
        private val client: HttpClient
) : ActivityDataSource {

    override fun loadActivities(onResult: (Response<List<Activity>>) -> Unit) {
        try {
            val activities = client
                    .activityService()
                    .getActivities("0")

            // Builds the responses
            onResult(
                Response.Success(
                            try {

                                // execute() runs the call synchronously. A null body gives Success
                                // with an empty list. Any exception is rethrown as
                                // IllegalStateException so that the outer catch reports Error, and
                                // onResult is not called until the list is built.
                                activities
                                        .execute()
                                        .body()
                                        ?.let {
                                            Entity.fromEntitiesToItems(it)
                                        } ?: listOf()


                            } catch (e: Exception) {
                                throw IllegalStateException(e.localizedMessage ?: "")
                            }
                        )
            )
        } catch (e: Exception) {
            e.printStackTrace()
            onResult(Response.Error("Unable to load activities from DataSource"))
        }
    }
}
