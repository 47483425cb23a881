/*
 * Checks that TimetableRepository turns the schedule ranges it downloads into hours for one day
 * and keeps them in the local database. Each test gets a new LocalServer, an in-memory database
 * and a repository built over a local and a remote timetable data source; tearDown closes the
 * server and the database. Every test first calls loadTimetables and then asks loadTimetableDetail
 * for one date, reading the answer from its callback.
 */
package cat.bcn.tibidabo.timetable

import cat.bcn.tibidabo.LocalServer
import cat.bcn.tibidabo.base.data.remote.HttpClient
import cat.bcn.tibidabo.base.domain.Response
import cat.bcn.tibidabo.configuration.data.datasources.LocalConfigurationDataSource
import cat.bcn.tibidabo.context
import cat.bcn.tibidabo.memoryDatabase
import cat.bcn.tibidabo.timetable.data.datasources.LocalTimetableDataSource
import cat.bcn.tibidabo.timetable.data.datasources.RemoteTimetableDataSource
import cat.bcn.tibidabo.timetable.data.repository.TimetableRepository
import cat.bcn.tibidabo.timetable.domain.model.Schedule
import cat.bcn.tibidabo.timetable.domain.model.Timetable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime

@RunWith(RobolectricTestRunner::class)
class TimetableDataTest {

    // Type 1 is the attractions park, type 2 the panoramic area. After a first load the request
    // carries its date, and as nothing changed since then the answer is empty.
    private val server = LocalServer { uri ->
        if (uri.startsWith("/schedules/ws")) if (!uri.endsWith("last_update=")) "[]" else """[
            {"id": "a", "typetime": "1", "startday": "2024-05-01", "endday": "2024-05-31", "openhour": "11:00", "closehour": "19:30"},
            {"id": "b", "typetime": "1", "startday": "2024-06-01", "endday": "2024-06-30", "openhour": "10:00", "closehour": "21:00"}]"""
        else null
    }
    private val database = memoryDatabase()
    private val repository = TimetableRepository(LocalTimetableDataSource(database),
        RemoteTimetableDataSource(HttpClient("https://www.amusement-park.example/"), LocalConfigurationDataSource(context)))

    @After
    fun tearDown() {
        server.close()
        database.close()
    }

    @Test
    fun theHoursOfADayComeFromTheRangeThatHoldsIt() {
        // The downloaded ranges are stored before the detail lookup, and the empty callback
        // ignores the load's own result.
        repository.loadTimetables {}

        var timetable: Timetable? = null
        // The assertions read timetable right after this call, so the callback must already have
        // run when the call returns; any response other than Response.Success fails here on the
        // cast.
        repository.loadTimetableDetail(LocalDate.of(2024, 5, 31)) { timetable = (it as Response.Success).data }
        // 31 May is the last day of range "a" (1 to 31 May, type 1), so the end day counts as
        // inside the range and gives 11:00 to 19:30.
        assertEquals(Schedule(LocalTime.of(11, 0), LocalTime.of(19, 30)), timetable!!.attractionsPark)
        // No range of type 2 is served, so the panoramic area gets Schedule.EMPTY.
        assertEquals(Schedule.EMPTY, timetable!!.panoramicArea)
    }

    @Test
    fun aLoadWithNothingChangedKeepsTheStoredHours() {
        repository.loadTimetables {}
        // The second load gets the empty list, yet 1 June, the first day of range "b", must still
        // read 10:00 to 21:00, so an empty answer must leave the stored ranges in place.
        repository.loadTimetables {}

        var timetable: Timetable? = null
        repository.loadTimetableDetail(LocalDate.of(2024, 6, 1)) { timetable = (it as Response.Success).data }
        assertEquals(Schedule(LocalTime.of(10, 0), LocalTime.of(21, 0)), timetable!!.attractionsPark)
    }
}
