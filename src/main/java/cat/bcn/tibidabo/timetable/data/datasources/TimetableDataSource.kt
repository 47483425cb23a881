package cat.bcn.tibidabo.timetable.data.datasources

import cat.bcn.tibidabo.base.domain.Response
import cat.bcn.tibidabo.timetable.data.remote.TimetableEntity
import cat.bcn.tibidabo.timetable.domain.model.Timetable

import org.threeten.bp.LocalDate

/**
 * Specification of requirements for a data source:
 **/
interface TimetableDataSource {

    /** Load the complete list of timetables
     * @param: onResult lambda returns wrapper with timetableList or error
     */
    fun loadTimetables(onResult: (Response<List<TimetableEntity>>) -> Unit = {}) {
        // Implementations that don't override this still invoke the callback, with an error
        // instead of a result.
        onResult(Response.Error(ERROR_LOADING_TIMETABLE))
    }

    /** load the timetable of a specific date
     * @param: date of the timetable
     * @param: onResult lambda returns wrapper with timetable or error
     */
    fun loadTimetableDetail(date: LocalDate, onResult: (Response<Timetable>) -> Unit) {
        onResult(Response.Error(ERROR_LOADING_TIMETABLE))
    }

    /** save a list of timetables
     * @param: list of timetables
     * @param: onResult lambda returns wrapper with success or error
     */
    fun saveTimetables(timetables: List<TimetableEntity>, onResult: (Response<Unit>) -> Unit = {}) {
        onResult(Response.Error(ERROR_SAVING_TIMETABLE))
    }

    /**
     * Shared messages, so every implementation reports the same text for the same failure.
     */
    companion object {
        const val ERROR_LOADING_TIMETABLE = "Unable to load timetables from DataSource"
        const val ERROR_SAVING_TIMETABLE = "Unable to save timetables to DataSource"
    }
}
