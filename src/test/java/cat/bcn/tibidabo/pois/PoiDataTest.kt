/*
 * Syncs POIs through PoiRepository into an in-memory database and checks what it stores. A
 * LocalServer answers paths starting with /pois with one POI sent as two language rows, which the
 * repository must merge into a single Poi whose title holds both languages. Each test runs
 * updatePois, then checks the merged fields, that the favourite flag survives a second sync, or
 * that the POI is found by its URL. The server and the database are closed after each test.
 */
package cat.bcn.tibidabo.pois

import cat.bcn.tibidabo.LocalServer
import cat.bcn.tibidabo.base.data.remote.HttpClient
import cat.bcn.tibidabo.base.domain.Response
import cat.bcn.tibidabo.configuration.data.datasources.LocalConfigurationDataSource
import cat.bcn.tibidabo.context
import cat.bcn.tibidabo.favourites.data.datasources.LocalFavouritesDataSource
import cat.bcn.tibidabo.favourites.data.repository.FavouritesRepository
import cat.bcn.tibidabo.memoryDatabase
import cat.bcn.tibidabo.pois.data.datasources.LocalPoiDataSource
import cat.bcn.tibidabo.pois.data.datasources.PoiDataSource
import cat.bcn.tibidabo.pois.data.datasources.RemotePoiDataSource
import cat.bcn.tibidabo.pois.data.repository.PoiRepository
import cat.bcn.tibidabo.pois.domain.model.Poi
import cat.bcn.tibidabo.pois.domain.model.Type
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PoiDataTest {

    // One POI sent as a row per language, as the web service does
    private val server = LocalServer { uri ->
        if (uri.startsWith("/pois")) """[
            {"id": "7", "lang": "es", "title": "Noria", "type": "attraction", "field_level": "30",
             "latitude": "41.4221", "longitude": "2.1190", "url": "/es/noria", "images": "a.jpg,b.jpg"},
            {"id": "7", "lang": "ca", "title": "Sínia", "url": "/ca/sinia"}]""" else null
    }
    private val database = memoryDatabase()
    private val local = LocalPoiDataSource(database)
    /**
     * The first data source is an anonymous PoiDataSource that keeps the interface's defaults; the
     * remote one is built over an HttpClient and the local configuration.
     */
    private val repository = PoiRepository(object : PoiDataSource {}, local,
        RemotePoiDataSource(HttpClient("https://www.amusement-park.example/"), LocalConfigurationDataSource(context)))

    @After
    fun tearDown() {
        server.close()
        database.close()
    }

    /**
     * Relies on updatePois calling back before it returns: result!! throws NullPointerException
     * otherwise.
     */
    private fun sync(): Response<List<Poi>> {
        var result: Response<List<Poi>>? = null
        repository.updatePois { result = it }
        return result!!
    }

    @Test
    fun poisFromTheServerAreStoredWithTheirTextInEveryLanguage() {
        // single() fails unless the two language rows became one POI.
        val poi = (sync() as Response.Success).data.single()

        assertEquals(Type.ATTRACTION, poi.type)
        assertEquals("Noria", poi.data.title.spanish)
        assertEquals("Sínia", poi.data.title.catalan)
        assertEquals(listOf("a.jpg", "b.jpg"), poi.data.images)
        // The latitude string "41.4221" from the Spanish row is parsed to a double and compared
        // within 1e-9.
        assertEquals(41.4221, poi.coordinates.latitude, 1e-9)
    }

    @Test
    fun aFavouriteIsKeptAcrossTheNextSync() {
        sync()
        // The favourite flag of POI "7" is set between two syncs, and the second sync must not
        // reset it.
        repository.changeFavouriteStatus("7", true) {}
        sync()

        var favourites: List<Any>? = null
        // A separate FavouritesRepository over the same database reads the favourite back.
        FavouritesRepository(LocalFavouritesDataSource(database)).loadFavourites {
            favourites = (it as Response.Success).data
        }
        assertEquals(listOf("7"), favourites!!.map { (it as Poi).id })
    }

    @Test
    fun aPoiIsFoundByItsUrlForTheDeepLink() {
        sync()

        var found: Response<Poi>? = null
        // The lookup key is the Spanish row's url field as sent, "/es/noria".
        repository.loadPoiDetail("/es/noria") { found = it }
        assertTrue(found is Response.Success)
        assertEquals("7", (found as Response.Success).data.id)
    }
}
