/*
 * Use case that passes a date and the caller's callback straight to the repository. The repository
 * then reports the timetable for that date, or an error, through the Response.
 */
package cat.bcn.tibidabo.timetable.domain.usecases

import cat.bcn.tibidabo.base.domain.Response
import cat.bcn.tibidabo.base.domain.UseCase
import cat.bcn.tibidabo.timetable.data.repository.TimetableRepository
import cat.bcn.tibidabo.timetable.domain.model.Timetable
import org.threeten.bp.LocalDate

class LoadTimetableDetail(private val repository: TimetableRepository) : UseCase<LocalDate, Timetable>() {

    override fun run(params: LocalDate, onResult: (Response<Timetable>) -> Unit) {
        repository.loadTimetableDetail(params, onResult)
    }
}
