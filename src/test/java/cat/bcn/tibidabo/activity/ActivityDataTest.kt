/*
 * Checks ActivityRepository end to end, with a LocalServer answering the activity sync and an
 * in-memory database holding what it stores. Each test first calls updateActivities and then reads
 * through the repository's load methods. The results are captured in local variables from the
 * callbacks and asserted straight after each call, so the tests expect every callback to have run
 * before its call returns. The server and the database are both closed after each test.
 */
package cat.bcn.tibidabo.activity

import cat.bcn.tibidabo.LocalServer
import cat.bcn.tibidabo.activity.data.datasources.LocalActivityDataSource
import cat.bcn.tibidabo.activity.data.datasources.RemoteActivityDataSource
import cat.bcn.tibidabo.activity.data.repository.ActivityRepository
import cat.bcn.tibidabo.activity.domain.model.Activity
import cat.bcn.tibidabo.base.data.remote.HttpClient
import cat.bcn.tibidabo.base.domain.Response
import cat.bcn.tibidabo.memoryDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.threeten.bp.LocalDate

@RunWith(RobolectricTestRunner::class)
class ActivityDataTest {

    /**
     * The server answers only paths under /actividades and returns null for any other. Id 1 comes
     * twice, in Catalan and in Spanish, and the first test expects them as one activity that has
     * both titles. Id 3 is sent without dates.
     */
    private val server = LocalServer { uri ->
        if (uri.startsWith("/actividades")) """[
            {"id": "1", "lang": "ca", "title": "Concert", "start_date": "2024-05-01T00:00:00", "end_date": "2024-05-03T00:00:00"},
            {"id": "1", "lang": "es", "title": "Concierto"},
            {"id": "2", "lang": "ca", "title": "Titelles", "start_date": "2024-05-10T00:00:00", "end_date": "2024-05-12T00:00:00"},
            {"id": "3", "lang": "ca", "title": "Taller"}]"""
        else null
    }
    private val database = memoryDatabase()
    private val repository = ActivityRepository(LocalActivityDataSource(database),
        RemoteActivityDataSource(HttpClient("https://www.amusement-park.example/")))

    @After
    fun tearDown() {
        server.close()
        database.close()
    }

    @Test
    fun theActivitiesOfADayAreThoseRunningThatDay() {
        // The sync's result is ignored; only what it leaves behind is checked.
        repository.updateActivities {}

        var activities: List<Activity>? = null
        // 2 May 2024 falls inside id 1's range (1 to 3 May) and outside id 2's range (10 to 12
        // May), so only "1" is expected.
        repository.loadActivitiesByDate(LocalDate.of(2024, 5, 2)) { activities = (it as Response.Success).data }
        assertEquals(listOf("1"), activities!!.map { it.id })
        // The Spanish title comes from the second record with id 1, which shows that the two rows
        // were merged into one activity.
        assertEquals("Concierto", activities!![0].data.title.spanish)
        var last: Activity? = null
        // Id 2 is expected here, and it has the latest start date among the served records.
        repository.loadLastActivity { last = (it as Response.Success).data }
        assertEquals("2", last!!.id)
    }

    /** A record the server sends without its dates is stored with none, and the days are listed as before. */
    @Test
    fun anActivityWithoutDatesIsKeptAndLeavesTheDaysWhole() {
        repository.updateActivities {}

        var all: List<Activity>? = null
        repository.loadActivities { all = (it as Response.Success).data }
        // The undated id 3 is still stored, so all three ids are listed, each once.
        assertEquals(setOf("1", "2", "3"), all!!.map { it.id }.toSet())
        assertEquals(null, all!!.single { it.id == "3" }.startDate)
        var activities: List<Activity>? = null
        // 11 May falls inside id 2's range of 10 to 12 May, and id 3 with no dates must not show
        // up on it.
        repository.loadActivitiesByDate(LocalDate.of(2024, 5, 11)) { activities = (it as Response.Success).data }
        assertEquals(listOf("2"), activities!!.map { it.id })
    }
}
