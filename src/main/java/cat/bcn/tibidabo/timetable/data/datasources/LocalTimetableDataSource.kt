/*
 * Serves timetables from the local database. Saving writes downloaded rows through the timetable
 * DAO. Loading a date reads two rows for that day and merges them into one Timetable. Loading the
 * full list is not handled here and falls to the interface default, which always reports
 * ERROR_LOADING_TIMETABLE. Every outcome, including exceptions, goes to the onResult callback
 * instead of being thrown.
 */
package cat.bcn.tibidabo.timetable.data.datasources

import cat.bcn.tibidabo.base.data.local.AppDatabase
import cat.bcn.tibidabo.base.domain.Response
import cat.bcn.tibidabo.timetable.data.remote.TimetableEntity
import cat.bcn.tibidabo.timetable.domain.model.Schedule
import cat.bcn.tibidabo.timetable.domain.model.Timetable

import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneOffset

class LocalTimetableDataSource(
    private val database: AppDatabase
) : TimetableDataSource {

    override fun loadTimetables(onResult: (Response<List<TimetableEntity>>) -> Unit) {
        super.loadTimetables(onResult)
    }

    override fun saveTimetables(
        timetables: List<TimetableEntity>,
        onResult: (Response<Unit>) -> Unit
    ) {
        try {
            // The remote answer holds only what changed since the last update, so each row replaces
            // the stored one with its id and the others stay.
            val saved = database.timetableDao().saveItems(timetables).isNotEmpty()

            // A non-empty result from saveItems counts as success, and an empty one is reported as
            // ERROR_SAVING_TIMETABLE.
            when {
                saved -> onResult(Response.Success(Unit))
                !saved -> onResult(Response.Error(TimetableDataSource.ERROR_SAVING_TIMETABLE))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            onResult(Response.Error("Unable to save pois to DataSource"))
        }
    }

    override fun loadTimetableDetail(date: LocalDate, onResult: (Response<Timetable>) -> Unit) {
        try {
            val timetable = Timetable()
            // The lookup key is midnight UTC of the requested day in epoch milliseconds, so
            // 1970-01-02 gives 86400000, and a null would fall back to 0.
            val epochMilliTime = (date.atStartOfDay(ZoneOffset.UTC))?.toInstant()?.toEpochMilli()

            // Row "1" fills attractionsPark and row "2" fills panoramicArea, and a missing row
            // leaves that field at its Timetable() default.
            database.timetableDao().loadTimetableDetail("1", epochMilliTime ?: 0).let { item ->
                item?.let {
                    timetable.attractionsPark =
                        Schedule(
                            openHour = it.openHourFromEntity,
                            closeHour = it.closeHourFromEntity
                        )
                }
            }

            database.timetableDao().loadTimetableDetail("2", epochMilliTime ?: 0).let { item ->
                item?.let {
                    timetable.panoramicArea =
                        Schedule(
                            openHour = it.openHourFromEntity,
                            closeHour = it.closeHourFromEntity
                        )
                }
            }

            // If neither lookup found a row, this reports an error. The requested date is assigned
            // only after this comparison with EMPTY, whose date is copied in first.
            timetable.date = Timetable.EMPTY.date
            when (timetable) {
                Timetable.EMPTY -> onResult(Response.Error(TimetableDataSource.ERROR_LOADING_TIMETABLE))
                else -> {
                    timetable.date = date
                    onResult(Response.Success(timetable))
                }
            }
        } catch (e: Exception) {
            // Any exception, including one from the DAO, is reported as ERROR_LOADING_TIMETABLE,
            // the same as a day with no stored rows.
            e.printStackTrace()
            onResult(Response.Error(TimetableDataSource.ERROR_LOADING_TIMETABLE))
        }
    }
}
