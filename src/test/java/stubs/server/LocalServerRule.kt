package stubs.server

import android.os.Looper
import com.bumptech.glide.Glide
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.nio.file.Files
import java.nio.file.Path
import java.time.Duration

/**
 * Runs the local server on the port of the app's base URL for one test, from a fresh state, or
 * from the given state (JSON tables that replace the seed's).
 */
class LocalServerRule(private val initialState: String? = null) : ExternalResource() {
    private lateinit var state: Path
    lateinit var server: LocalServer

    override fun before() {
        state = Files.createTempFile("local-server", ".json").also { Files.delete(it) }
        initialState?.let { Files.writeString(state, it) }
        // Other checkouts on this machine may run their tests at the same time on the same port.
        val end = System.currentTimeMillis() + 120_000
        while (true) {
            try {
                server = LocalServer.start(LocalServer.DEFAULT_PORT, state)
                return
            } catch (e: java.net.BindException) {
                if (System.currentTimeMillis() > end) throw e
                Thread.sleep(200)
            }
        }
    }

    override fun after() {
        // Work posted to the main looper runs before the next test clears it: Compose's UI dispatcher
        // waits for its posted run forever once that is dropped, so later tests' screens never update.
        shadowOf(Looper.getMainLooper()).idle()
        // Glide outlives the test: a load still running would hold its image's key, and a later
        // test's load of the same image would join it and never hear back.
        Glide.tearDown()
        server.stop()
        Files.deleteIfExists(state)
    }

    /**
     * Makes the members paid until the date, for this test alone: the test's own answer on the
     * pay-check path, since the server answers unpaid.
     */
    fun setPaid(expireDate: String) = server.routes.on("member/pay_check") {
        Routes.ok("이용권이 확인되었습니다.").also { it["m_expire_date"] = expireDate }
    }

    /** Makes the server refuse what is sent to the path with the message, for this test alone. */
    fun refuse(path: String, message: String) = server.routes.on(path) { Routes.fail(message) }

    /** Makes the server name this version as the app's latest, for this test alone. */
    fun setLatestVersion(version: String) = server.routes.on("app/version") {
        Routes.ok("").also { it["NOW_VERSION"] = version }
    }

    /** POSTs the form to the server as the app does and returns the reply's text. */
    fun post(path: String, vararg form: Pair<String, String>): String {
        val connection = URL(server.baseUrl() + path).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        val body = form.joinToString("&") { it.first + "=" + URLEncoder.encode(it.second, "UTF-8") }
        connection.outputStream.use { it.write(body.toByteArray()) }
        return connection.inputStream.bufferedReader().readText()
    }

    /**
     * Runs the main looper until condition holds (replies arrive on other threads), for [millis] at
     * most; with [clock] its clock moves too, 100 ms a round, for what the screens post with a delay.
     */
    fun waitFor(millis: Long = 10_000, clock: Boolean = false, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + millis
        while (!condition() && System.currentTimeMillis() < end) {
            if (clock) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) else shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }
}
