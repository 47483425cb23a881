/*
 * Drives the POI screens, their filters, the details and the favourites, starting from Home's
 * tiles on a 2000dp tall screen. RunningApp is started once for each test instance and closed
 * afterwards. FilterProvider's switches are reset at that point too, because they outlive the
 * test. Helpers gather the views shown on the current screen, key list rows by their title and
 * wait with idleUntil for answers from background threads before asserting. They also open
 * details, flip filter switches inside the expandable filter list and take the next started
 * activity. Map state that has no view of its own is read by reflection.
 */
package cat.bcn.tibidabo.pois

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ExpandableListView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import cat.bcn.tibidabo.RunningApp
import cat.bcn.tibidabo.idle
import cat.bcn.tibidabo.idleUntil
import cat.bcn.tibidabo.R
import cat.bcn.tibidabo.activity.presentation.fragments.ActivityDetailFragment
import cat.bcn.tibidabo.context
import cat.bcn.tibidabo.favourites.presentation.fragments.FavouritesFragment
import cat.bcn.tibidabo.pois.domain.model.Poi
import cat.bcn.tibidabo.pois.presentation.components.FilterProvider
import cat.bcn.tibidabo.pois.presentation.components.OnPoisFilteredListener
import cat.bcn.tibidabo.pois.presentation.fragments.PoiDetailFragment
import cat.bcn.tibidabo.pois.presentation.fragments.PoiFragmentContainer
import cat.bcn.tibidabo.pois.presentation.fragments.PoiTypeFragmentContainer
import cat.bcn.tibidabo.pois.presentation.fragments.PoisMapFragmentPage
import com.melbebex.afrodita.FullscreenImageActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowPopupMenu

