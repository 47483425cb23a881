/*
 * Gives the UI one entry point per activity operation. Each call builds a new use case over the
 * shared repository, runs it with its parameter and passes the caller's callback through. The
 * loading methods other than loadActivityDetail default to a no-op callback, so callers may ignore
 * their results.
 */
package cat.bcn.tibidabo.activity.presentation.presenter

import cat.bcn.tibidabo.activity.data.repository.ActivityRepository
import cat.bcn.tibidabo.activity.domain.model.Activity
import cat.bcn.tibidabo.activity.domain.usecases.LoadActivities
import cat.bcn.tibidabo.activity.domain.usecases.LoadActivitiesByDate
import cat.bcn.tibidabo.activity.domain.usecases.LoadActivityDates
import cat.bcn.tibidabo.activity.domain.usecases.LoadActivityDetail
import cat.bcn.tibidabo.base.domain.Response
import cat.bcn.tibidabo.base.domain.usecases.ChangeFavouriteStatus

import org.threeten.bp.LocalDate

class ActivitiesPresenter(private val repository: ActivityRepository) {

    fun loadActivities(onResult: (Response<List<Activity>>) -> Unit = { _ -> }) {
        LoadActivities(repository).execute(Unit, onResult)
    }

    fun loadActivityDetail(id: String, onResult: (Response<Activity>) -> Unit) {
        LoadActivityDetail(repository).execute(id, onResult)
    }

    fun loadActivitiesByDate(date: LocalDate, onResult: (Response<List<Activity>>) -> Unit = { _ -> }) {
        LoadActivitiesByDate(repository).execute(date, onResult)
    }

    fun loadActivityDates(onResult: (Response<List<LocalDate>>) -> Unit = { _ -> }) {
        // Use cases that need no input take Unit as their parameter.
        LoadActivityDates(repository).execute(Unit, onResult)
    }

    fun changeFavouriteStatus(id: String, favourite: Boolean) {
        // No callback is passed, so callers get no result from the favourite change.
        ChangeFavouriteStatus(repository).execute(ChangeFavouriteStatus.Params(id, favourite))
    }

}
