/*
 * Covers PrintFragment's three outputs for the compare sheet: a PDF preview opened in a viewer, a
 * share sent as an image, and a PC-print upload. It also covers ApiRequest's streamed file upload
 * on its own. The first test reopens the print menu before each output through `openPrintMenu`,
 * which also checks that the consult item starts out selected. Each output finishes in the
 * background, so the test polls the stub server's waitFor until an activity start, a dialog or a
 * toast shows up. The second test runs a JDK HttpServer on a free port and uses a latch to prove
 * that bytes reach the server while progress is still below 100.
 */
package app.dialog

import app.util.resetFileProviderRoots
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import app.R
import app.api.response.ApiRequest
import app.api.response.ApiResponse2
import app.util.PrefUtil
import app.util.StorageDevice
import com.itextpdf.text.pdf.PdfReader
import com.itextpdf.text.pdf.parser.PdfTextExtractor
import com.sun.net.httpserver.HttpServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import sjw.core.monkeysphone.ui.screen.comparesangdam.ActCompareDalmelin
import start.fromHome
import stubs.server.LocalServerRule
import java.io.File
import java.net.InetSocketAddress
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * Jobs 25 and 28: the compare screen's print menu writes the compare sheet to a PDF and opens it in
 * a viewer, shares it as an image; sent to the PC-print page, it first asks a new member to register a PC-print account.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PrintFragmentTest {
    @get:Rule
    val server = LocalServerRule()

    /**
     * Depth-first search of the view tree in child order; returns null when the tree has no
     * EditText. The title dialog's field is reached this way rather than by id.
     */
    private fun firstEditText(view: View): EditText? = when (view) {
        is EditText -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { firstEditText(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun theCompareSheetPrintsToAPdfAndToThePcPrintPage() {
        resetFileProviderRoots()
        // A new shop logs in (paid, set by the test alone) and opens the plan comparison from the home menu.
        val screen = fromHome(server, ActCompareDalmelin::class.java, R.id.main_button6, 2)
        // Taken now so that the account lookup at the end asks about this same member.
        val memberIdx = PrefUtil.getMemberIdx(screen)
        shadowOf(Looper.getMainLooper()).idle()
        fun openPrintMenu(): View {
            screen.findViewById<View>(R.id.act_compare_print).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val print = screen.supportFragmentManager.findFragmentByTag(PrintFragment::class.java.simpleName) as PrintFragment
            // The compare sheet is the consult item, chosen from the start.
            assertTrue(print.requireView().findViewById<View>(R.id.itemConsult).isSelected)
            return print.requireView()
        }

        openPrintMenu().findViewById<View>(R.id.btnPreview).performClick()
        // peekNextStartedActivity leaves the intent queued, so nextStartedActivity below still
        // receives it.
        server.waitFor(20_000, clock = true) { shadowOf(screen).peekNextStartedActivity() != null }
        val viewer = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, viewer.action)
        assertEquals("application/pdf", viewer.type)
        // The viewer's URI carries only the file name; the file itself is opened from the app's
        // storage directory.
        val pdf = PdfReader(File(StorageDevice.getStorageDir(screen), viewer.data!!.lastPathSegment!!).absolutePath)
        assertEquals(1, pdf.numberOfPages)
        assertTrue(PdfTextExtractor.getTextFromPage(pdf, 1).contains("출력시간"))

        openPrintMenu().findViewById<View>(R.id.btnShare).performClick()
        server.waitFor(20_000, clock = true) { shadowOf(screen).peekNextStartedActivity() != null }
        // The started activity wraps the real send intent in EXTRA_INTENT, which is why it is
        // unwrapped before its action is checked.
        val share = shadowOf(screen).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // Shared, the sheet goes as an image.
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.action)
        // One stream URI, meaning the one-page sheet goes as a single image.
        assertEquals(1, share.getParcelableArrayListExtra<android.net.Uri>(Intent.EXTRA_STREAM)!!.size)

        openPrintMenu().findViewById<View>(R.id.btnPc).performClick()
        // The PC upload first asks for a title in an InputDialogFragment.
        server.waitFor(20_000, clock = true) { screen.supportFragmentManager.findFragmentByTag(InputDialogFragment::class.java.simpleName) != null }
        val title = screen.supportFragmentManager.findFragmentByTag(InputDialogFragment::class.java.simpleName)!!.requireView()
        firstEditText(title)!!.setText("비교 상담")
        title.findViewById<View>(R.id.btnOK).performClick()
        // A new member has no PC-print account yet: the upload waits for one to be registered.
        server.waitFor(20_000, clock = true) { screen.supportFragmentManager.findFragmentByTag(RegisterFragment::class.java.name) != null }
        val register = screen.supportFragmentManager.findFragmentByTag(RegisterFragment::class.java.name)!!.requireView()
        register.findViewById<EditText>(R.id.etId).setText("pc-print-1")
        register.findViewById<EditText>(R.id.etPassword).setText("pw")
        register.findViewById<View>(R.id.btnRegister).performClick()
        server.waitFor(20_000, clock = true) { ShadowToast.getTextOfLatestToast()?.startsWith("전송이 완료되었습니다") == true }
        assertEquals("전송이 완료되었습니다\nPC출력 페이지에서 출력해주세요", ShadowToast.getTextOfLatestToast())
        // The stub server's record for the member must now hold the id that was just registered.
        assertTrue(server.post("print_account/view", "mIdx" to memberIdx).contains("pc-print-1"))
    }

    @Test
    fun aPcUploadReachesTheServerWhileItsProgressIsCounted() {
        // The PC-print upload's file is sent as its progress is counted, not first held whole in memory.
        val arrived = CountDownLatch(1)
        // Port 0 lets the system pick a free port; the handler opens the latch as soon as a
        // request comes in, drains its body and answers 200.
        val http = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        http.createContext("/") { exchange ->
            arrived.countDown()
            exchange.requestBody.readBytes()
            exchange.sendResponseHeaders(200, 0)
            exchange.responseBody.close()
        }
        http.start()
        // 1 shl 20 gives a 1,048,576-byte file of zeros, large enough for progress to be reported
        // in several steps.
        val pdf = File(RuntimeEnvironment.getApplication().cacheDir, "upload.pdf").apply { writeBytes(ByteArray(1 shl 20)) }
        var firstProgress: Int? = null
        var sentBeforeTheEnd = false
        try {
            object : ApiRequest(RuntimeEnvironment.getApplication(), "http://127.0.0.1:${http.address.port}/print") {
                override fun parseResponse(response: String?) = ApiResponse2()
            }.apply {
                addFile("pl_pdf_path", pdf)
                // Only the first callback counts: it records the percent and blocks for up to five
                // seconds until the server has seen the request.
                setProgressListener { percent ->
                    if (firstProgress == null) {
                        firstProgress = percent
                        sentBeforeTheEnd = arrived.await(5, TimeUnit.SECONDS)
                    }
                }
            }.execute(false, false)
        } finally {
            // Stopped in finally with no delay, so the port is freed even when the upload throws.
            http.stop(0)
        }
        // A first report below 100 together with an arrived request means the body was streamed
        // rather than sent at the end.
        assertTrue(firstProgress!! < 100)
        assertTrue(sentBeforeTheEnd)
    }
}
