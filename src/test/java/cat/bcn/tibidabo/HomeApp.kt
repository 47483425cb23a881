package cat.bcn.tibidabo

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import cat.bcn.tibidabo.base.data.remote.HttpClient
import cat.bcn.tibidabo.base.presentation.activities.MainActivity
import cat.bcn.tibidabo.splash.presentation.activities.SplashActivity
import com.google.firebase.FirebaseApp
import com.kizitonwose.calendarview.CalendarView
import java.io.Closeable
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import java.util.Locale
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * The app as a person starts it: stubs/server/server.py on a free loopback port (tibidabo.server
 * sends every HttpClient request there), SplashActivity on a Wi-Fi network running its ten syncs,
 * then MainActivity on Home.
 */
class HomeApp : Closeable {

    private val process = ProcessBuilder("python3", "stubs/server/server.py", "--data", "stubs/server/data", "--port", "0")
        .redirectError(ProcessBuilder.Redirect.DISCARD)
        .start()

    val main: MainActivity

    /** What the app's background threads threw with nothing to catch it: a crash on a device. */
    private val crashes = mutableListOf<Throwable>()

    init {
        System.setProperty(HttpClient.SERVER_PROPERTY,
            "http://" + process.inputStream.bufferedReader().readLine().substringAfter("listening on "))
        // As FirebaseInitProvider does when the process starts; Robolectric runs no content provider.
        FirebaseApp.initializeApp(context)
        // Crashlytics' handler ends the JVM on a crash; kept here instead, the app's crash fails the
        // test (Firebase Sessions' own client finds no bound service under Robolectric and throws).
        Thread.setDefaultUncaughtExceptionHandler { _, crash ->
            crash.printStackTrace()
            if (crash.stackTrace.any { it.className.startsWith("cat.bcn.") }) crashes.add(crash)
        }
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) })
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        var next: Intent? = null
        idleUntil(20_000) { shadowOf(splash).nextStartedActivity?.also { next = it } != null }
        main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        idleUntil()
    }

    /** The fragment on screen. */
    val screen: Fragment get() = main.supportFragmentManager.findFragmentById(R.id.left_container)!!

    fun <T : View> view(id: Int): T = screen.requireView().findViewById(id)

    /** The texts on screen, in layout order. */
    fun texts(view: View = screen.requireView()): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Swipes the calendar on screen to the date and gives its cell, found by the description it is read out with. */
    fun day(date: LocalDate): View {
        view<CalendarView>(R.id.calendar_view).scrollToDate(date)
        idleUntil()
        // The tests run on an English screen, which reads a day as "Friday 18 December".
        val description = date.format(DateTimeFormatter.ofPattern("EEEE d MMMM", Locale.ENGLISH))
        return ArrayList<View>().also {
            view<View>(R.id.calendar_view).findViewsWithText(it, description, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION)
        }.first()
    }

    /** The action button of the info panel on show (the activity holds one panel for each screen). */
    fun infoAction(): View {
        fun find(view: View): List<View> = when {
            view.id == R.id.info_action -> listOf(view)
            view is ViewGroup -> (0 until view.childCount).flatMap { find(view.getChildAt(it)) }
            else -> emptyList()
        }
        return find(main.window.decorView).single { it.isShown }
    }

    /** Taps the view and lets the app answer. */
    fun tap(view: View) {
        view.performClick()
        idleUntil()
    }

    fun back() {
        main.onBackPressed()
        idleUntil()
    }

    /** The link the app opened last, if any. */
    fun openedLink(): String? = shadowOf(main).nextStartedActivity?.dataString

    /**
     * Runs the main looper, where the use cases post their answers from their background threads,
     * moving the clock on for posted delays, until done() holds or millis have passed.
     */
    fun idleUntil(millis: Long = 500, done: () -> Boolean = { false }) {
        val deadline = System.currentTimeMillis() + millis
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
    }

    override fun close() {
        System.clearProperty(HttpClient.SERVER_PROPERTY)
        process.destroy()
        process.waitFor()
        if (crashes.isNotEmpty()) throw AssertionError("the app crashed", crashes.first())
    }
}
