/*
 * Drives the club section of the running app, in English, through its views. The tests cover the
 * login checks, the sign-up and password links, editing user data and closing the session, and the
 * discount list with a reference PDF. club takes the last TibiclubContainer, and page waits until
 * that container's pager shows the page of a given fragment type, then returns the fragment's
 * view. rows lays out a RecyclerView by hand so its children exist, and login fills both fields
 * and taps the button. Every test enters the club with app.menu(7).
 */
package cat.bcn.tibidabo.tibiclub

import android.Manifest
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import cat.bcn.tibidabo.R
import cat.bcn.tibidabo.RunningApp
import cat.bcn.tibidabo.idle
import cat.bcn.tibidabo.idleUntil
import cat.bcn.tibidabo.base.presentation.activities.MainActivity
import cat.bcn.tibidabo.context
import cat.bcn.tibidabo.tibiclub.domain.model.Locality
import cat.bcn.tibidabo.tibiclub.presentation.fragments.LoginFragment
import cat.bcn.tibidabo.tibiclub.presentation.fragments.TibiclubContainer
import cat.bcn.tibidabo.tibiclub.presentation.fragments.TibiclubDiscountDetailFragment
import cat.bcn.tibidabo.tibiclub.presentation.fragments.TibiclubDiscountsFragment
import cat.bcn.tibidabo.tibiclub.presentation.fragments.TibiclubMenuFragment
import cat.bcn.tibidabo.tibiclub.presentation.fragments.TibiclubUserDataFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "en")
class ClubTest {

    /**
     * last() is used because an older container may still sit in the fragment manager.
     */
    private val MainActivity.club get() = supportFragmentManager.fragments.filterIsInstance<TibiclubContainer>().last()

    /** The club's page of that type, once the pager shows it. */
    private inline fun <reified T : Fragment> MainActivity.page(): View {
        // The expected index comes from the container's own page list, so the check holds whatever
        // order getFragments uses. single below fails if that type appears twice among the
        // children.
        assertTrue(T::class.simpleName, idleUntil {
            club.requireView().findViewById<ViewPager>(R.id.container).currentItem ==
                club.getFragments().indexOfFirst { it is T }
        })
        return club.childFragmentManager.fragments.filterIsInstance<T>().single().requireView()
    }

    private fun View.rows(): List<View> {
        val list = findViewById<RecyclerView>(R.id.poiList)
        // Under Robolectric the list has no size until it is measured and laid out, so childCount
        // would be 0. A fixed 1080 by 1920 layout lets it create the rows that fit.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun View.login(email: String, password: String) {
        findViewById<EditText>(R.id.email).setText(email)
        findViewById<EditText>(R.id.password).setText(password)
        findViewById<View>(R.id.login).performClick()
    }

    @Test
    fun loginRefusesEmptyAndWrongThenShowsTheMenu() { RunningApp().use { app ->
        val main = app.start()
        // Home's bar shows the club button from the start (its tap opens the club when the icon's
        // animation ends, which it never does under Robolectric), beside the menu's entry.
        assertTrue(main.findViewById<View>(R.id.left_action).isShown)
        app.menu(7)
        val login = main.page<LoginFragment>()

        // An empty email with a password: the error must appear on the email field.
        login.login("", "secret1")
        assertTrue(idleUntil { login.findViewById<EditText>(R.id.email).error == main.getString(R.string.error_empty_value) })
        login.login("amic@example.org", "wrong")
        // The wrong password is reported through a toast.
        assertTrue(idleUntil { ShadowToast.getTextOfLatestToast() == main.getString(R.string.unable_to_loggin) })
        login.login("amic@example.org", "secret1")
        // Reaching the menu page shows that the login moved the pager.
        main.page<TibiclubMenuFragment>()
    } }

