package cat.bcn.tibidabo

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ExpandableListView
import cat.bcn.tibidabo.base.data.remote.HttpClient
import cat.bcn.tibidabo.base.presentation.activities.MainActivity
import cat.bcn.tibidabo.splash.presentation.activities.SplashActivity
import com.google.firebase.FirebaseApp
import java.io.Closeable
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The app as a person runs it: stubs/server/server.py on a free loopback port (tibidabo.server
 * points at it), SplashActivity started and its syncs run, then the MainActivity it opens.
 */
class RunningApp : Closeable {

    private val process = ProcessBuilder("python3", "stubs/server/server.py", "--data", "stubs/server/data", "--port", "0")
        .redirectError(ProcessBuilder.Redirect.DISCARD).start()

    val url = "http://" + process.inputStream.bufferedReader().readLine().substringAfter("listening on ")

    init {
        System.setProperty(HttpClient.SERVER_PROPERTY, url)
        // What FirebaseInitProvider does at process start on a device; it does not run here. The
        // platform's default handler is given first, so Crashlytics hands crashes on to it.
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler { thread, e -> System.err.println("UNCAUGHT in ${thread.name}"); e.printStackTrace() }
        }
        FirebaseApp.initializeApp(context)
        com.melbebex.narciso.forgetFileProviderRoots()
    }

    /** Starts the launcher and returns the MainActivity it opens. */
    fun start(): MainActivity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        var next: Intent? = null
        runUntil(60_000) { next = shadowOf(splash).nextStartedActivity; next != null }
        return open(next!!)
    }

    /** Opens MainActivity with an intent, as the system does for a tapped notification. */
    fun open(intent: Intent): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java, intent).setup().get().also { runUntil(300) { false } }

    /** The server's record of what it was sent. */
    fun received(): String = java.net.URL("$url/_stub/received").readText()

    override fun close() {
        process.destroy()
        process.waitFor()
        System.clearProperty(HttpClient.SERVER_PROPERTY)
    }

    companion object {
        /** Runs the main looper, its clock moving on, until done() holds or millis have passed. */
        fun runUntil(millis: Long = 10_000, done: () -> Boolean): Boolean {
            val deadline = System.currentTimeMillis() + millis
            while (System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                if (done()) return true
                Thread.sleep(10)
            }
            return done()
        }

        /** Taps the lateral menu's entry at position (0 is Home). */
        fun MainActivity.openMenuEntry(position: Int) {
            fun find(view: View): ExpandableListView? = view as? ExpandableListView
                ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
            val body = find(findViewById(R.id.lateral_menu))!!
            body.performItemClick(body, position + body.headerViewsCount, 0)
            runUntil(300) { false }
        }
    }
}
