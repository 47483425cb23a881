package cat.bcn.tibidabo

import android.os.Looper
import cat.bcn.tibidabo.base.data.remote.HttpClient
import com.google.firebase.FirebaseApp
import com.google.gson.Gson
import com.google.gson.JsonObject
import java.io.Closeable
import java.net.URL
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * stubs/server/server.py on a free loopback port; while it runs, tibidabo.server sends every
 * HttpClient request to it.
 */
class StandInServer : Closeable {

    private val process = ProcessBuilder("python3", "stubs/server/server.py", "--data", "stubs/server/data", "--port", "0")
        .redirectError(ProcessBuilder.Redirect.DISCARD)
        .start()

    val url = "http://" + process.inputStream.bufferedReader().readLine().substringAfter("listening on ")

    init {
        System.setProperty(HttpClient.SERVER_PROPERTY, url)
    }

    /** The request lines the app sent to the server. */
    fun requests(): List<String> = Gson().fromJson(URL("$url/_stub/received").readText(), JsonObject::class.java)
        .getAsJsonArray("requests").map { it.asString }.filterNot { it.contains("/_stub/") }

    /** Stops the server; tibidabo.server keeps pointing at its port, where nothing answers now. */
    override fun close() {
        process.destroy()
        process.waitFor()
    }
}

/**
 * Runs the main looper, where the use cases post their answers from their background threads,
 * until done() holds (at most 10 s).
 */
fun idleMainLooperUntil(done: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 10_000
    while (!done() && System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}

/**
 * The app's process as a device starts it: FirebaseApp initialized, as FirebaseInitProvider does
 * there, and a crash on a background thread kept to fail the test in close().
 * firebase-sessions finds no service to bind to here and fails on its own thread: that is ignored.
 */
class AppProcess : Closeable {

    private val handler = Thread.getDefaultUncaughtExceptionHandler()
    private var crash: Throwable? = null

    init {
        Thread.setDefaultUncaughtExceptionHandler { _, error ->
            if (error.stackTrace.none { it.className.startsWith("com.google.firebase.sessions") }) crash = crash ?: error
        }
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
    }

    override fun close() {
        Thread.setDefaultUncaughtExceptionHandler(handler)
        crash?.let { throw AssertionError("crashed on a background thread", it) }
    }
}
