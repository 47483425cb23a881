/*
 * Drives the POI screens from the lateral menu, opened by entry index, and finds views by id or by
 * the text they show. Every wait on a background answer is polled with idleUntil. Each test starts
 * the app itself, so the waiting-times test can grant location permissions before the start. One
 * test toggles types and searches on the list, one marks a favourite in the detail and finds it
 * under the favourites entry. The last pushes location fixes into the app's LocationProvider
 * callbacks, reached by reflection, and checks how the restaurant list changes inside and outside
 * the park.
 */
package cat.bcn.tibidabo.pois

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.app.Application
import android.location.Location
import android.widget.EditText
import cat.bcn.tibidabo.base.presentation.services.LocationProvider
import cat.bcn.tibidabo.context
import cat.bcn.tibidabo.pois.presentation.fragments.PoisMapFragmentPage
import com.google.android.gms.location.LocationResult
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import cat.bcn.tibidabo.R
import cat.bcn.tibidabo.RunningApp
import cat.bcn.tibidabo.idle
import cat.bcn.tibidabo.idleUntil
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

    /**
     * Built for each test instance but started inside each test, and closed after each test.
     */
    private val app = RunningApp()

    @After
    fun stop() = app.close()

    @Test
    fun listTogglesTypesAndSearches() {
        app.start()
        // Menu entry 3 opens the POI screens, whose list tab shows every type at first.
        app.menu(3)
        app.tap(R.id.list_tab)
        assertTrue(idleUntil(5000) { "Big Wheel" in app.texts() })
        assertTrue(app.texts().toString(), app.texts().containsAll(listOf("Terrace Café", "Toilets")))

        app.tap(R.id.main_action)
        // main_action, then the restaurants toggle, hides the restaurants only.
        app.tap(R.id.restaurants_items)
        assertTrue(idleUntil(5000) { "Terrace Café" !in app.texts() })
        assertTrue(app.texts().containsAll(listOf("Big Wheel", "Toilets")))

        app.tap(R.id.search)
        app.main.findViewById<EditText>(R.id.input).setText("wheel")
        // The search is submitted by tapping the view showing search_hint; only "wheel" matches
        // stay listed.
        app.tap(app.main.getString(R.string.search_hint))
        assertTrue(idleUntil(5000) { "Toilets" !in app.texts() })
        assertTrue("Big Wheel" in app.texts())
        assertFalse("Mine Train" in app.texts())
    }

    @Test
    fun detailFavouriteIsListedInFavourites() {
        app.start()
        app.menu(3)
        app.tap(R.id.list_tab)
        assertTrue(idleUntil(5000) { "Mine Train" in app.texts() })
        app.tap("Mine Train")
        assertTrue(idleUntil(5000) { app.shown().any { it.id == R.id.favourites } })
        app.tap(R.id.favourites)
        // Back to the list, to the map, then to Home, whose menu opens.
        repeat(3) { app.back() }

        // Menu entry 6 lists the favourites: only the POI marked in the detail.
        app.menu(6)
        assertTrue(idleUntil(5000) { "Mine Train" in app.texts() })
        assertFalse("Big Wheel" in app.texts())
        app.tap("Mine Train")
        assertTrue(idleUntil(5000) { app.shown().any { it.id == R.id.favourites } })
    }

    @Test
    fun waitingTimesShownInsideTheParkOnly() {
        // Granted before start so the app's location checks pass.
        shadowOf(context as Application).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION)
        app.start()
        // The location notice: its OK goes on to the permission check.
        ShadowDialog.getShownDialogs().forEach { it.dismiss() }
        idle()
        app.menu(3)
        // Where Play services delivers a fix: Main's LocationCallback and the map view's.
        val page = app.main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .first { it is PoisMapFragmentPage }
        val mapView = field(page, "mapView")!!
        // getLocationProvider is invoked by reflection on Main's runtime class; the map view's
        // provider is read from its field.
        val providers = listOf(app.main.javaClass.getDeclaredMethod("getLocationProvider").apply { isAccessible = true }
            .invoke(app.main) as LocationProvider, field(mapView, "locationProvider") as LocationProvider)
        // Hands the same single fix to both providers through onLocationResult, as a fused
        // location update would arrive.
        fun locate(latitude: Double, longitude: Double) = providers.forEach {
            it.onLocationResult(LocationResult.create(listOf(Location("fused").apply { this.latitude = latitude; this.longitude = longitude })))
        }
        val maintenance = { app.shown().any { it.id == R.id.maintenance_message } }

        // After a fix inside the park, the app must request "list-atracciones", seen in the
        // server's received paths.
        locate(41.4226, 2.1193)
        assertTrue(idleUntil(5000) { "list-atracciones" in app.received() })
        app.tap(R.id.list_tab)
        app.tap(R.id.main_action)
        app.tap(R.id.restaurants_items)
        // Inside the park, this toggle sequence leaves the maintenance message on screen.
        assertTrue(idleUntil(5000) { maintenance() })

        // Outside the park, toggling restaurants lists "Terrace Café" again, with no maintenance
        // message.
        locate(41.40, 2.10)
        app.tap(R.id.restaurants_items)
        assertTrue(idleUntil(5000) { "Terrace Café" in app.texts() })
        assertFalse(maintenance())
    }

    /**
     * Same reflection read as in PoiFromHomeTest: declared fields of the runtime class only.
     */
    private fun field(owner: Any, name: String): Any? =
        owner.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(owner)
}
