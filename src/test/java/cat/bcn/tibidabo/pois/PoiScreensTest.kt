package cat.bcn.tibidabo.pois

import android.widget.EditText
import cat.bcn.tibidabo.R
import cat.bcn.tibidabo.StartedApp
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The POI screens reached from the lateral menu after a start against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class PoiScreensTest {

    private val app = StartedApp()

    @After
    fun stop() = app.close()

    @Test
    fun listTogglesTypesAndSearches() {
        app.start().menu(R.string.map)
        app.tap(R.id.list_tab)
        app.waitUntil(5000) { "Big Wheel" in app.texts() }
        assertTrue(app.texts().toString(), app.texts().containsAll(listOf("Terrace Café", "Toilets")))

        app.tap(R.id.main_action)
        app.tap(R.id.restaurants_items)
        app.waitUntil(5000) { "Terrace Café" !in app.texts() }
        assertTrue(app.texts().containsAll(listOf("Big Wheel", "Toilets")))

        app.tap(R.id.search)
        app.main.findViewById<EditText>(R.id.input).setText("wheel")
        app.tap(app.main.getString(R.string.search_hint))
        app.waitUntil(5000) { "Toilets" !in app.texts() }
        assertTrue("Big Wheel" in app.texts())
        assertFalse("Mine Train" in app.texts())
    }

    @Test
    fun detailFavouriteIsListedInFavourites() {
        app.start().menu(R.string.map)
        app.tap(R.id.list_tab)
        app.waitUntil(5000) { "Mine Train" in app.texts() }
        app.tap("Mine Train")
        app.waitUntil(5000) { app.shown().any { it.id == R.id.favourites } }
        app.tap(R.id.favourites)
        // Back to the list, to the map, then to Home, whose menu opens.
        repeat(3) { app.main.onBackPressed(); app.settle() }

        app.menu(R.string.favourites)
        app.waitUntil(5000) { "Mine Train" in app.texts() }
        assertFalse("Big Wheel" in app.texts())
        app.tap("Mine Train")
        app.waitUntil(5000) { app.shown().any { it.id == R.id.favourites } }
    }
}
