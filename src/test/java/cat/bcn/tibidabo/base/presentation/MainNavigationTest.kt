/*
 * Drives MainActivity under Robolectric through RunningApp, in English unless a test sets another
 * qualifier. The tests cover the lateral menu entries by position, the order in which back
 * dismisses overlays, the intents that open screens over home, and how the app responds to a
 * language change. Small helpers read the fragment in left_container and gather text from view
 * trees. Every test runs inside running, so the default Locale is put back even if the app changes
 * it or the test fails.
 */
package cat.bcn.tibidabo.base.presentation

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.test.platform.app.InstrumentationRegistry
import cat.bcn.tibidabo.R
import cat.bcn.tibidabo.RunningApp
import cat.bcn.tibidabo.idle
import cat.bcn.tibidabo.idleUntil
import cat.bcn.tibidabo.activity.presentation.fragments.ActivityCalendarFragment
import cat.bcn.tibidabo.base.presentation.activities.MainActivity
import cat.bcn.tibidabo.configuration.presentation.fragments.ConfigurationFragment
import cat.bcn.tibidabo.context
import cat.bcn.tibidabo.favourites.presentation.fragments.FavouritesFragment
import cat.bcn.tibidabo.help.presentation.fragments.HelpFragment
import cat.bcn.tibidabo.home.presentation.fragments.HomeFragment
import cat.bcn.tibidabo.message.presentation.fragments.MessageDetailFragment
import cat.bcn.tibidabo.message.presentation.fragments.MessagesFragment
import cat.bcn.tibidabo.pois.presentation.fragments.PoiDetailFragment
import cat.bcn.tibidabo.pois.presentation.fragments.PoiFragmentContainer
import cat.bcn.tibidabo.pois.presentation.fragments.PoiTypeFragmentContainer
import cat.bcn.tibidabo.poll.presentation.fragments.PollFragment
import cat.bcn.tibidabo.tibiclub.presentation.fragments.TibiclubContainer
import cat.bcn.tibidabo.timetable.presentation.fragments.TimeTableFragment
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** MainActivity's lateral menu, back button, the intents that open it, and the language chosen in settings. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "en")
class MainNavigationTest {

    /**
     * The current screen is whatever fragment sits in left_container; the !! makes the test fail
     * at once if there is none.
     */
    private val MainActivity.screen: Fragment get() = supportFragmentManager.findFragmentById(R.id.left_container)!!

    /**
     * Only VISIBLE counts as shown; INVISIBLE and GONE both count as hidden.
     */
    private fun MainActivity.shown(id: Int) = findViewById<View>(id).visibility == View.VISIBLE

    private fun Fragment.text(id: Int) = requireView().findViewById<TextView>(id).text.toString()