/** The POI screens, their filters, the POI detail and the favourites, reached from Home's tiles. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class PoiFromHomeTest {

    /**
     * Started in the constructor, so each test method gets a freshly started app.
     */
    private val app = RunningApp().apply { start() }

    @After
    fun tearDown() {
        // The filter switches live in a process-wide object, which a test's process outlives.
        FilterProvider.loadAllFilters().forEach { group -> group.items.forEach { it.isSelected = false } }
        app.close()
    }

    /**
     * Walks the views under the current screen's root and keeps those of the given type.
     */
    private fun <T : View> shown(type: Class<T>): List<T> = app.shown(app.screen.requireView()).filterIsInstance(type)

    /** The rows of the lists on screen, by their title. */
    private fun rows(): Map<String, View> = shown(RecyclerView::class.java).flatMap { list -> (0 until list.childCount).map { list.getChildAt(it) } }
        .filter { it.findViewById<TextView>(R.id.title) != null }.associateBy { it.findViewById<TextView>(R.id.title).text.toString() }

    /** Waits for the lists on screen to show those titles, the answers of the app's background threads. */
    private fun assertRows(vararg titles: String) {
        // The wait's result is ignored so that assertEquals reports the actual titles on timeout;
        // rows without a title view are skipped, and duplicate titles collapse to one key.
        idleUntil(5000) { rows().keys == titles.toSet() }
        assertEquals(titles.toSet(), rows().keys)
    }

    /** Taps the row with that title and waits for the detail it opens to show its data. */
    private fun openDetail(title: String) {
        // Waits for the row, taps it, then waits until the opened detail's data_container has
        // children; the elvis counts 0 while there is no view yet.
        idleUntil(5000) { title in rows() }
        app.tap(rows().getValue(title))
        idleUntil(5000) { (app.screen.view?.findViewById<ViewGroup>(R.id.data_container)?.childCount ?: 0) > 0 }
    }

    /**
     * Blank texts are dropped, so comparisons list only the content that is shown.
     */
    private fun texts(row: View) = app.texts(row).filter { it.isNotEmpty() }

    /** Opens the group of the filter page at that position and taps its switch row with that title. */
    private fun switchFilter(group: Int, title: String) {
        val filters = shown(ExpandableListView::class.java).single()
        // Expands only a closed group: clicking an expanded group's header would collapse it and
        // hide its switch rows.
        if (!filters.isGroupExpanded(group)) {
            // The group's header is clicked at its flat list position, which ExpandableListView
            // maps back to the group.
            filters.performItemClick(filters, filters.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(group)), 0)
            idle()
        }
        app.tap(filterRow(title))
    }

    /**
     * single() fails when no shown row, or more than one, carries that title.
     */
    private fun filterRow(title: String): View = shown(ExpandableListView::class.java).single().let { list ->
        (0 until list.childCount).map { list.getChildAt(it) }.single { it.findViewById<TextView>(R.id.title).text == title }
    }

    /**
     * Robolectric hands back the next intent started from main and removes it from its queue, so
     * each call sees the following one.
     */
    private fun started(): Intent = shadowOf(app.main).nextStartedActivity

    @Test
    fun filterPageSwitchFiltersTheListAndIsKept() {
        // Map, then its list tab, then the filter page, where group 2's bar switch is turned on.
        app.tap(app.view(R.id.map))
        app.tap(app.view(R.id.list_tab))
        app.tap(app.view(R.id.filter))
        switchFilter(2, context.getString(R.string.bar))
        // The page's back arrow hands the chosen categories to the list: every list it is given
        // from then on is the filtered one, whichever background answer comes last.
        val given = mutableListOf<List<String>>()
        (app.screen as PoiFragmentContainer).addOnPoisFilteredListener(object : OnPoisFilteredListener {
            // Records the ids of every list handed over once the back arrow is tapped.
            override fun showPois(pois: List<Poi>, searching: Boolean) { given += pois.map { it.id } }
        })
        app.tap(shown(View::class.java).single { it.id == R.id.left })
        assertRows("Terrace Café")
        idle()
        // Every list handed over had the same ids, so no later background answer brought back the
        // unfiltered list.
        assertEquals(1, given.distinct().size)

        app.tap(app.view(R.id.filter))
        // Reopening the filter page shows the bar switch still on.
        assertTrue(filterRow(context.getString(R.string.bar)).findViewById<SwitchCompat>(R.id.switch_view).isChecked)
        // The choice is also stored in the filters preferences as a string set under the key
        // "NONE".
        assertEquals(setOf("82"), context.getSharedPreferences("cat.bcn.tibidabo.filters", Context.MODE_PRIVATE).getStringSet("NONE", null))

        // Back on the list, the main button clears the categories.
        app.back()
        // Clearing the categories brings back all seven POIs.
        app.tap(app.view(R.id.main_action))
        assertRows("Big Wheel", "Mine Train", "Carousel", "Terrace Café", "Lookout Pizzeria", "Toilets", "Visitor desk")
    }

    @Test
    fun aSearchOnTheMapShowsTheFoundPoiInTheInfoPanelWhichOpensItsDetail() {
        app.tap(app.view(R.id.map))
        app.tap(app.view(R.id.search))
        app.view<View>(R.id.search_view).findViewById<EditText>(R.id.input).setText("wheel")
        // The text goes into the search view's input, then its own search button submits it.
        app.tap(app.view<View>(R.id.search_view).findViewById(R.id.search))

        val panel = app.view<View>(R.id.info_view)
        // The info panel appears once the background search answers, and its visibility is
        // asserted again so a timeout fails here.
        idleUntil(5000) { panel.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, panel.visibility)
        // The panel's title, its level line and its height line, the last built from nested string
        // resources.
        assertEquals(listOf("Big Wheel", context.getString(R.string.level_01), context.getString(R.string.height, context.getString(R.string.birds_range))),
            listOf(R.id.title, R.id.description, R.id.additional_info).map { panel.findViewById<TextView>(it).text.toString() })
        app.tap(panel)
        assertTrue(app.screen is PoiDetailFragment)
        assertEquals("Big Wheel", texts(app.view(R.id.data_content)).first())
    }

    @Test
    fun theLevelSelectorKeepsTheMapToThePoisAndTilesOfThatLevel() {
        app.tap(app.view(R.id.map))
        app.tap(app.view(R.id.level))
        // Picks the popup item with id 31 through the shadow's click listener; the level button
        // then reads level_02.
        ShadowPopupMenu.getLatestPopupMenu().let { shadowOf(it).onMenuItemClickListener.onMenuItemClick(it.menu.findItem(31)) }
        idle()
        assertEquals(context.getString(R.string.level_02), app.view<TextView>(R.id.level).text.toString())

        // What the map draws once Play services hands it a GoogleMap: its cluster items and the level of its tiles.
        val map = field(app.screen.childFragmentManager.fragments.single { it is PoisMapFragmentPage }, "mapView")!!
        idleUntil(5000) { (field(map, "clusterItems") as Map<*, *>).keys == setOf("12") }
        assertEquals(setOf("12"), (field(map, "clusterItems") as Map<*, *>).keys)
        assertEquals(2, field(map, "currentLevel"))
    }

    /**
     * getDeclaredField looks only at the object's own runtime class, not its superclasses, and
     * throws NoSuchFieldException when the field is missing there.
     */
    private fun field(owner: Any, name: String): Any? = owner.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(owner)

    @Test
    fun attractionsTileListsAttractionsOnlyAndFiltersThemByHeight() {
        app.tap(app.view(R.id.attractions))
        assertTrue(app.screen is PoiTypeFragmentContainer)
        // The attractions tile lists the three attractions only.
        assertRows("Big Wheel", "Mine Train", "Carousel")

        app.tap(app.view(R.id.right))
        // Only the attraction groups: the categories and the heights.
        assertEquals(2, shown(ExpandableListView::class.java).single().expandableListAdapter.groupCount)
        // Turning on salamaders in group 1 drops "Mine Train" from the list.
        switchFilter(1, context.getString(R.string.salamaders))
        app.back()
        assertRows("Big Wheel", "Carousel")
    }

    @Test
    fun detailOpensItsImageSharesNavigatesAndShowsThePoiOnTheMap() {
        app.tap(app.view(R.id.attractions))
        openDetail("Big Wheel")
        assertTrue(app.screen is PoiDetailFragment)

        // Tapping the first image page starts FullscreenImageActivity.
        app.tap(app.view<ViewPager>(R.id.image_container).getChildAt(0))
        assertEquals(FullscreenImageActivity::class.java.name, started().component?.className)

        app.tap(app.view(R.id.action1))
        // Each detail action opens a prompt, and its info_action goes on to start the intent.
        app.tap(R.id.info_action)
        started().let {
            assertEquals(Intent.ACTION_SEND, it.action)
            // The shared text ends with the POI's web address for id 11.
            assertTrue(it.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith(" https://www.amusement-park.example/poi/11"))
        }

        app.tap(app.view(R.id.action2))
        app.tap(R.id.info_action)
        // The navigation intent's geo URI carries the coordinates both as the position and as the
        // query.
        assertEquals("geo:41.4226,2.1193?q=41.4226,2.1193", started().dataString)

        app.tap(app.view(R.id.action3))
        // The third action opens PoiFragmentContainer on its MAP page, with ITEM_ID "11" in its
        // arguments.
        assertTrue(app.screen is PoiFragmentContainer)
        assertEquals("11", app.screen.arguments?.getString("ITEM_ID"))
        assertEquals(PoiFragmentContainer.MAP, app.view<ViewPager>(R.id.container).currentItem)
    }

    @Test
    fun eachTypeOfPoiShowsItsOwnData() {
        app.tap(app.view(R.id.attractions))
        openDetail("Big Wheel")
        // Its heights 26 and 27 only.
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE),
            listOf(R.id.ti_container, R.id.bi_container, R.id.da_container, R.id.bo_container).map { app.view<View>(it).visibility })
        // Two backs: from the detail to the list, then to Home.
        app.back()
        app.back()

        app.tap(app.view(R.id.restaurants))
        openDetail("Terrace Café")
        // The restaurant detail shows its timetable, its wifi flag and its food categories in
        // order.
        assertEquals("From 11:00 to 19:00", app.view<TextView>(R.id.timetable_value).text.toString())
        assertEquals(context.getString(R.string.yes), app.view<TextView>(R.id.wifi_value).text.toString())
        assertEquals(listOf(context.getString(R.string.funny), context.getString(R.string.bar)), texts(app.view(R.id.foodContainer)))
        app.back()
        app.back()

        app.tap(app.view(R.id.map))
        app.tap(app.view(R.id.list_tab))
        // The service is reached through the map's list tab, since only the attraction and
        // restaurant tiles are used here.
        openDetail("Toilets")
        assertTrue(app.screen is PoiDetailFragment)
        assertEquals(listOf("Toilets", "Toilets with a baby changer."), texts(app.view(R.id.data_content)).map { it.trim() })
    }

    /** From Home: the tile's list, the detail's favourite toggle, then back to Home. */
    private fun markFavourite(tile: Int, title: String) {
        // Opens the tile's list and the detail, toggles favourite, and two backs return to Home.
        app.tap(app.view(tile))
        openDetail(title)
        app.tap(app.view(R.id.favourites))
        app.back()
        app.back()
    }

    @Test
    fun favouritesListPoisAndActivitiesEachInItsOwnRowAndShare() {
        markFavourite(R.id.attractions, "Big Wheel")
        markFavourite(R.id.activities, "Magic week")

        app.tap(app.view(R.id.favourites))
        assertTrue(app.screen is FavouritesFragment)
        assertRows("Big Wheel", "Magic week")
        // The row views are captured once and reused for the share tap below.
        val rows = rows()
        // The attraction's own row: its level and its lowest height.
        assertTrue(texts(rows.getValue("Big Wheel")).toString(), texts(rows.getValue("Big Wheel")).containsAll(listOf(context.getString(R.string.level_01),
            context.getString(R.string.height, context.getString(R.string.birds_range)))))

        // The activity row's own share button goes through the same prompt, and the shared text
        // ends with the activity's web address.
        app.tap(rows.getValue("Magic week").findViewById(R.id.share))
        app.tap(R.id.info_action)
        assertTrue(started().getStringExtra(Intent.EXTRA_TEXT)!!.endsWith(" https://www.amusement-park.example/actividad/501"))
        // The activity row opens ActivityDetailFragment, not the POI detail.
        openDetail("Magic week")
        assertTrue(app.screen is ActivityDetailFragment)
        app.back()

        openDetail("Big Wheel")
        assertTrue(app.screen is PoiDetailFragment)
        assertEquals("Big Wheel", texts(app.view(R.id.data_content)).first())
    }

    @Test
    fun aFavouriteRemovedInItsDetailLeavesTheFavourites() {
        markFavourite(R.id.attractions, "Big Wheel")
        app.tap(app.view(R.id.favourites))
        openDetail("Big Wheel")
        // A second tap on the detail's favourite toggle removes the favourite.
        app.tap(app.view(R.id.favourites))
        app.back()

        assertTrue(app.screen is FavouritesFragment)
        // With no titles, assertRows waits for an empty list, and the no-favourites group is then
        // shown.
        assertRows()
        assertEquals(View.VISIBLE, app.view<View>(R.id.groupNoFavs).visibility)
    }
}
