package cat.bcn.tibidabo

import android.content.Context
import androidx.room.Room
import cat.bcn.tibidabo.base.data.local.AppDatabase
import cat.bcn.tibidabo.base.data.remote.HttpClient
import com.sun.net.httpserver.HttpServer
import java.io.Closeable
import java.net.InetAddress
import java.net.InetSocketAddress
import org.robolectric.RuntimeEnvironment

/**
 * A web service on the loopback address for the data tests: answers each request with the JSON
 * that reply gives for its path and query (404 for null). While it runs, tibidabo.server sends
 * every HttpClient request to it.
 */
class LocalServer(private val reply: (String) -> String?) : Closeable {

    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    init {
        server.createContext("/") { exchange ->
            val body = reply(exchange.requestURI.toString())?.toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(if (body == null) 404 else 200, body?.size?.toLong() ?: -1)
            body?.let { exchange.responseBody.write(it) }
            exchange.close()
        }
        server.start()
        System.setProperty(HttpClient.SERVER_PROPERTY, "http://${server.address.hostString}:${server.address.port}")
    }

    override fun close() {
        System.clearProperty(HttpClient.SERVER_PROPERTY)
        server.stop(0)
    }
}

val context: Context get() = RuntimeEnvironment.getApplication()

fun memoryDatabase(): AppDatabase =
    Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()
