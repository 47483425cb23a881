/*
 * Checks AccessibilityRepository against a LocalServer that serves three rows for any path under
 * /accesibilidad, storing into an in-memory Room database. Item 1 comes twice, in Spanish and in
 * Catalan, under category 96; item 2 comes under 98. The test syncs twice with a changed Spanish
 * title, then reads the categories and the items of category 96.
 */
package cat.bcn.tibidabo.accessibility

import cat.bcn.tibidabo.LocalServer
import cat.bcn.tibidabo.accessibility.data.datasources.LocalAccessibilityDataSource
import cat.bcn.tibidabo.accessibility.data.datasources.RemoteAccessibilityDataSource
import cat.bcn.tibidabo.accessibility.data.repository.AccessibilityRepository
import cat.bcn.tibidabo.accessibility.domain.model.Accessibility
import cat.bcn.tibidabo.accessibility.domain.model.Category
import cat.bcn.tibidabo.base.data.remote.HttpClient
import cat.bcn.tibidabo.base.domain.Response
import cat.bcn.tibidabo.configuration.data.datasources.LocalConfigurationDataSource
import cat.bcn.tibidabo.context
import cat.bcn.tibidabo.memoryDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AccessibilityDataTest {

    /**
     * Read by the server lambda on every request, so changing it between syncs changes what the
     * second sync receives.
     */
    private var ramp = "Rampa"
    /**
     * Every other path gets a 404.
     */
    private val server = LocalServer { uri ->
        if (uri.startsWith("/accesibilidad")) """[
            {"id": "1", "lang": "es", "title": "$ramp", "category_id": "96", "category_title": "Acceso"},
            {"id": "1", "lang": "ca", "title": "Rampa", "category_id": "96", "category_title": "Accés"},
            {"id": "2", "lang": "es", "title": "Ascensor", "category_id": "98", "category_title": "Ascensores"}]"""
        else null
    }
    private val database = memoryDatabase()
    /**
     * While server runs, it has set HttpClient.SERVER_PROPERTY to its own address, so requests
     * reach it instead of this base URL.
     */
    private val repository = AccessibilityRepository(LocalAccessibilityDataSource(database),
        RemoteAccessibilityDataSource(HttpClient("https://www.amusement-park.example/"), LocalConfigurationDataSource(context)))

    @After
    fun tearDown() {
        // Closing the server first clears the property, then the database is released.
        server.close()
        database.close()
    }

    @Test
    fun aSecondSyncUpdatesTheStoredItemsAndEachCategoryIsListedOnce() {
        // The first sync fills the database; its answer is not checked.
        repository.loadAccessibilityItems {}
        ramp = "Rampa de acceso"
        var second: Response<List<Accessibility>>? = null
        // The assertions read these results straight after the calls, so they hold only if the
        // repository answers before returning.
        repository.loadAccessibilityItems { second = it }
        var categories: List<Category>? = null
        repository.loadAccessibilityCategories { categories = (it as Response.Success).data }
        var items: List<Accessibility>? = null
        repository.loadAccessibilityItemsBy("96") { items = (it as Response.Success).data }

        assertTrue(second is Response.Success)
        // Two rows in category 96 yield one category entry, listed before 98.
        assertEquals(listOf("96", "98"), categories!!.map { it.categoryId })
        // The Catalan title comes from the row with lang ca.
        assertEquals("Accés", categories!![0].categoryTitle.catalan)
        // Item 1 appears once although served in two languages, and carries the Spanish title from
        // the second sync, so the stored row was updated.
        assertEquals(listOf("1"), items!!.map { it.id })
        assertEquals("Rampa de acceso", items!![0].title.spanish)
    }
}
