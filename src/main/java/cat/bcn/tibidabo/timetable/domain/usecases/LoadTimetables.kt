/*
 * Use case with no input and no payload that asks the repository to load timetables. It reports
 * the outcome through the caller's Response callback.
 */
package cat.bcn.tibidabo.timetable.domain.usecases

import cat.bcn.tibidabo.base.domain.Response
import cat.bcn.tibidabo.base.domain.UseCase
import cat.bcn.tibidabo.timetable.data.repository.TimetableRepository

class LoadTimetables(private val repository: TimetableRepository) : UseCase<Unit, Unit>() {
    override fun run(params: Unit, onResult: (Response<Unit>) -> Unit) {
        repository.loadTimetables(onResult)
    }
}
