package cat.bcn.tibidabo

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cat.bcn.tibidabo.base.data.remote.HttpClient
import cat.bcn.tibidabo.base.presentation.activities.MainActivity
import cat.bcn.tibidabo.splash.presentation.activities.SplashActivity
import java.io.Closeable
import java.io.File
import java.net.URL
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The app as a person starts it: the stand-in server (stubs/server) on the loopback address, then
 * SplashActivity until it opens MainActivity, which is then run.
 */
class StartedApp : Closeable {

    private val server = ProcessBuilder("python3", "stubs/server/server.py", "--data", "stubs/server/data", "--port", "0")
        .redirectErrorStream(true).start()
    val url: String = "http://" + server.inputStream.bufferedReader().readLine().substringAfter("listening on ").trim()
    lateinit var main: MainActivity
    private var crash: Throwable? = null

    init {
        System.setProperty(HttpClient.SERVER_PROPERTY, url)
        Thread { server.inputStream.copyTo(java.io.OutputStream.nullOutputStream()) }.start()
    }

    fun start(): StartedApp {
        // FirebaseInitProvider, which does this on a device, does not run under Robolectric.
        // The JVM's own handler ends the test run on a crash in a background thread: keep it here.
        // Firebase sessions' messenger is null without Play services; its thread's end is ignored.
        Thread.setDefaultUncaughtExceptionHandler { _, e ->
            if (e.stackTrace.none { it.className.startsWith("com.google.firebase.sessions") }) crash = crash ?: e
        }
        com.google.firebase.FirebaseApp.initializeApp(context)
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        val app = shadowOf(context as android.app.Application)
        waitUntil(30_000) { app.peekNextStartedActivity()?.component?.className == MainActivity::class.java.name }
        main = Robolectric.buildActivity(MainActivity::class.java, app.nextStartedActivity).setup().get()
        settle()
        return this
    }

    /** Runs the main looper (its delayed tasks too) while background work finishes. */
    fun settle(millis: Long = 1500) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
            Thread.sleep(20)
        }
        crash?.let { throw AssertionError("crashed", it) }
    }

    fun waitUntil(millis: Long, done: () -> Boolean) {
        val end = System.currentTimeMillis() + millis
        while (!done()) {
            crash?.let { throw AssertionError("crashed", it) }
            if (System.currentTimeMillis() > end) throw AssertionError("timed out; shown: ${texts()}")
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            Thread.sleep(20)
        }
    }

    fun received(): String = URL("$url/_stub/received").readText()

    /** The shown texts, in screen order. */
    fun texts(root: View = main.window.decorView): List<String> = shown(root).filterIsInstance<TextView>().map { it.text.toString() }

    fun shown(root: View = main.window.decorView): List<View> =
        if (!root.isShown) listOf() else listOf(root) + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { shown(g.getChildAt(it)) } } ?: listOf())

    /** Taps the shown view with that text, or its nearest clickable parent. */
    fun tap(text: String) {
        var view: View? = shown().firstOrNull { (it as? TextView)?.text?.toString() == text }
            ?: throw AssertionError("no \"$text\" in ${texts()}")
        while (view != null && !view.isClickable) view = view.parent as? View
        view!!.performClick()
        settle()
    }

    fun tap(id: Int) {
        (shown().firstOrNull { it.id == id } ?: throw AssertionError("no view ${main.resources.getResourceName(id)}")).performClick()
        settle()
    }

    /** Opens the lateral menu and taps that entry. */
    fun menu(entry: Int) {
        main.findViewById<androidx.drawerlayout.widget.DrawerLayout>(R.id.main_container).openDrawer(android.view.Gravity.START)
        settle(500)
        tap(main.getString(entry))
    }

    override fun close() {
        System.clearProperty(HttpClient.SERVER_PROPERTY)
        server.destroy()
    }
}
