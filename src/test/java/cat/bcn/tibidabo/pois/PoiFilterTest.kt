/*
 * Checks the filter and search rules through PoiPresenter over an in-memory database seeded with
 * five POIs. The POIs differ in type, level, categories, heights and favourite flag. Each test
 * calls one presenter method and compares the answered ids in order. The presenter answers through
 * the main looper, so answer polls it until the callback fires. CachePoiDataSource is a single
 * shared object holding waiting times and the user's location, so it is cleared after every test.
 */
package cat.bcn.tibidabo.pois

import android.location.Location
import android.os.Looper
import cat.bcn.tibidabo.base.domain.Response
import cat.bcn.tibidabo.base.domain.model.Data
import cat.bcn.tibidabo.base.domain.model.Language
import cat.bcn.tibidabo.memoryDatabase
import cat.bcn.tibidabo.pois.data.datasources.CachePoiDataSource
import cat.bcn.tibidabo.pois.data.datasources.LocalPoiDataSource
import cat.bcn.tibidabo.pois.data.datasources.PoiDataSource
import cat.bcn.tibidabo.pois.data.repository.PoiRepository
import cat.bcn.tibidabo.pois.domain.model.Poi
import cat.bcn.tibidabo.pois.domain.model.PoiState
import cat.bcn.tibidabo.pois.domain.model.Type
import cat.bcn.tibidabo.pois.presentation.presenter.PoiPresenter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The filter rules of the POI screens, through the presenter the screens call, its use cases and
 * the repository over an in-memory database.
 */
@RunWith(RobolectricTestRunner::class)
class PoiFilterTest {

    private val database = memoryDatabase()
    /**
     * The remote source is an anonymous PoiDataSource with the interface's defaults, so nothing
     * here reaches a network; the cache is the shared CachePoiDataSource object.
     */
    private val presenter = PoiPresenter(PoiRepository(CachePoiDataSource, LocalPoiDataSource(database), object : PoiDataSource {}))

    init {
        // Seeded in the constructor, so every test method starts with the same five rows, written
        // through a second LocalPoiDataSource on the same database.
        LocalPoiDataSource(database).savePois(listOf(
            poi("1", "Sínia", Type.ATTRACTION, level = 30, categories = listOf(23), heights = listOf(27)),
            poi("2", "Avió", Type.ATTRACTION, level = 31, categories = listOf(23), heights = listOf(26), favourite = true),
            poi("3", "Bar del mirador", Type.RESTAURANT, level = 31, categories = listOf(57)),
            poi("4", "Lavabos", Type.SERVICE, level = -1, categories = listOf(62)),
            poi("5", "Castell", Type.ATTRACTION, level = 33, heights = listOf(27))))
    }

    /**
     * Only the Catalan title is set, so searches can only match it; optional lists default to
     * empty and favourite to false.
     */
    private fun poi(id: String, title: String, type: Type, level: Int, categories: List<Int> = listOf(),
                    heights: List<Int> = listOf(), favourite: Boolean = false) =
        Poi(id, Data(title = Language(catalan = title), level = level, categories = categories), type,
            heights = heights, favourite = favourite)

    @After
    fun tearDown() {
        // Clears the shared waiting times so a later test in the process does not see them.
        CachePoiDataSource.clearPoisState()
        database.close()
    }

    /** Runs a presenter call and waits for its answer on the main thread, as a screen gets it. */
    private fun <T> answer(call: ((Response<T>) -> Unit) -> Unit): Response<T> {
        var result: Response<T>? = null
        call { result = it }
        // Each round drains the main looper and returns as soon as the callback has set result, or
        // sleeps 10 ms; after 500 rounds, about five seconds plus idling, it fails with "no
        // answer".
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            result?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("no answer")
    }

    /**
     * The cast makes an Error answer fail the test with ClassCastException.
     */
    private fun ids(response: Response<List<Poi>>) = (response as Response.Success).data.map { it.id }

    /**
     * Restaurant "3" comes from its type toggle and attraction "2" from the favourites toggle;
     * attractions "1" and "5" and service "4" are dropped.
     */
    @Test
    fun theTypeTogglesKeepTheirTypesAndTheFavouritesToggleAddsEveryFavourite() {
        // 2 = restaurants, 4 = favourites (the bottom bar's toggles)
        assertEquals(listOf("2", "3"), ids(answer { presenter.filterPoisByType(-1, setOf(2, 4), it) }))
    }

    /**
     * With 23, 27 and 57 chosen, "1" keeps category 23 and height 27; "2" has 23 but height 26,
     * and "5" has 27 but no category, so both drop; restaurant "3" stays on category 57. The order
     * "3" before "1" is asserted as given.
     */
    @Test
    fun anAttractionNeedsTheChosenCategoryAndHeightWhileOtherTypesNeedOneOfTheirCategories() {
        assertEquals(listOf("3", "1"), ids(answer { presenter.filterPoisByCategories(-1, setOf(23, 27, 57), it) }))
    }

    /**
     * Level 31 with toggles 1, 2 and 3 keeps "2" and "3", which are on 31, and "4", whose level is
     * -1; it drops "1" on 30 and "5" on 33.
     */
    @Test
    fun aLevelKeepsThePoisOnItAndThoseWithNoLevel() {
        assertEquals(listOf("2", "3", "4"), ids(answer { presenter.filterPoisByType(31, setOf(1, 2, 3), it) }))
    }

    @Test
    fun searchIgnoresAccentsAndCaseAndAMissReportsAnError() {
        // "SINIA" finds the stored "Sínia", so the match ignores case and the accent.
        assertEquals(listOf("1"), ids(answer { presenter.searchPois(-1, "SINIA", it) }))
        // No POI matches "noria", and the answer is an Error instead of an empty Success.
        assertTrue(answer<List<Poi>> { presenter.searchPois(-1, "noria", it) } is Response.Error)
    }

    @Test
    fun waitingTimesApplyOnlyWhileTheUserIsInsideThePark() {
        // Stores a waiting time of "15" for POI "1" in the shared cache.
        CachePoiDataSource.savePoisState(mapOf("1" to PoiState("1", "15")))
        // Moves the cached user location, then filters with toggle 1 and reads POI "1"'s
        // timeToWait.
        val at = { latitude: Double, longitude: Double ->
            CachePoiDataSource.onLocationChanged(Location("").apply { this.latitude = latitude; this.longitude = longitude })
            (answer<List<Poi>> { presenter.filterPoisByType(-1, setOf(1), it) } as Response.Success).data.first { it.id == "1" }.state.timeToWait
        }

        // The first point must show the stored "15" and the second an empty string, as the test
        // name ties waiting times to being inside the park.
        assertEquals("15", at(41.4229, 2.1198))
        assertEquals("", at(41.4036, 2.1744))
    }
}
