/*
 * Runs the whole app through RunningApp, in English, and drives the poll screen through its views.
 * page waits until the PollFragment's pager is at a given index and one of its child pages shows a
 * given title, then returns that page's view so the test can answer it. The first test answers
 * every question and checks the pairs the server received. The second checks that the action bar's
 * right button shows an info panel, and that the panel's action starts an activity with a fixed
 * URL and hides the panel.
 */
package cat.bcn.tibidabo.poll

import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.RatingBar
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import cat.bcn.tibidabo.R
import cat.bcn.tibidabo.RunningApp
import cat.bcn.tibidabo.idleUntil
import cat.bcn.tibidabo.base.presentation.activities.MainActivity
import cat.bcn.tibidabo.poll.presentation.fragments.PollFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "en")
class PollTest {

    /** The poll's page number index, once it shows title. */
    private fun MainActivity.page(index: Int, title: String): View {
        var page: View? = null
        // The title is passed as the assertion message, so a timeout names the page. The last
        // PollFragment is used because an earlier one may still be in the fragment manager. A page
        // with no title view is matched on its noInfoText.
        assertTrue(title, idleUntil {
            val poll = supportFragmentManager.fragments.filterIsInstance<PollFragment>().last()
            page = poll.childFragmentManager.fragments.mapNotNull { it.view }.firstOrNull {
                (it.findViewById<TextView>(R.id.title) ?: it.findViewById(R.id.noInfoText))?.text?.toString() == title }
            // Both conditions must hold, because a page's view can already exist among the child
            // fragments before the pager has moved to it.
            page != null && poll.requireView().findViewById<ViewPager>(R.id.container).currentItem == index
        })
        // Never null here, because idleUntil is true only on a check where page was set.
        return page!!
    }

    @Test
    fun eachQuestionAnsweredInOrderAndSentThenTheEndPage() = RunningApp().use { app ->
        val main = app.start()
        main.findViewById<View>(R.id.query).performClick()

        // The index is the pager position. The answer is typed in, then action sends it.
        main.page(0, "What would you improve in the park?").apply {
            findViewById<EditText>(R.id.description).setText("More shade")
            findViewById<View>(R.id.action).performClick()
        }
        // Two rating questions in a row share the pager's one rating page: each starts with no stars.
        listOf("Rate your visit", "Rate the rides").forEach { title ->
            main.page(1, title).findViewById<RatingBar>(R.id.rating)
                .dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT))
        }
        // The indexes run 0, 1, 1, 2, 3, 4: both rating questions use page 1, so the feeling page
        // is 2.
        main.page(2, "How did you feel today?").findViewById<View>(R.id.happy).performClick()
        main.page(3, "Will you visit us again?").findViewById<View>(R.id.yes).performClick()
        main.page(4, main.getString(R.string.poll_answered))

        // The regex pulls each pregunta/respuesta pair out of everything received. associate keeps
        // the last answer per question, so the map matches only if each of the five questions
        // arrived with its answer. One right key on a bar with no stars gives "1.0", which is why
        // both ratings (ids 2 and 5) expect it.
        assertTrue(app.received(), idleUntil {
            Regex("\"pregunta\": \"(\\w+)\", \"respuesta\": \"([^\"]*)\"").findAll(app.received())
                .associate { it.groupValues[1] to it.groupValues[2] } ==
                mapOf("1" to "More shade", "2" to "1.0", "5" to "1.0", "3" to "happy", "4" to "Sí")
        })
    }

    @Test
    fun theSuggestionsIconOpensTheFormThroughTheInfoPanel() = RunningApp().use { app ->
        val main = app.start()
        main.findViewById<View>(R.id.query).performClick()
        main.page(0, "What would you improve in the park?")

        // The suggestions icon is the right view inside the poll fragment's upper_action_bar.
        main.supportFragmentManager.fragments.filterIsInstance<PollFragment>().last().requireView()
            .findViewById<View>(R.id.upper_action_bar).findViewById<View>(R.id.right).performClick()
        val panel = main.findViewById<View>(R.id.info_overlay)
        assertTrue(panel.isShown)
        panel.findViewById<View>(R.id.info_action).performClick()

        assertEquals("https://w10.city.example/StpQueixesWEB/prepararFormularioBtoB.do?ambit=tescolta&i=i",
            shadowOf(main).nextStartedActivity?.dataString)
        // The panel must be hidden once its action has started the activity.
        assertFalse(panel.isShown)
    }
}
