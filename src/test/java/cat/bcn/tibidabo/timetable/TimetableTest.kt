/*
 * Drives the running app from its timetable screen and checks the state and hours it shows for
 * each area on a chosen day, and where each area's info leads. The app is started for every test
 * instance and closed afterwards. shown joins a state label and its description with one space, so
 * the pair can be matched against one expected string.
 */
package cat.bcn.tibidabo.timetable

import android.widget.TextView
import cat.bcn.tibidabo.R
import cat.bcn.tibidabo.RunningApp
import cat.bcn.tibidabo.activity.presentation.fragments.ActivityCalendarFragment
import cat.bcn.tibidabo.context
import org.threeten.bp.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TimetableTest {

    private val app = RunningApp().apply { start() }
    private val today = LocalDate.now()

    @After
    fun tearDown() = app.close()

    private fun shown(state: Int, description: Int) =
        app.view<TextView>(state).text.toString() + " " + app.view<TextView>(description).text

    @Test
    fun showsEachAreaOpenOrClosedForTheChosenDateWithItsLinks() {
        app.tap(app.view(R.id.timetable))
        val open = context.getString(R.string.open)
        // On opening, the screen shows today's hours, and from_to is filled with the opening and
        // closing times.
        assertEquals("$open " + context.getString(R.string.from_to, "11:00", "20:00"), shown(R.id.park_state, R.id.park_description))
        assertEquals("$open " + context.getString(R.string.from_to, "10:00", "22:00"), shown(R.id.panoramic_state, R.id.panoramic_description))

        // Three days ahead the park is expected to be closed, while the panoramic area keeps 10:00
        // to 22:00.
        app.tap(app.day(today.plusDays(3)))
        assertEquals(context.getString(R.string.closed), app.view<TextView>(R.id.park_state).text.toString())
        assertEquals("$open " + context.getString(R.string.from_to, "10:00", "22:00"), shown(R.id.panoramic_state, R.id.panoramic_description))
        app.tap(app.view(R.id.panoramic_info))
        app.tap(R.id.info_action)
        assertTrue(app.openedLink()!!.startsWith("http://viewpoint."))

        app.tap(app.day(today.plusDays(1)))
        app.tap(app.view(R.id.park_info))
        assertTrue(app.screen is ActivityCalendarFragment)
        // The list of all texts is the failure message, so a missing event name shows what was on
        // screen instead.
        assertTrue(app.texts().toString(), app.texts().containsAll(listOf("Magic week", "Midday concert")))
    }
}
