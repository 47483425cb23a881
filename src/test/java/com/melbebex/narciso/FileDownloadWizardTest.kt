/*
 * Checks FileDownloadWizard end to end against a JDK HttpServer on the loopback address. The
 * wizard fetches the URI, tells its listener that it started and then that it finished, and leaves
 * the bytes in the public Downloads folder under the given name with a .pdf extension.
 */
package com.melbebex.narciso

import android.net.Uri
import android.os.Environment
import android.os.Looper

import com.sun.net.httpserver.HttpServer

import java.io.File
import java.net.InetSocketAddress

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FileDownloadWizardTest {

    @Test
    fun storesTheFileTheServerSends() {
        val body = "%PDF-1.4 accessibility guide".toByteArray()
        // Port 0 lets the system choose a free port, which is read back from server.address to
        // build the URI.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/docs/guide.pdf") { exchange ->
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        try {
            val events = mutableListOf<String>()
            FileDownloadWizard(RuntimeEnvironment.getApplication()).withListener(object : FileDownloadWizard.OnFileDownloads {
                override fun onStartDownloading() { events.add("start") }
                override fun onFinishDownloading() { events.add("finish") }
                override fun onErrorDownloading(error: String) { events.add("error $error") }
            }).download(Uri.parse("http://127.0.0.1:${server.address.port}/docs/guide.pdf"), "Guide")

            // The listener's events arrive after download returns, so the loop idles the main
            // looper every 20 ms for up to 10 seconds until two events are in.
            val deadline = System.currentTimeMillis() + 10_000
            while (events.size < 2 && System.currentTimeMillis() < deadline) {
                Thread.sleep(20)
                shadowOf(Looper.getMainLooper()).idle()
            }

            // Exactly start and then finish; an error event would make the list differ.
            assertEquals(listOf("start", "finish"), events)
            val stored = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Guide.pdf")
            assertArrayEquals(body, stored.readBytes())
        } finally {
            // Stopping in finally frees the port even when an assertion fails.
            server.stop(0)
        }
    }
}