    /**
     * This is a depth-first walk. A TextView gives its own text, a ViewGroup gives its children's
     * texts in child order, and any other view gives an empty list.
     */
    private fun texts(view: View): List<String> = (view as? TextView)?.let { listOf(it.text.toString()) }
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { texts(group.getChildAt(it)) } } ?: listOf()

    /** Runs the app; the device's language is given back after it. */
    private fun running(test: (RunningApp) -> Unit) {
        // The locale is saved before the app starts and restored in finally, so a locale set
        // during the run cannot leak into later tests.
        val locale = Locale.getDefault()
        try {
            RunningApp().use(test)
        } finally {
            Locale.setDefault(locale)
        }
    }

    @Test
    fun eachLateralMenuEntryOpensItsScreen() = running { app ->
        val main = app.start()
        // Each entry's index in this list is the menu position passed to app.menu, so the list
        // must follow the menu's order. Other tests rely on position 1 being the timetable, 9 the
        // settings and 10 the help.
        listOf(HomeFragment::class, TimeTableFragment::class, PoiTypeFragmentContainer::class, PoiFragmentContainer::class,
            ActivityCalendarFragment::class, MessagesFragment::class, FavouritesFragment::class, TibiclubContainer::class,
            PollFragment::class, ConfigurationFragment::class, HelpFragment::class).forEachIndexed { position, screen ->
            main.lateralMenu!!.show()
            app.menu(position)
            assertEquals(screen, main.screen::class)
        }
    }

    @Test
    fun backClosesTheListenersPanelThenTheLoadingViewThenTheInfoMessageThenTheScreenAndFirstAnOpenMenu() = running { app ->
        val main = app.start()
        // A tap on the home screen's panoramic area is expected to open the info container.
        main.screen.requireView().findViewById<View>(R.id.panoramic_area).performClick()
        assertTrue(main.shown(R.id.frameLayoutInfoContainer))
        // The first back closes the info container and stays on home.
        main.onBackPressed()
        assertFalse(main.shown(R.id.frameLayoutInfoContainer))
        assertTrue(main.screen is HomeFragment)

        main.lateralMenu!!.show()
        app.menu(1)
        // Both overlays are made visible by hand. The first back must hide only the loading view,
        // the second back must hide the info message, and the third must leave the timetable for
        // home.
        main.findViewById<View>(R.id.activity_loading).visibility = View.VISIBLE
        main.findViewById<View>(R.id.info_message).visibility = View.VISIBLE
        main.onBackPressed()
        assertFalse(main.shown(R.id.activity_loading))
        assertTrue(main.shown(R.id.info_message))
        main.onBackPressed()
        assertFalse(main.shown(R.id.info_message))
        assertTrue(main.screen is TimeTableFragment)
        main.onBackPressed()
        // The wait gives the screen change time to finish before the screen is checked.
        idle(300)
        assertTrue(main.screen is HomeFragment)

        // The drawer is opened without animation. Back must then close it, leaving home in place
        // and the activity still running.
        main.findViewById<DrawerLayout>(R.id.main_container).openDrawer(GravityCompat.START, false)
        main.onBackPressed()
        idle(300)
        assertTrue(main.screen is HomeFragment && !main.isFinishing)
    }

    @Test
    fun intentsOpenThePoiSettingsPollOrMessageOverHome() = running { app ->
        val running = app.start()
        // Builds an explicit intent for MainActivity each time it is called, so no extras carry
        // over from one case to the next.
        fun intent() = Intent(context, MainActivity::class.java)
        fun MainActivity.backLandsOnHome() {
            onBackPressed()
            idle(300)
            assertTrue(screen is HomeFragment)
        }
        // Four cases are checked. A bare "11" data URI and a full POI URL both open
        // PoiDetailFragment, and the "settings" and "pollRequest" extras open settings and the
        // poll. After each case, back must land on home.
        listOf(intent().setAction(Intent.ACTION_VIEW).setData(Uri.parse("11")) to PoiDetailFragment::class,
            intent().setAction(Intent.ACTION_VIEW).setData(Uri.parse("https://www.amusement-park.example/poi/11")) to PoiDetailFragment::class,
            intent().putExtra("settings", true) to ConfigurationFragment::class,
            intent().putExtra("pollRequest", true) to PollFragment::class).forEach { (intent, screen) ->
            val main = app.open(intent)
            assertEquals(screen, main.screen::class)
            // The POI detail fills in later, so the test waits for "Big Wheel", the title it
            // expects for POI 11.
            if (screen == PoiDetailFragment::class) assertTrue(idleUntil { "Big Wheel" in app.texts() })
            main.backLandsOnHome()
        }

        // Main is singleTask: with it running, a tapped message reaches it through onNewIntent.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(running, intent()
            .putExtra("google.message_id", "312").putExtra("title", "Longer hours").putExtra("body", "Today we close at 21:00."))
        // The message screen is expected to open on its own and show the title carried in the
        // "title" extra.
        assertTrue(idleUntil { (running.screen as? MessageDetailFragment)?.text(R.id.message_title) == "Longer hours" })
        running.backLandsOnHome()
    }

    @Test
    fun aLanguageChosenInSettingsIsStoredItsTopicKeptAndMainRestartsInIt() = running { app ->
        var main = app.start()
        // Offline, the topic subscription answers at once through the app's own callback.
        app.offline()
        main.lateralMenu!!.show()
        // Position 9 in the menu is settings.
        app.menu(9)
        // Each row holds a language code, its button, the expected settings title and the expected
        // first menu entry. English comes last, so the run ends in the class's configured
        // language.
        listOf(listOf("ca", R.id.catalan, "Configuració", "Inici"), listOf("es", R.id.spanish, "Ajustes", "Inicio"),
            listOf("en", R.id.english, "Settings", "Home")).forEach { (language, button, settings, home) ->
                main.screen.requireView().findViewById<View>(button as Int).performClick()
                var restart: Intent? = null
                // A language change is expected to start a new activity. The test polls the shadow
                // until an intent appears and keeps that intent.
                assertTrue(idleUntil { shadowOf(main).nextStartedActivity?.also { restart = it } != null })
                assertEquals(language, context.getSharedPreferences("cat.bcn.tibidabo.configuration", Context.MODE_PRIVATE).getString("language", ""))
                // The pending subscription is stored as JSON under subscribeTo-language and must
                // name the chosen language as its topic.
                assertTrue(context.getSharedPreferences("cat.bcn.tibidabo.topics", Context.MODE_PRIVATE)
                    .getString("subscribeTo-language", "")!!.contains("\"topic\":\"$language\""))

                // Opening the captured intent stands in for the restart. The new MainActivity must
                // open on settings, titled in the new language.
                main = app.open(restart!!)
                assertTrue(main.screen is ConfigurationFragment)
                assertEquals(settings, main.screen.text(R.id.title))
                // The menu's first entry, Home, must also be shown in that language.
                assertEquals(home, menuEntry(app, 0))
            }
    }

    @Test
    @Config(qualifiers = "fr")
    fun aDeviceInALanguageTheAppLacksStoresCatalanAndMainShowsIt() = running { app ->
        val main = app.start()
        // The device is set to French, which the app does not offer, so "ca" is expected to be
        // stored at startup.
        assertEquals("ca", context.getSharedPreferences("cat.bcn.tibidabo.configuration", Context.MODE_PRIVATE).getString("language", ""))
        assertEquals("Inici", menuEntry(app, 0))
    }

    /**
     * Returns the first non-empty text in the menu row at the given position, skipping the list's
     * header views.
     */
    private fun menuEntry(app: RunningApp, position: Int): String {
        val list = app.menuList()
        // Measuring with 0 specs (UNSPECIFIED) and laying out at 600 by 1920 makes the list create
        // its row views, so getChildAt can find them.
        list.measure(0, 0); list.layout(0, 0, 600, 1920)
        val row = list.getChildAt(position + list.headerViewsCount)
        return texts(row).first { it.isNotEmpty() }
    }
}
