/*
 * Runs the whole app from its home screen, with a new app started for each test and closed after
 * it. The tests check the highlights carousel and the detail screens it opens, the home tiles and
 * the screen each opens, the info panel's links, and the card and icon that show synced data. The
 * carouselPages helper maps each created pager page to its text, so the pages can be tapped by
 * title.
 */
package cat.bcn.tibidabo.home

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import androidx.viewpager.widget.ViewPager
import cat.bcn.tibidabo.R
import cat.bcn.tibidabo.RunningApp
import cat.bcn.tibidabo.idle
import cat.bcn.tibidabo.accessibility.presentation.fragments.AccessibilityCategoriesFragment
import cat.bcn.tibidabo.activity.presentation.fragments.ActivityCalendarFragment
import cat.bcn.tibidabo.activity.presentation.fragments.ActivityDetailFragment
import cat.bcn.tibidabo.favourites.presentation.fragments.FavouritesFragment
import cat.bcn.tibidabo.home.domain.model.Highlight
import cat.bcn.tibidabo.home.presentation.fragments.HighlightDetailFragment
import cat.bcn.tibidabo.home.presentation.fragments.HomeFragment
import cat.bcn.tibidabo.message.presentation.fragments.MessagesFragment
import cat.bcn.tibidabo.pois.presentation.fragments.PoiDetailFragment
import cat.bcn.tibidabo.pois.presentation.fragments.PoiTypeFragmentContainer
import cat.bcn.tibidabo.timetable.presentation.fragments.TimeTableFragment
import cat.bcn.tibidabo.transport.presentation.fragments.TransportsFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomeTest {

    private val app = RunningApp().apply { start() }

    @After
    fun tearDown() = app.close()

    /**
     * Only pages the ViewPager has created are its children. With two highlights both are present,
     * and pages with the same text would overwrite each other in the map.
     */
    private fun carouselPages(): Map<String, View> {
        val pager = app.view<View>(R.id.highlights).findViewById<ViewPager>(R.id.container)
        return (0 until pager.childCount).map { pager.getChildAt(it) }
            .associateBy { it.findViewById<TextView>(R.id.text).text.toString() }
    }

    @Test
    fun carouselShowsTheSyncedHighlightsAndATapOpensTheirDetail() {
        assertTrue(app.screen is HomeFragment)
        // These are the two synced highlights. "Magic week" is expected to be an activity and "Big
        // Wheel" a POI.
        assertEquals(setOf("Big Wheel", "Magic week"), carouselPages().keys)

        // The pages are read again after each navigation, because the views from before may have
        // been replaced.
        app.tap(carouselPages().getValue("Magic week"))
        assertTrue(app.screen is ActivityDetailFragment)
        assertTrue(app.texts().toString(), "Magic week" in app.texts())

        app.back()
        app.tap(carouselPages().getValue("Big Wheel"))
        assertTrue(app.screen is PoiDetailFragment)
        assertTrue(app.texts().toString(), "Big Wheel" in app.texts())
    }

    @Test
    fun tilesOpenTheirScreensAndTheInfoPanelOpensItsLink() {
        // Parking and getting-there both open transports, and both activity tiles open the
        // calendar. After each tile, back must return to home.
        mapOf(R.id.timetable to TimeTableFragment::class, R.id.attractions to PoiTypeFragmentContainer::class,
            R.id.activities to ActivityCalendarFragment::class, R.id.favourites to FavouritesFragment::class,
            R.id.accessibility to AccessibilityCategoriesFragment::class, R.id.parking to TransportsFragment::class,
            R.id.to_get to TransportsFragment::class, R.id.message to MessagesFragment::class,
            R.id.activities_cont to ActivityCalendarFragment::class).forEach { (tile, screen) ->
            app.tap(app.view(tile))
            assertEquals(screen, app.screen::class)
            app.back()
            assertTrue(app.screen is HomeFragment)
        }

        // The panoramic area and the buy button each open the info panel, and its action must open
        // a link with the expected prefix.
        app.tap(app.view(R.id.panoramic_area))
        app.tap(R.id.info_action)
        assertTrue(app.openedLink()!!.startsWith("http://viewpoint."))
        app.tap(app.view(R.id.buy))
        app.tap(R.id.info_action)
        assertTrue(app.openedLink()!!.startsWith("https://tickets."))
    }

    @Test
    fun lastActivityCardAndUnreadMessagesIconShowWhatWasSynced() {
        assertEquals("Kite workshop", app.view<TextView>(R.id.activity_title).text.toString())
        // The animated icon is expected when the synced data has unread messages.
        assertTrue(app.view<ImageView>(R.id.message).drawable is AnimatedVectorDrawableCompat)
    }

    @Test
    fun highlightDetailShowsTitleTextAndImages() {
        (app.screen as HomeFragment).onItemClick(app.view(R.id.highlights), Highlight(id = "901"))
        idle()

        assertTrue(app.screen is HighlightDetailFragment)
        assertTrue(app.texts().toString(), app.texts().containsAll(listOf("New Big Wheel")))
        // The body text is trimmed before comparing, so surrounding whitespace is ignored.
        assertTrue(app.texts().toString(), app.texts().any { it.trim() == "Renewed for this season." })
    }
}