    @Test
    fun signUpAndPasswordLinksOpenEachItsOwnPageThroughTheInfoPanel() = RunningApp().use { app ->
        val main = app.start()
        app.menu(7)
        val login = main.page<LoginFragment>()
        // Both links show their panel on main_content, and the panel's action opens the page.
        val panel = main.findViewById<View>(R.id.main_content)

        fun follow(link: Int): String {
            login.findViewById<View>(link).performClick()
            assertEquals(View.VISIBLE, panel.visibility)
            panel.findViewById<View>(R.id.info_action).performClick()
            assertEquals(View.GONE, panel.visibility)
            // nextStartedActivity also removes the intent from the queue, so the second follow
            // reads its own start.
            return shadowOf(main).nextStartedActivity.dataString!!
        }
        assertEquals("https://tickets.example/club/amics/altaAmics.jsp?nom_cache=PARC&property=PARC&lang=4", follow(R.id.signup))
        assertEquals("https://www.park.example/en/club/password", follow(R.id.password_forgotten))
    }

    @Test
    fun userDataEditedSavedAndSessionClosed() { RunningApp().use { app ->
        val main = app.start()
        app.menu(7)
        main.page<LoginFragment>().login("amic@example.org", "secret1")

        main.page<TibiclubMenuFragment>().findViewById<View>(R.id.user_data).performClick()
        main.page<TibiclubUserDataFragment>().apply {
            // The mobile number arrives after the page opens, so it is waited for.
            assertTrue(idleUntil { text(R.id.mobile) == "600000001" })
            val province = findViewById<Spinner>(R.id.province)
            // The spinner must list exactly Locality.getItems(), in the same order.
            assertEquals(Locality.getItems(), (0 until province.count).map { province.getItemAtPosition(it) })
            assertEquals("BARCELONA", (province.selectedItem as Locality).key)
            // The same edit button first turns editing on, then saves.
            findViewById<View>(R.id.edit).performClick()
            findViewById<EditText>(R.id.mobile).setText("611222333")
            province.setSelection(Locality.getItems().indexOf(Locality.getLocalityFor("GIRONA")))
            findViewById<View>(R.id.edit).performClick()
        }
        // The new mobile and the new province must both appear in what the server received.
        assertTrue(app.received(), idleUntil { app.received().contains("611222333") })
        assertTrue(app.received(), app.received().contains("GIRONA"))

        app.menu(7)
        main.page<TibiclubMenuFragment>().findViewById<View>(R.id.close_session).performClick()
        // Gives the confirmation dialog time to appear. button1 is its positive button.
        idle(300)
        ShadowDialog.getLatestDialog().findViewById<View>(android.R.id.button1).performClick()
        // Closing the session sends the pager back to the login page.
        main.page<LoginFragment>()
    } }

    @Test
    fun discountsListedAndAReferencePdfDownloadedAndOpened() = RunningApp().use { app ->
        val main = app.start()
        app.menu(7)
        main.page<LoginFragment>().login("amic@example.org", "secret1")
        main.page<TibiclubMenuFragment>().findViewById<View>(R.id.discounts).performClick()

        val discounts = main.page<TibiclubDiscountsFragment>()
        // Three discount rows are expected. Clicking the first one opens its detail page.
        assertTrue(idleUntil { discounts.rows().size == 3 })
        discounts.rows()[0].performClick()

        val detail = main.page<TibiclubDiscountDetailFragment>()
        assertTrue(idleUntil { detail.rows().isNotEmpty() })
        assertEquals(listOf("R1001", "R1002").map { main.getString(R.string.reference, it) }, detail.rows().map { it.text(R.id.title) })
        // Granted before the tap, so the row's click runs with write access already held.
        shadowOf(main.application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        detail.rows()[0].performClick()

        var opened: Intent? = null
        // Each check reads and removes the next started activity, until the viewer intent shows
        // up.
        assertTrue(idleUntil { opened = shadowOf(main).nextStartedActivity; opened != null })
        assertEquals(Intent.ACTION_VIEW, opened!!.action)
        assertEquals("application/pdf", opened!!.type)
        // The server must have been asked for invitation_mobile.
        assertTrue(app.received(), app.received().contains("invitation_mobile"))
    }
}
