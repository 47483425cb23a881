/*
 * Refreshes the app's local data by starting ten use cases one after another, each built from one
 * of the injected repositories or from the highlight data source. Each use case is created fresh
 * on every run and executed with Unit. Its typed result is cut down to a Response<Unit> before it
 * reaches the caller's single callback. The caller therefore gets a separate report from each use
 * case's callback, not one combined result, and the loaded data itself is dropped. The POI
 * repository serves two use cases; every other dependency feeds exactly one.
 */
package cat.bcn.tibidabo.synchronization.presentation.presenter

import cat.bcn.tibidabo.accessibility.data.repository.AccessibilityRepository
import cat.bcn.tibidabo.accessibility.domain.usecases.LoadAccessibilityItems
import cat.bcn.tibidabo.activity.data.repository.ActivityRepository
import cat.bcn.tibidabo.activity.domain.usecases.UpdateActivities
import cat.bcn.tibidabo.base.domain.Response
import cat.bcn.tibidabo.help.data.repository.HelpRepository
import cat.bcn.tibidabo.help.domain.usecases.UpdateHelp
import cat.bcn.tibidabo.home.data.datasources.HighlightDataSource
import cat.bcn.tibidabo.home.domain.usecases.LoadHighlights
import cat.bcn.tibidabo.message.data.repository.MessageRepository
import cat.bcn.tibidabo.message.domain.usecases.UpdateMessages
import cat.bcn.tibidabo.pois.data.repository.PoiRepository
import cat.bcn.tibidabo.pois.domain.usecases.UpdatePois
import cat.bcn.tibidabo.pois.domain.usecases.UpdatePoisState
import cat.bcn.tibidabo.poll.data.repository.PollRepository
import cat.bcn.tibidabo.poll.domain.usecases.UpdateQuestions
import cat.bcn.tibidabo.timetable.data.repository.TimetableRepository
import cat.bcn.tibidabo.timetable.domain.usecases.LoadTimetables
import cat.bcn.tibidabo.transport.data.repository.TransportRepository
import cat.bcn.tibidabo.transport.domain.usecases.UpdateTransports

/**
 * Holds no state beyond its injected dependencies, so nothing is cached between runs.
 */
class SynchroPresenter(
    private val poiRepository: PoiRepository,
    private val activityRepository: ActivityRepository,
    private val timetableRepository: TimetableRepository,
    private val accessibilityRepository: AccessibilityRepository,
    private val transportRepository: TransportRepository,
    private val pollRepository: PollRepository,
    private val helpRepository: HelpRepository,
    private val messageRepository: MessageRepository,
    private val highlightDataSource: HighlightDataSource,
) {
    /**
     * All ten steps share this callback, so a caller that wants to count completions or decide
     * overall success must tally the reports itself; the default callback ignores them. No step's
     * result is checked before the next step is started, so an error in one use case does not stop
     * the later ones.
     */
    fun synchroData(onResult: ((response: Response<Unit>) -> Unit) = {}) {
        updatePois(onResult)
        // Uses the same poiRepository as updatePois and is started right after it.
        updatePoisState(onResult)
        updateActivities(onResult)
        updateTimetable(onResult)
        updateAccessibility(onResult)
        updateTransports(onResult)
        updatePolls(onResult)
        updateHelp(onResult)
        updateMessages(onResult)
        updateHighlights(onResult)
    }

    /**
     * Success data is replaced by Unit, while an Error keeps its original error object. Callers
     * can see why a step failed but never get the loaded values. Every update method below repeats
     * this same mapping.
     */
    private fun updatePois(onResult: ((response: Response<Unit>) -> Unit) = {}) {
        UpdatePois(poiRepository).execute(Unit) { response ->
            when (response) {
                is Response.Success -> onResult(Response.Success(data = Unit))
                is Response.Error -> onResult(Response.Error(error = response.error))
            }
        }
    }

    private fun updatePoisState(onResult: ((response: Response<Unit>) -> Unit) = {}) {
        UpdatePoisState(poiRepository).execute(Unit) { response ->
            when (response) {
                is Response.Success -> onResult(Response.Success(data = Unit))
                is Response.Error -> onResult(Response.Error(error = response.error))
            }
        }
    }

    private fun updateActivities(onResult: ((response: Response<Unit>) -> Unit) = {}) {
        UpdateActivities(activityRepository).execute(Unit) { response ->
            when (response) {
                is Response.Success -> onResult(Response.Success(data = Unit))
                is Response.Error -> onResult(Response.Error(error = response.error))
            }
        }
    }

    /**
     * The timetables this use case loads are not passed on; only success or the error reaches
     * onResult.
     */
    private fun updateTimetable(onResult: ((response: Response<Unit>) -> Unit) = {}) {
        LoadTimetables(timetableRepository).execute(Unit) { response ->
            when (response) {
                is Response.Success -> onResult(Response.Success(data = Unit))
                is Response.Error -> onResult(Response.Error(error = response.error))
            }
        }
    }

    /**
     * Unlike the four methods above, this method and the ones after it have no default callback,
     * though synchroData always passes one.
     */
    private fun updateAccessibility(onResult: ((response: Response<Unit>) -> Unit)) {
        LoadAccessibilityItems(accessibilityRepository).execute(Unit) { response ->
            when (response) {
                is Response.Success -> onResult(Response.Success(data = Unit))
                is Response.Error -> onResult(Response.Error(error = response.error))
            }
        }
    }

    private fun updateTransports(onResult: ((response: Response<Unit>) -> Unit)) {
        UpdateTransports(transportRepository).execute(Unit) { response ->
            when (response) {
                is Response.Success -> onResult(Response.Success(data = Unit))
                is Response.Error -> onResult(Response.Error(error = response.error))
            }
        }
    }

    private fun updatePolls(onResult: ((response: Response<Unit>) -> Unit)) {
        UpdateQuestions(pollRepository).execute(Unit) { response ->
            when (response) {
                is Response.Success -> onResult(Response.Success(data = Unit))
                is Response.Error -> onResult(Response.Error(error = response.error))
            }
        }
    }

    private fun updateHelp(onResult: ((response: Response<Unit>) -> Unit)) {
        UpdateHelp(helpRepository).execute(Unit) { response ->
            when (response) {
                is Response.Success -> onResult(Response.Success(data = Unit))
                is Response.Error -> onResult(Response.Error(error = response.error))
            }
        }
    }

    private fun updateMessages(onResult: ((response: Response<Unit>) -> Unit)) {
        UpdateMessages(messageRepository).execute(Unit) { response ->
            when (response) {
                is Response.Success -> onResult(Response.Success(data = Unit))
                is Response.Error -> onResult(Response.Error(error = response.error))
            }
        }
    }

    /**
     * This is the only step driven by a data source rather than a repository; its result is mapped
     * the same way as all the others.
     */
    private fun updateHighlights(onResult: ((response: Response<Unit>) -> Unit)) {
        LoadHighlights(highlightDataSource).execute(Unit) { response ->
            when (response) {
                is Response.Success -> onResult(Response.Success(data = Unit))
                is Response.Error -> onResult(Response.Error(error = response.error))
            }
        }
    }
}
