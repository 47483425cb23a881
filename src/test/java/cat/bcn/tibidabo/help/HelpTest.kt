/*
 * Opens help from the lateral menu and checks the loaded page. The page is read from the last
 * child of webview_container, which must be a WebView. The test then takes the page's first link,
 * passes it to the web view's client, taps the info panel's action and expects the contact address
 * to be opened.
 */
package cat.bcn.tibidabo.help

import android.view.ViewGroup
import android.webkit.WebView
import cat.bcn.tibidabo.RunningApp
import cat.bcn.tibidabo.R
import cat.bcn.tibidabo.help.presentation.fragments.HelpFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HelpTest {

    /**
     * The app is started as the test object is built, so each test gets its own running app,
     * closed after the test.
     */
    private val app = RunningApp().apply { start() }

    @After
    fun tearDown() = app.close()

    @Test
    fun helpFromTheMenuShowsTheSyncedTextAndOpensItsLinkThroughTheInfoPanel() {
        app.menu(10)
        assertTrue(app.screen is HelpFragment)
        val web = app.view<ViewGroup>(R.id.webview_container).let { it.getChildAt(it.childCount - 1) as WebView }
        // The page's content is taken from the last loadDataWithBaseURL call; the assertion
        // message shows it if the check fails.
        val shown = shadowOf(web).lastLoadDataWithBaseURL.data
        assertTrue(shown, shown.startsWith("<h2>How to use the app</h2>"))

        // A tap on the page's link reaches the app as the web view's client is asked to load it.
        val link = Regex("href=\"([^\"]+)\"").find(shown)!!.groupValues[1]
        // True means the client handles the link itself instead of letting the web view navigate.
        // The link is then opened through the info panel's action.
        assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, link))
        app.tap(R.id.info_action)
        assertEquals("https://www.amusement-park.example/contact", app.openedLink())
    }
}
