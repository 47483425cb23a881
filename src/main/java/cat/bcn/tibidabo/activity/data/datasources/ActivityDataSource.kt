/*
 * Defines callback-based activity operations whose default bodies immediately pass a
 * Response.Error with a companion message to onResult. An implementation therefore only overrides
 * the operations it supports; results arrive through the callback, never as return values.
 */
package cat.bcn.tibidabo.activity.data.datasources

import cat.bcn.tibidabo.activity.domain.model.Activity
import cat.bcn.tibidabo.base.data.datasources.ItemDataSource
import cat.bcn.tibidabo.base.domain.Response
import org.threeten.bp.LocalDate

/**
 * [ItemDataSource] which manages [Activity], adding some activity specific functions.
 *
 * @see ItemDataSource
 */
interface ActivityDataSource : ItemDataSource<Activity> {

    /**
     * The empty default callback lets callers omit onResult, in which case the error is dropped.
     */
    fun loadActivities(onResult: (Response<List<Activity>>) -> Unit = {}){
        onResult(Response.Error(ERROR_LOADING_ACTIVITIES))
    }

    fun loadActivityDates(onResult: (Response<List<LocalDate>>) -> Unit = {}){
        onResult(Response.Error(ERROR_LOADING_DATES))
    }

    /**
     * Without an override, the id is ignored and every request fails with the generic loading
     * message.
     */
    fun loadActivityDetail(id: String,
                           onResult: (Response<Activity>) -> Unit = {}) {
        onResult(Response.Error(ERROR_LOADING_ACTIVITIES))
    }

    fun loadActivitiesByDate(date: LocalDate,
                             onResult: (Response<List<Activity>>) -> Unit = {}) {
        onResult(Response.Error(ERROR_LOADING_ACTIVITIES))
    }

    fun loadLastActivity(onResult: (Response<Activity>) -> Unit = {}) {
        onResult(Response.Error(ERROR_LOADING_ACTIVITIES))
    }

    fun saveActivities(activities: List<Activity>,
                       onResult: (Response<List<Activity>>) -> Unit = {}) {
        onResult(Response.Error(ERROR_SAVING_ACTIVITIES))
    }

    /**
     * Detail, by-date and last-activity loads share ERROR_LOADING_ACTIVITIES, so their failures
     * cannot be told apart by message.
     */
    companion object {
        /* Error message constants */
        const val ERROR_LOADING_ACTIVITIES = "Unable to load activities from DataSource"
        const val ERROR_LOADING_DATES = "Unable to load dates from DataSource"
        const val ERROR_SAVING_ACTIVITIES = "Unable to save activities to DataSource"
    }

}
