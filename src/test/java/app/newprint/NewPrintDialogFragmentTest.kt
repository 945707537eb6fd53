package app.newprint

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.R
import app.dialog.PrintFragment
import app.spec.dialog.SpecDialogFragment
import app.util.StorageDevice
import com.itextpdf.text.pdf.PdfReader
import com.itextpdf.text.pdf.PdfName
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import sjw.core.monkeysphone.ui.screen.comparesangdam.ActCompareSpec
import stubs.server.LocalServerRule
import java.io.File
import java.time.Duration

/** Job 27: a device's spec card prints its spec guide page, one of the new print pages, to a PDF. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class NewPrintDialogFragmentTest {
    @get:Rule
    val server = LocalServerRule()

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
    }

    private fun printButton(view: View): View? = when {
        view is ImageView && view.drawable != null && shadowOf(view.drawable).createdFromResId == R.drawable.ic_menu_print -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { printButton(view.getChildAt(it)) }
        else -> null
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theSpecGuidePrintsToAPdf() {
        val screen = Robolectric.buildActivity(ActCompareSpec::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The compare screen opens a chosen device's spec card so.
        val card = SpecDialogFragment.newInstance(null, null, "1", "갤럭시 S24", true)
        card.show(screen.supportFragmentManager, ActCompareSpec::class.java.simpleName)
        shadowOf(Looper.getMainLooper()).idle()
        // The card shows the device's spec sheet from the server.
        waitFor { texts(card.requireView()).any { it.contains("SM-S921N") } }
        assertTrue(texts(card.requireView()).any { it.contains("SM-S921N") })
        printButton(card.requireView())!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val print = card.childFragmentManager.findFragmentByTag(PrintFragment::class.java.name) as PrintFragment
        val menu = print.requireView()
        // The spec guide is the one consult page, chosen from the start.
        assertTrue(menu.findViewById<View>(R.id.itemConsult).isSelected)
        menu.findViewById<View>(R.id.btnPreview).performClick()
        waitFor { shadowOf(screen).peekNextStartedActivity() != null }
        val viewer = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, viewer.action)
        val pdf = PdfReader(File(StorageDevice.getStorageDir(screen), viewer.data!!.lastPathSegment!!).absolutePath)
        assertEquals(1, pdf.numberOfPages)
        // The page is the captured spec guide.
        assertTrue(pdf.getPageN(1).getAsDict(PdfName.RESOURCES).getAsDict(PdfName.XOBJECT).size() > 0)
    }
}
