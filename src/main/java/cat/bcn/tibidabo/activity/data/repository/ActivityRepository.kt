/*
 * Coordinates the local and remote activity sources. Listing reads the local store first and falls
 * back to a remote fetch on error. A successful remote fetch is saved locally, and the save
 * answers the caller. Detail, by-date, date-list and latest lookups go straight to the local
 * source, and every result comes back through a callback.
 */
package cat.bcn.tibidabo.activity.data.repository

import cat.bcn.tibidabo.activity.data.datasources.ActivityDataSource
import cat.bcn.tibidabo.activity.domain.model.Activity
import cat.bcn.tibidabo.base.data.repository.ItemRepository
import cat.bcn.tibidabo.base.domain.Response
import org.threeten.bp.LocalDate

class ActivityRepository(
        private val localDataSource: ActivityDataSource,
        private val remoteDataSource: ActivityDataSource
) : ItemRepository<Activity>(localDataSource) {

    fun loadActivities(onResult: (Response<List<Activity>>) -> Unit = { }) {

        localDataSource.loadActivities { response ->
            when (response) {
                is Response.Success -> {
                    onResult(response)
                }
                is Response.Error -> {
                    // A local error triggers a remote fetch, so onResult receives the remote or
                    // saved outcome instead.
                    updateActivities(onResult)
                }
            }
        }
    }

    fun updateActivities(onResult: (Response<List<Activity>>) -> Unit = { }) {

        remoteDataSource.loadActivities { response ->
            when (response) {
                is Response.Success -> {
                    // The caller's answer comes from the local save, not directly from the remote
                    // response.
                    saveActivitiesLocal(response.data, onResult)
                }
                is Response.Error -> {
                    // Remote errors go straight to the caller, and nothing is written locally.
                    onResult(response)
                }
            }
        }
    }

    private fun saveActivitiesLocal(activities: List<Activity>, onResult: (Response<List<Activity>>) -> Unit) {

        localDataSource.saveActivities(activities, onResult)
    }

    fun loadActivityDetail(id: String, onResult: (Response<Activity>) -> Unit = { }) {

        localDataSource.loadActivityDetail(id, onResult)
    }

    fun loadActivitiesByDate(date: LocalDate, onResult: (Response<List<Activity>>) -> Unit) {

        localDataSource.loadActivitiesByDate(date, onResult)
    }

    fun loadActivityDates(onResult: (Response<List<LocalDate>>) -> Unit = { }) {

        localDataSource.loadActivityDates(onResult)
    }

    fun loadLastActivity(onResult: (Response<Activity>) -> Unit) {

        localDataSource.loadLastActivity(onResult)
    }
}
