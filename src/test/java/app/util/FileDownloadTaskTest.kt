/*
 * Serves a 20,000-byte body from a JDK HttpServer on a free loopback port and points
 * FileDownloadTask at it from a real activity. The test then checks that the saved file holds the
 * same bytes and that the server was hit once.
 */
package app.util

import androidx.appcompat.app.AppCompatActivity
import com.sun.net.httpserver.HttpServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.net.InetSocketAddress
import java.util.concurrent.atomic.AtomicInteger

/** A file downloaded into the storage folder: one request fetches it whole. */
@RunWith(RobolectricTestRunner::class)
class FileDownloadTaskTest {
    @Test
    fun aFileIsDownloadedWithOneRequest() {
        val requests = AtomicInteger()
        // The bytes run through every value in turn, wrapping past 127, so a shifted or truncated
        // copy fails the comparison.
        val body = ByteArray(20_000) { it.toByte() }
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/form.pdf") { exchange ->
            requests.incrementAndGet()
            // Sending the exact length fixes the response size instead of chunking it.
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        try {
            val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
            val task = FileDownloadTask(host)
            task.setShowProgress(false)
            task.setFileName("form_0.pdf")
            task.setUrl("http://127.0.0.1:${server.address.port}/form.pdf")

            val path = task.downloadFile()
            assertEquals(body.toList(), File(path).readBytes().toList())
            assertEquals(1, requests.get())
        } finally {
            // Stopped in finally so the port is released even when an assertion fails.
            server.stop(0)
        }
    }
}
