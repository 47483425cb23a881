/*
 * Checks ActivitiesPresenter.loadActivitiesByDate over a repository backed by an in-memory
 * database. One activity running from 1 to 3 May 2024 is saved straight through the DAO. Each date
 * is asked once, and the answer posted to the main looper is waited for with awaitResult.
 */
package cat.bcn.tibidabo.activity

import cat.bcn.tibidabo.activity.data.datasources.LocalActivityDataSource
import cat.bcn.tibidabo.activity.data.datasources.RemoteActivityDataSource
import cat.bcn.tibidabo.activity.data.repository.ActivityRepository
import cat.bcn.tibidabo.activity.domain.model.Activity
import cat.bcn.tibidabo.activity.presentation.presenter.ActivitiesPresenter
import cat.bcn.tibidabo.awaitResult
import cat.bcn.tibidabo.base.data.remote.HttpClient
import cat.bcn.tibidabo.base.domain.Response
import cat.bcn.tibidabo.memoryDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.threeten.bp.LocalDate

@RunWith(RobolectricTestRunner::class)
class ActivitiesPresenterTest {

    private val database = memoryDatabase()
    private val presenter = ActivitiesPresenter(ActivityRepository(LocalActivityDataSource(database),
        RemoteActivityDataSource(HttpClient("https://www.amusement-park.example/"))))

    @After
    fun tearDown() = database.close()

    @Test
    fun theCalendarListsAnActivityOnItsFirstAndLastDayButNotTheDayAfter() {
        // Stored directly, without a sync, so the presenter reads it from the database.
        database.activityDao().saveItems(listOf(Activity("1", LocalDate.of(2024, 5, 1), LocalDate.of(2024, 5, 3))))

        // Both the first and the last day are inclusive: 1 May and 3 May each list activity 1, and
        // 4 May gives an error.
        for (day in listOf(1, 3)) {
            val shown = awaitResult<List<Activity>> { presenter.loadActivitiesByDate(LocalDate.of(2024, 5, day), it) }
            assertEquals(listOf("1"), (shown as Response.Success).data.map { it.id })
        }
        // An error is what makes the calendar show its empty state.
        assertTrue(awaitResult<List<Activity>> { presenter.loadActivitiesByDate(LocalDate.of(2024, 5, 4), it) } is Response.Error)
    }
}
