/*
 * Starts the app from SplashActivity through RunningApp and checks three ways out of the splash:
 * online, with its progress text for each sync; offline, with a timed move to main and no
 * requests; and the container bindings that MainActivity reads. Native graphics mode and a fixed
 * screen qualifier let screenshot draw the decor view into a bitmap of real pixels. One RunningApp
 * field serves each test and is closed after it.
 */
package cat.bcn.tibidabo.splash

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import cat.bcn.tibidabo.R
import cat.bcn.tibidabo.RunningApp
import cat.bcn.tibidabo.geofencing.service.GeofenceService
import cat.bcn.tibidabo.home.presentation.fragments.HomeFragment
import cat.bcn.tibidabo.splash.presentation.activities.SplashActivity
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.generic.instance
import org.kodein.di.generic.on
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The app's start from its launcher activity, against the stand-in web services. Each screen it
 * shows is written to target/screens/ as a PNG.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartTest {

    private val app = RunningApp()

    @After
    fun tearDown() = app.close()

    /**
     * The decor view must already be laid out: a zero width or height makes createBitmap throw.
     * PNG is lossless, so the quality of 100 has no effect.
     */
    private fun screenshot(activity: Activity, name: String) {
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        File("target/screens").mkdirs()
        File("target/screens/$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    @Test
    fun theStartRunsTheTenSyncsWithTheirProgressThenMainShowsHome() {
        val progress = mutableListOf<String>()
        lateinit var splash: SplashActivity
        // The block runs on the splash before any progress text is set, so the watcher also
        // catches the first update, 0 of 10.
        val main = app.start {
            splash = it
            it.findViewById<TextView>(R.id.text).addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) { progress.add(s.toString()) }
            })
        }
        screenshot(splash, "splash")
        screenshot(main, "main")

        // Eleven texts are expected, 0 to 10 out of 10: the starting one and one per sync. A
        // missing or repeated update breaks the equality.
        assertEquals((0..10).map { splash.getString(R.string.updated_date, it, 10) }, progress)
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.left_container) is HomeFragment)
    }

    @Test
    fun offlineMainOpensAfterTwoSecondsWithNoSync() {
        app.offline()
        val start = SystemClock.uptimeMillis()
        // Runs the looper to one millisecond short of two seconds after start and checks that no
        // activity was asked for yet. One more millisecond must produce one. Example: if the block
        // runs 300 ms after start, the first idle lasts 1699 ms.
        val main = app.start { splash ->
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(start + 1999 - SystemClock.uptimeMillis()))
            assertNull(shadowOf(splash).peekNextStartedActivity())
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1))
            assertNotNull(shadowOf(splash).peekNextStartedActivity())
        }
        screenshot(main, "main-offline")
        // Offline, the start must not send a single request.
        assertEquals(emptyList<String>(), app.requests())
    }

    @Test
    fun everyPresenterAndServiceTheActivitiesAskForIsBound() {
        val main = app.open()
        // The list is built and never checked, so the test passes as long as reading every
        // presenter property doesn't throw.
        with(main) {
            listOf(poiPresenter, mapPresenter, accessibilityPresenter, activitiesPresenter, favouritesPresenter,
                configurationPresenter, helpPresenter, homePresenter, messagePresenter, filterPresenter, pollPresenter,
                tibiclubPresenter, timeTablePresenter, transportPresenter)
        }
        // Main asks for it once the location service has started, which Play services refuse here.
        main.kodein.direct.on(main).instance<GeofenceService>()
    }
}
