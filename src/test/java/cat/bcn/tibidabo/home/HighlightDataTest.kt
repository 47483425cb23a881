/*
 * Syncs highlights through HighlightRepository from a LocalServer and then reads one highlight
 * back from the local data source alone. This checks what was stored, not only what the repository
 * returned. Two records share one id and are expected to be merged.
 */
package cat.bcn.tibidabo.home

import cat.bcn.tibidabo.LocalServer
import cat.bcn.tibidabo.base.data.remote.HttpClient
import cat.bcn.tibidabo.base.domain.Response
import cat.bcn.tibidabo.home.data.datasources.LocalHighlightDataSource
import cat.bcn.tibidabo.home.data.datasources.RemoteHighlightDataSource
import cat.bcn.tibidabo.home.data.repository.HighlightRepository
import cat.bcn.tibidabo.home.domain.model.Highlight
import cat.bcn.tibidabo.home.domain.model.ItemType
import cat.bcn.tibidabo.memoryDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HighlightDataTest {

    /**
     * Only paths under /destacados are answered. The Catalan record carries the type and the
     * image, while the English one carries only a title.
     */
    private val server = LocalServer { uri ->
        if (uri.startsWith("/destacados")) """[
            {"id": "5", "lang": "ca", "type": "poi", "title": "Nova atracció", "image": "nova.jpg"},
            {"id": "5", "lang": "en", "title": "New ride"}]"""
        else null
    }
    private val database = memoryDatabase()
    private val local = LocalHighlightDataSource(database)

    @After
    fun tearDown() {
        server.close()
        database.close()
    }

    @Test
    fun syncedHighlightsAreStoredAndOpenedById() {
        HighlightRepository(local, RemoteHighlightDataSource(HttpClient("https://www.amusement-park.example/"))).loadHighlights {}

        var highlight: Highlight? = null
        local.loadHighlightDetail("5") { highlight = (it as Response.Success).data }
        // The type, the English title and the image list all come from one highlight, so the two
        // records were merged under id 5.
        assertEquals(ItemType.POI, highlight!!.type)
        assertEquals("New ride", highlight!!.data.title.english)
        assertEquals(listOf("nova.jpg"), highlight!!.data.images)
    }
}
