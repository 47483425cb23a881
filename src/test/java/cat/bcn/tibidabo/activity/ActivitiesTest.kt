/*
 * End-to-end tests of the activities section through RunningApp, with dates taken relative to
 * today. The calendar is driven by tapping day cells found through RunningApp.day. Lists are read
 * from the RecyclerView children currently attached. The tests cover the week and month calendar,
 * the full list, the detail's favourite and agenda buttons, and leaving a detail before it loads.
 * They also cover the weekday header, and sharing and the fullscreen image.
 */
package cat.bcn.tibidabo.activity

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import cat.bcn.tibidabo.R
import cat.bcn.tibidabo.RunningApp
import cat.bcn.tibidabo.activity.presentation.fragments.ActivitiesFragment
import cat.bcn.tibidabo.activity.presentation.fragments.ActivityCalendarFragment
import cat.bcn.tibidabo.activity.presentation.fragments.ActivityDetailFragment
import cat.bcn.tibidabo.base.presentation.navigator.UnstackedFragmentFactory
import cat.bcn.tibidabo.context
import cat.bcn.tibidabo.idle
import com.kizitonwose.calendarview.CalendarView
import com.melbebex.afrodita.FullscreenImageActivity
import com.melbebex.afrodita.FullscreenWizard
import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalDate
import org.threeten.bp.temporal.TemporalAdjusters
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ActivitiesTest {

    /**
     * Each test gets a freshly started app, already in MainActivity.
     */
    private val app = RunningApp().apply { start() }
    /**
     * Captured once per test; every tapped day is an offset from it.
     */
    private val today = LocalDate.now()

    @After
    fun tearDown() = app.close()

    /** The titles of the list on screen: the calendar's day list, or the full list. */
    private fun rows(id: Int = R.id.recycler_view): List<String> = app.view<RecyclerView>(id).let { list ->
        (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.title).text.toString() }
    }

    /**
     * Finds the attached row with that title; id selects the calendar's day list or the full list,
     * poiList, and single fails on zero or several matches.
     */
    private fun row(title: String, id: Int = R.id.recycler_view): View = app.view<RecyclerView>(id).let { list ->
        (0 until list.childCount).map { list.getChildAt(it) }.single { it.findViewById<TextView>(R.id.title).text.toString() == title }
    }

    @Test
    fun calendarListsTheChosenDaysActivitiesByWeekAndByMonth() {
        app.tap(app.view(R.id.activities))
        assertTrue(app.screen is ActivityCalendarFragment)
        // On opening, the calendar's day list holds only Magic week.
        assertEquals(listOf("Magic week"), rows())

        app.tap(app.day(today.plusDays(1)))
        // Compared as a set, since the order of the two is not asserted.
        assertEquals(setOf("Magic week", "Midday concert"), rows().toSet())

        app.tap(app.view(R.id.month_selector))
        // Month mode is checked through the calendar allowing six rows.
        assertEquals(6, app.view<CalendarView>(R.id.calendar_view).maxRowCount)
        app.tap(app.day(today.plusDays(7)))
        assertEquals(listOf("Kite workshop"), rows())

        // Back on today, Magic week's row opens its detail.
        app.tap(app.day(today))
        app.tap(row("Magic week"))
        assertTrue(app.screen is ActivityDetailFragment)
    }

    @Test
    fun fullListIsSortedByTitleAndOpensTheDetail() {
        app.tap(app.view(R.id.activities))
        // right_title belongs to the activity, not the screen fragment, so it is looked up on
        // main.
        app.tap(app.main.findViewById(R.id.right_title))
        assertTrue(app.screen is ActivitiesFragment)
        // Only the first three titles are checked, in title order.
        assertEquals(listOf("Kite workshop", "Magic week", "Midday concert"), rows(R.id.poiList).take(3))

        app.tap(row("Midday concert", R.id.poiList))
        assertTrue(app.screen is ActivityDetailFragment)
        // The texts on screen are the message, so a failure shows what was there.
        assertTrue(app.texts().toString(), app.texts().containsAll(listOf("Midday concert", "At 12:00")))
    }

    @Test
    fun detailKeepsTheFavouriteAndItsAgendaButtonOpensTheCalendarOnTheStartDate() {
        app.tap(app.view(R.id.activities))
        app.tap(app.day(today.plusDays(1)))
        app.tap(row("Midday concert"))
        // The favourite is set, then the detail is left and reopened; its description switching to
        // remove from favourites shows the state was kept.
        app.tap(app.view(R.id.favourites))
        app.back()
        app.tap(row("Midday concert"))
        assertEquals(context.getString(R.string.cd_remove_from_favourites), app.view<View>(R.id.favourites).contentDescription)

        // The agenda button opens the calendar on the start date, whose list holds the same two
        // activities as tomorrow's.
        app.tap(app.view(R.id.action2))
        assertTrue(app.screen is ActivityCalendarFragment)
        assertEquals(setOf("Magic week", "Midday concert"), rows().toSet())
    }

    @Test
    fun aDetailLeftForTheCalendarBeforeItsActivityLoadsIsNoCrash() {
        app.tap(app.view(R.id.activities))
        // performClick without idle, so the detail is on screen before its activity has loaded;
        // executePendingTransactions commits the fragment change now.
        row("Magic week").performClick()
        app.main.supportFragmentManager.executePendingTransactions()
        assertTrue(app.screen is ActivityDetailFragment)
        // Navigates away before the load answers; idle then lets the pending answer arrive, and
        // RunningApp.close fails the test if the app crashed.
        app.main.getNavigator().openFragment(UnstackedFragmentFactory(ActivityCalendarFragment::class.java, today.toString()))
        app.main.supportFragmentManager.executePendingTransactions()
        idle()
        assertTrue(app.screen is ActivityCalendarFragment)
    }

    @Test
    fun anActivityIsListedOnEachDayFromItsStartToItsEndDayIncluded() {
        // Magic week runs from three days ago to four days ahead.
        app.tap(app.view(R.id.activities))
        // Minus three and plus four are Magic week's first and last days.
        for (day in listOf(-3L, 4L)) {
            app.tap(app.day(today.plusDays(day)))
            assertTrue(rows().contains("Magic week"))
        }
        // The day after the end lists nothing and shows the no_content view.
        app.tap(app.day(today.plusDays(5)))
        assertEquals(listOf<String>(), rows())
        assertEquals(View.VISIBLE, app.view<View>(R.id.no_content).visibility)
    }

    @Test
    fun weekdayLabelsNameTheDaysBelowThem() {
        app.tap(app.view(R.id.activities))
        // The next Monday after today, whose cell's position in its row gives the column.
        val monday = app.day(today.with(TemporalAdjusters.next(DayOfWeek.MONDAY)))
        val column = (monday.parent as ViewGroup).indexOfChild(monday)
        // In English the week starts on Sunday.
        assertEquals(1, column)
        // The header label in that column must name the day below it, as does the cell's own
        // day_of_week text.
        assertEquals("Mon", (app.view<ViewGroup>(R.id.calendar_header).getChildAt(column) as TextView).text.toString())
        assertEquals("Monday", monday.findViewById<TextView>(R.id.day_of_week).text.toString())
    }

    @Test
    fun aRowSharesTheActivityThroughTheInfoPanelAndTheDetailsImageOpensFullscreen() {
        app.tap(app.view(R.id.activities))
        // The row's share button opens the info panel; tap(id) then searches the whole activity
        // for the panel's action.
        app.tap(row("Magic week").findViewById(R.id.share))
        app.tap(R.id.info_action)
        val shared = shadowOf(app.main).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, shared.action)
        // The shared text is the share_poi string, a space, and the page address of activity 501.
        assertEquals(app.main.getString(R.string.share_poi) + " https://www.amusement-park.example/actividad/501",
            shared.getStringExtra(Intent.EXTRA_TEXT))

        app.tap(row("Magic week"))
        // The first child of the detail's image pager opens FullscreenImageActivity with the
        // image's URL.
        app.tap(app.view<ViewPager>(R.id.image_container).getChildAt(0))
        val image = shadowOf(app.main).nextStartedActivity
        assertEquals(FullscreenImageActivity::class.java.name, image.component?.className)
        assertTrue(image.getStringExtra(FullscreenWizard.URL_KEY)!!.endsWith("/files/sample.png"))
    }
}
