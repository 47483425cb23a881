/*
 * Coordinates two timetable data sources. A refresh fetches from the remote one and stores the
 * result through the local one. Detail lookups read only from the local store, so a detail query
 * sees only what an earlier refresh saved.
 */
package cat.bcn.tibidabo.timetable.data.repository

import cat.bcn.tibidabo.base.domain.Response
import cat.bcn.tibidabo.timetable.data.datasources.TimetableDataSource
import cat.bcn.tibidabo.timetable.domain.model.Timetable
import org.threeten.bp.LocalDate

class TimetableRepository(
        private val localDataSource: TimetableDataSource,
        private val remoteDataSource: TimetableDataSource
) {

    fun loadTimetables(onResult: (Response<Unit>) -> Unit = {}) {
        remoteDataSource.loadTimetables { response ->
            when (response) {
                is Response.Success -> {
                    // The local save reports the final outcome through onResult.
                    localDataSource.saveTimetables(response.data, onResult)
                }
                is Response.Error -> {
                    onResult(Response.Error(response.error))
                }
            }
        }
    }


    fun loadTimetableDetail(date: LocalDate, onResult: (Response<Timetable>) -> Unit = {}) {
        localDataSource.loadTimetableDetail(date, onResult)
    }


}
