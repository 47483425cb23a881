package cat.bcn.tibidabo

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ExpandableListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import cat.bcn.tibidabo.base.data.local.AppDatabase
import cat.bcn.tibidabo.base.data.remote.HttpClient
import cat.bcn.tibidabo.base.presentation.activities.MainActivity
import cat.bcn.tibidabo.base.presentation.application.TibidaboApplication
import cat.bcn.tibidabo.splash.presentation.activities.SplashActivity
import com.google.firebase.FirebaseApp
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.kizitonwose.calendarview.CalendarView
import java.io.Closeable
import java.net.URL
import java.time.Duration
import java.util.Locale
import org.kodein.di.direct
import org.kodein.di.generic.instance
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

/**
 * The app as a person runs it: stubs/server/server.py on a free loopback port (tibidabo.server
 * sends every HttpClient request there), the process as a device starts it, on a Wi-Fi network,
 * then start(): SplashActivity running its ten syncs until it opens MainActivity.
 */
class RunningApp : Closeable {

    private val server = ProcessBuilder("python3", "stubs/server/server.py", "--data", "stubs/server/data", "--port", "0")
        .redirectError(ProcessBuilder.Redirect.DISCARD).start()

    val url = "http://" + server.inputStream.bufferedReader().readLine().substringAfter("listening on ")

    private val connectivity = context.getSystemService(ConnectivityManager::class.java)
    private val network = connectivity.activeNetworkInfo
    private val handler = Thread.getDefaultUncaughtExceptionHandler()

    /** What the app's threads threw with nothing to catch it: a crash on a device. */
    private var crash: Throwable? = null

    lateinit var main: MainActivity

    init {
        System.setProperty(HttpClient.SERVER_PROPERTY, url)
        // Crashlytics' handler, which wraps this one, ends the JVM on a crash; kept here instead,
        // the app's crash fails the test in close().
        Thread.setDefaultUncaughtExceptionHandler { _, e ->
            e.printStackTrace()
            if (e.stackTrace.any { it.className.startsWith("cat.bcn.") }) crash = crash ?: e
        }
        // What FirebaseInitProvider does at process start on a device; it does not run here.
        FirebaseApp.initializeApp(context)
        com.melbebex.narciso.forgetFileProviderRoots()
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) })
    }

    /**
     * Starts the launcher and returns the MainActivity it opens. splash is given the SplashActivity
     * before its looper runs.
     */
    fun start(splash: (SplashActivity) -> Unit = {}): MainActivity {
        val launcher = Robolectric.buildActivity(SplashActivity::class.java).setup().get().also(splash)
        var next: Intent? = null
        idleUntil(60_000) { shadowOf(launcher).nextStartedActivity?.also { next = it } != null }
        return open(next!!)
    }

    /** Opens MainActivity with an intent, as the system does for a tapped notification. */
    fun open(intent: Intent? = null): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java, intent).setup().get().also { main = it; idle() }

    /** Takes the device's network away. */
    fun offline() = shadowOf(connectivity).setActiveNetworkInfo(null)

    /** Gives the network back, as the app's network callbacks hear it. */
    fun online() {
        shadowOf(connectivity).setActiveNetworkInfo(network)
        shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(ShadowNetwork.newInstance(1)) }
    }

    /** The server's record of what it was sent. */
    fun received(): String = URL("$url/_stub/received").readText()

    /** The request lines the app sent to the server. */
    fun requests(): List<String> = Gson().fromJson(received(), JsonObject::class.java)
        .getAsJsonArray("requests").map { it.asString }.filterNot { it.contains("/_stub/") }

    /** Stops the server; tibidabo.server keeps pointing at its port, where nothing answers now. */
    fun stopServer() {
        server.destroy()
        server.waitFor()
    }

    /** The fragment on screen. */
    val screen: Fragment get() = main.supportFragmentManager.findFragmentById(R.id.left_container)!!

    fun <T : View> view(id: Int): T = screen.requireView().findViewById(id)

    /** The views on show, in layout order. */
    fun shown(root: View = main.window.decorView): List<View> = if (!root.isShown) listOf()
        else listOf(root) + ((root as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { shown(group.getChildAt(it)) } } ?: listOf())

    /** The texts on show, in layout order. */
    fun texts(root: View = screen.requireView()): List<String> = shown(root).filterIsInstance<TextView>().map { it.text.toString() }

    /** Taps the view and lets the app answer. */
    fun tap(view: View) {
        view.performClick()
        idle()
    }

    /** Taps the shown view with that id (the activity holds an info panel for each screen). */
    fun tap(id: Int) = tap(shown().firstOrNull { it.id == id } ?: throw AssertionError("no view " + main.resources.getResourceName(id)))

    /** Taps the shown view with that text, or its nearest clickable parent. */
    fun tap(text: String) {
        var view: View? = shown().firstOrNull { (it as? TextView)?.text?.toString() == text } ?: throw AssertionError("no \"$text\" in ${texts()}")
        while (view != null && !view.isClickable) view = view.parent as? View
        tap(view!!)
    }

    fun back() {
        main.onBackPressed()
        idle()
    }

    /** The list of the lateral menu's entries. */
    fun menuList(): ExpandableListView {
        fun find(view: View): ExpandableListView? = view as? ExpandableListView
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
        return find(main.findViewById(R.id.lateral_menu))!!
    }

    /** Taps the lateral menu's entry at position (0 is Home). */
    fun menu(position: Int) {
        val body = menuList()
        body.performItemClick(body, position + body.headerViewsCount, 0)
        idle()
    }

    /** The link the app opened last, if any. */
    fun openedLink(): String? = shadowOf(main).nextStartedActivity?.dataString

    /** Swipes the calendar on screen to the date and gives its cell, found by the description it is read out with. */
    fun day(date: LocalDate): View {
        view<CalendarView>(R.id.calendar_view).scrollToDate(date)
        idle()
        // The tests run on an English screen, which reads a day as "Friday 18 December".
        val description = date.format(DateTimeFormatter.ofPattern("EEEE d MMMM", Locale.ENGLISH))
        return ArrayList<View>().also {
            view<View>(R.id.calendar_view).findViewsWithText(it, description, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION)
        }.first()
    }

    /** The threads at the app's work, the test's own aside. */
    private fun appThreads() = Thread.getAllStackTraces().filter { (thread, stack) ->
        thread != Thread.currentThread() && stack.any { it.className.startsWith("cat.bcn.") }
    }

    override fun close() {
        System.clearProperty(HttpClient.SERVER_PROPERTY)
        stopServer()
        // Robolectric resets the process after the test: the app's threads end their work first,
        // then its database closes, not left open for a finalizer to close in a later test.
        val deadline = System.currentTimeMillis() + 30_000
        while (appThreads().isNotEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(10)
        (context as TibidaboApplication).kodein.direct.instance<AppDatabase>().close()
        Thread.setDefaultUncaughtExceptionHandler(handler)
        crash?.let { throw AssertionError("the app crashed", it) }
    }
}

/**
 * Runs the main looper, where the use cases post their answers from their background threads, its
 * clock moving on for posted delays, until done() holds or millis have passed.
 */
fun idleUntil(millis: Long = 10_000, done: () -> Boolean): Boolean {
    val deadline = System.currentTimeMillis() + millis
    while (System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        if (done()) return true
        Thread.sleep(10)
    }
    return done()
}

/** Lets the app answer for millis. */
fun idle(millis: Long = 500) {
    idleUntil(millis) { false }
}
