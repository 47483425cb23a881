/*
 * Checks the two transport lists of the running app, how to get there and parking, each a
 * RecyclerView of titled rows. The app starts for each test and is closed afterwards.
 */
package cat.bcn.tibidabo.transport

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cat.bcn.tibidabo.R
import cat.bcn.tibidabo.RunningApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TransportTest {

    private val app = RunningApp().apply { start() }

    @After
    fun tearDown() = app.close()

    /**
     * Only rows the RecyclerView has laid out are its children, so the lists compared here are the
     * shown rows in order.
     */
    private fun rows(): List<View> = app.view<RecyclerView>(R.id.poiList).let { list -> (0 until list.childCount).map { list.getChildAt(it) } }

    private fun titles() = rows().map { it.findViewById<TextView>(R.id.title).text.toString() }

    @Test
    fun parkingAndHowToGetThereListTheirTypeAndOpenLinksThroughTheInfoPanel() {
        app.tap(app.view(R.id.to_get))
        assertEquals(listOf("Bus", "Funicular"), titles())
        // Goes back to the menu so the parking entry can be tapped.
        app.back()

        app.tap(app.view(R.id.parking))
        assertEquals(listOf("Main car park", "Coach park"), titles())
        // Only the first car park has a link; the second hides the link view entirely.
        assertEquals(listOf(View.VISIBLE, View.GONE), rows().map { it.findViewById<View>(R.id.link).visibility })
        app.tap(rows()[0].findViewById(R.id.link))
        // The row's link opens an info panel first, and its action then opens the link.
        app.tap(R.id.info_action)
        assertEquals("https://www.amusement-park.example/parking?zone=a&lang=en", app.openedLink())
    }
}
