/*
 * Checks TimeTablePresenter.loadTimeTableDetail on timetable rows saved directly into an in-memory
 * database. awaitResult passes a callback to each call and returns the Response it receives. Two
 * rows with overlapping ranges are used: a day in both ranges gets both schedules, a day after the
 * short range gets an empty panoramic schedule, and a day in neither range gives an error.
 */
package cat.bcn.tibidabo.timetable

import cat.bcn.tibidabo.awaitResult
import cat.bcn.tibidabo.base.data.remote.HttpClient
import cat.bcn.tibidabo.base.domain.Response
import cat.bcn.tibidabo.configuration.data.datasources.LocalConfigurationDataSource
import cat.bcn.tibidabo.context
import cat.bcn.tibidabo.memoryDatabase
import cat.bcn.tibidabo.timetable.data.datasources.LocalTimetableDataSource
import cat.bcn.tibidabo.timetable.data.datasources.RemoteTimetableDataSource
import cat.bcn.tibidabo.timetable.data.remote.TimetableEntity
import cat.bcn.tibidabo.timetable.data.repository.TimetableRepository
import cat.bcn.tibidabo.timetable.domain.model.Schedule
import cat.bcn.tibidabo.timetable.domain.model.Timetable
import cat.bcn.tibidabo.timetable.presentation.presenter.TimeTablePresenter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime

@RunWith(RobolectricTestRunner::class)
class TimeTablePresenterTest {

    private val database = memoryDatabase()
    private val presenter = TimeTablePresenter(TimetableRepository(LocalTimetableDataSource(database),
        RemoteTimetableDataSource(HttpClient("https://www.amusement-park.example/"), LocalConfigurationDataSource(context))))

    @After
    fun tearDown() = database.close()

    @Test
    fun eachAreaIsOpenOnlyWithinItsOwnRange() {
        // Type 1 is the attractions park, type 2 the panoramic area
        database.timetableDao().saveItems(listOf(
            TimetableEntity("a", startDate = LocalDate.of(2024, 5, 1), endDate = LocalDate.of(2024, 5, 31), openHour = "11:00", closeHour = "19:30", type = "1"),
            TimetableEntity("b", startDate = LocalDate.of(2024, 5, 10), endDate = LocalDate.of(2024, 5, 12), openHour = "12:00", closeHour = "18:00", type = "2")))

        // A day inside both ranges: the attractions park takes row a's 11:00 to 19:30, and the
        // panoramic area takes row b's 12:00 to 18:00.
        val both = (awaitResult<Timetable> { presenter.loadTimeTableDetail(LocalDate.of(2024, 5, 10), it) } as Response.Success).data
        assertEquals(Schedule(LocalTime.of(11, 0), LocalTime.of(19, 30)), both.attractionsPark)
        assertEquals(Schedule(LocalTime.of(12, 0), LocalTime.of(18, 0)), both.panoramicArea)
        // The day after row b's range ends: the panoramic area is Schedule.EMPTY, yet the result
        // is still Success because row a still covers that day.
        assertEquals(Schedule.EMPTY, (awaitResult<Timetable> { presenter.loadTimeTableDetail(LocalDate.of(2024, 5, 13), it) } as Response.Success).data.panoramicArea)
        // With neither area open the screen shows both closed.
        assertTrue(awaitResult<Timetable> { presenter.loadTimeTableDetail(LocalDate.of(2024, 6, 1), it) } is Response.Error)
    }
}
