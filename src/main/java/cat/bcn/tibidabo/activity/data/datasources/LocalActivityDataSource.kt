/*
 * Reads and writes activities through the database's activity DAO and reports every outcome to a
 * callback as Response.Success or Response.Error instead of returning a value or throwing. Lists
 * come back ordered by the text that toDefaultLanguage gives for each title. An empty list or a
 * missing row is reported as an error, the same as an exception. Saving goes through save, which
 * reads back through loadActivities after a successful write. The date queries treat an activity
 * as running from startDate through endDate, with both ends included.
 */
package cat.bcn.tibidabo.activity.data.datasources

import cat.bcn.tibidabo.activity.domain.model.Activity
import cat.bcn.tibidabo.base.data.local.AppDatabase
import cat.bcn.tibidabo.base.domain.Response
import org.threeten.bp.LocalDate
import org.threeten.bp.temporal.ChronoUnit

class LocalActivityDataSource(
        private val database: AppDatabase
) : ActivityDataSource {

    /**
     * An empty table is reported as Error rather than as Success with an empty list, so a Success
     * here always holds at least one activity. An exception thrown by onResult itself is also
     * caught below, which calls the callback again with Error.
     */
    override fun loadActivities(onResult: (Response<List<Activity>>) -> Unit) {
        try {
            val activities = database.activityDao().loadActivities().sortedBy {
                it.data.title.toDefaultLanguage()
            }
            if (activities.isEmpty()) {
                onResult(Response.Error("Unable to load activities from DataSource"))
            } else {
                onResult(Response.Success(activities))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            onResult(Response.Error("Unable to load activities from DataSource"))
        }
    }

    /**
     * On success the callback receives the list that loadActivities reads back after the write,
     * not the list passed in.
     */
    override fun saveActivities(activities: List<Activity>, onResult: (Response<List<Activity>>) -> Unit) {
        try {
            save(activities, onResult)
        } catch (e: Exception) {
            e.printStackTrace()
            onResult(Response.Error("Unable to save activities to DataSource"))
        }
    }

    /**
     * The empty default callback lets a caller write without observing the outcome; failures here
     * are turned into Error without being printed.
     */
    private fun save(
            activities: List<Activity>,
            onResult: (Response<List<Activity>>) -> Unit = {}
    ) {
        try {
            // A non-empty result from deleteActivitiesAndUpsert counts as a successful write; an
            // empty one reports Error without reading anything back.
            val saved = database.activityDao().deleteActivitiesAndUpsert(activities).isNotEmpty()
            when {
                saved -> loadActivities(onResult)
                !saved -> onResult(Response.Error("Unable to save pois to DataSource"))
            }
        } catch (e: Exception) {
            onResult(Response.Error("Unable to save pois to DataSource"))
        }
    }

    /**
     * A null row for the id becomes Error, so a Success always carries an activity.
     */
    override fun loadActivityDetail(id: String, onResult: (Response<Activity>) -> Unit) {
        try {
            val activity = database.activityDao().loadActivityDetail(id)
            if (activity == null) {
                onResult(Response.Error("Unable to load activities from DataSource"))
            } else {
                onResult(Response.Success(activity))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            onResult(Response.Error("Unable to load activities from DataSource"))
        }
    }

    override fun loadActivitiesByDate(date: LocalDate, onResult: (Response<List<Activity>>) -> Unit) {
        try {
            // An activity matches when the date equals either bound or lies strictly between them.
            // For an activity running from the 3rd to the 5th, the 3rd and 5th match by equality
            // and the 4th by the range test. With only one bound set, only that exact day matches,
            // because a null bound never equals the non-null date.
            val activities = database.activityDao().loadActivities().filter {
                date == it.startDate ||
                        date == it.endDate ||
                        (it.startDate != null && it.endDate != null && date.isAfter(it.startDate) && date.isBefore(it.endDate))
            }.sortedBy { it.data.title.toDefaultLanguage() }
            if (activities.isEmpty()) {
                onResult(Response.Error("Unable to load activities from DataSource"))
            } else {
                onResult(Response.Success(activities))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            onResult(Response.Error("Unable to load activities from DataSource"))
        }
    }

    override fun loadActivityDates(onResult: (Response<List<LocalDate>>) -> Unit) {
        try {
            val today = LocalDate.now()
            val activitiesDates = mutableSetOf<LocalDate>()

            // Activities ending before today are dropped. Days before today still count for
            // ongoing activities.
            database.activityDao().loadActivities().filter { it.endDate != null && !today.isAfter(it.endDate) }.sortedBy { it.data.title.toDefaultLanguage() }.forEach {
                // Activities without a startDate add no days. Days are collected in a set, so a
                // day covered by several activities appears only once.
                it.startDate?.let { initialDate ->
                    var currentDate = LocalDate.of(
                            initialDate.year,
                            initialDate.month,
                            initialDate.dayOfMonth
                    )
                    // The end date itself is included, as in loadActivitiesByDate. From the
                    // 3rd to the 5th this yields the 3rd, 4th and 5th.
                    while (!currentDate.isAfter(it.endDate)) {
                        activitiesDates.add(currentDate)
                        currentDate = currentDate.plus(1, ChronoUnit.DAYS)
                    }
                }
            }
            if (activitiesDates.isEmpty()) {
                onResult(Response.Error("Unable to load dates from DataSource"))
            } else {
                // The set has no order, so it is sorted ascending to return the dates in calendar
                // order.
                onResult(Response.Success(activitiesDates.toMutableList().sorted()))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            onResult(Response.Error("Unable to load dates from DataSource"))
        }
    }

    override fun changeFavouriteStatus(id: String, favourite: Boolean, onResult: (Response<Unit>) -> Unit) {
        try {
            // A positive count from the DAO counts as an update; zero or less is reported as
            // Error.
            val saved = database.activityDao().changeFavouriteStatus(id, favourite) > 0
            when {
                saved -> onResult(Response.Success(Unit))
                !saved -> onResult(Response.Error("Unable to update item to DataSource"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            onResult(Response.Error("Unable to update item to DataSource"))
        }
    }

    override fun loadLastActivity(onResult: (Response<Activity>) -> Unit) {
        try {
            val activity = database.activityDao().loadLastActivity()
            // As in loadActivityDetail, a null result becomes Error instead of a Success holding
            // nothing.
            if (activity == null) {
                onResult(Response.Error("Unable to load activities from DataSource"))
            } else {
                onResult(Response.Success(activity))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            onResult(Response.Error("Unable to load activities from DataSource"))
        }
    }
}
