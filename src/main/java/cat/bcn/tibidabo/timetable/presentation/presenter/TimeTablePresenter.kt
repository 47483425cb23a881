/*
 * Creates a new LoadTimetableDetail on the shared repository for each request and passes it the
 * date and the caller's callback unchanged.
 */
package cat.bcn.tibidabo.timetable.presentation.presenter

import cat.bcn.tibidabo.base.domain.Response
import cat.bcn.tibidabo.timetable.data.repository.TimetableRepository
import cat.bcn.tibidabo.timetable.domain.model.Timetable
import cat.bcn.tibidabo.timetable.domain.usecases.LoadTimetableDetail
import org.threeten.bp.LocalDate

class TimeTablePresenter(private val repository: TimetableRepository) {

    /**
     * The default callback discards the result.
     */
    fun loadTimeTableDetail(date: LocalDate, onResult: (Response<Timetable>) -> Unit = {}) =
            LoadTimetableDetail(repository).execute(date, onResult)

}
