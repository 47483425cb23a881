/*
 * Runs SynchroPresenter's synchroData from the application's container, then checks the ten
 * results and what ended up in the database tables. synchroData collects callbacks until ten
 * arrive, then waits a little longer so an eleventh one would be counted. storedRows counts rows
 * per table with SQL, and waitingTime reads one attraction's waiting time through PoiPresenter
 * after placing the location inside the park. The second test syncs once to fill the tables, stops
 * the server, syncs again, and shows that errors leave the stored data as it was.
 */
package cat.bcn.tibidabo.synchronization

import android.location.Location
import android.os.Looper
import cat.bcn.tibidabo.RunningApp
import cat.bcn.tibidabo.base.data.local.AppDatabase
import cat.bcn.tibidabo.base.domain.Response
import cat.bcn.tibidabo.base.presentation.application.TibidaboApplication
import cat.bcn.tibidabo.idleUntil
import cat.bcn.tibidabo.pois.data.datasources.CachePoiDataSource
import cat.bcn.tibidabo.pois.domain.model.Poi
import cat.bcn.tibidabo.pois.presentation.presenter.PoiPresenter
import cat.bcn.tibidabo.synchronization.presentation.presenter.SynchroPresenter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.generic.instance
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The start's ten content syncs, through the repositories as the app's container builds them,
 * against the stand-in web services.
 */
@RunWith(RobolectricTestRunner::class)
class SynchronizationTest {

    private val app = RunningApp()
    /**
     * Fields initialize in declaration order, so this reads the container after RunningApp's
     * constructor has run.
     */
    private val kodein = (RuntimeEnvironment.getApplication() as TibidaboApplication).kodein.direct
    private val database = kodein.instance<AppDatabase>()

    @After
    fun tearDown() = app.close()

    private fun synchroData(): List<Response<Unit>> {
        val results = mutableListOf<Response<Unit>>()
        kodein.instance<SynchroPresenter>().synchroData { results.add(it) }
        // idleUntil stops at the first check with ten results. The sleep and idle below then let
        // any late extra result be added.
        idleUntil { results.size >= 10 }
        // A sync that answered twice would show up here.
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idle()
        return results
    }

    /**
     * A fresh count per table on every call, so a map taken before a sync can be compared with one
     * taken after.
     */
    private fun storedRows() = listOf("pois", "activities", "timetables", "accessibility", "transport", "questions",
        "help", "message", "FEATURED").associateWith { table ->
        database.openHelper.readableDatabase.query("SELECT COUNT(*) FROM $table").use { it.moveToFirst(); it.getInt(0) }
    }

    /** The waiting time the map shows for an attraction while the user is inside the park. */
    private fun waitingTime(id: String): String {
        // Set on the class itself and not on an instance, so the location stays set for later
        // calls in this process.
        CachePoiDataSource.onLocationChanged(Location("").apply { latitude = 41.4229; longitude = 2.1198 })
        var pois: List<Poi> = emptyList()
        // The cast fails the test if the presenter reports an error instead of data.
        kodein.instance<PoiPresenter>().loadPois { pois = (it as Response.Success).data }
        idleUntil { pois.isNotEmpty() }
        // single fails if id 12 is missing or appears twice.
        return pois.single { it.id == id }.state.timeToWait
    }

    @Test
    fun eachSyncStoresWhatTheServerSentAndReportsOnce() {
        val results = synchroData()

        assertEquals(10, results.size)
        // Each of the ten syncs must succeed, and the per-table counts below must match what the
        // server's answers hold.
        assertTrue(results.toString(), results.all { it is Response.Success })
        assertEquals(mapOf("pois" to 7, "activities" to 4, "timetables" to 3, "accessibility" to 5, "transport" to 4,
            "questions" to 5, "help" to 1, "message" to 6, "FEATURED" to 2), storedRows())
        assertEquals("15", waitingTime("12"))
    }

    @Test
    fun withTheServerDownEachSyncReportsAnErrorAndWhatWasStoredStays() {
        synchroData()
        val stored = storedRows()
        app.stopServer()

        val results = synchroData()

        assertEquals(10, results.size)
        assertTrue(results.toString(), results.all { it is Response.Error })
        // Equal maps show that no failed sync deleted or added rows. The waiting time below is
        // still read from the data stored before.
        assertEquals(stored, storedRows())
        assertEquals("15", waitingTime("12"))
    }
}
