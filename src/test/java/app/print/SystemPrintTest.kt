package app.print

import android.os.CancellationSignal
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintDocumentInfo
import android.print.PrintJob
import android.print.PrintManager
import android.view.View
import app.R
import app.dialog.PrintFragment
import app.util.resetFileProviderRoots
import com.itextpdf.text.pdf.PdfReader
import com.itextpdf.text.pdf.parser.PdfTextExtractor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import sjw.core.monkeysphone.ui.screen.comparesangdam.ActCompareDalmelin
import start.fromHome
import stubs.server.LocalServerRule
import java.io.File

/** Job 25, system print: the compare screen's print menu hands the compare sheet to the system's print framework as an A4 PDF. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [SystemPrintTest.PrintJobs::class])
class SystemPrintTest {
    @get:Rule
    val server = LocalServerRule()

    /** The device's print framework: keeps the jobs the app hands it. */
    @Implements(PrintManager::class)
    class PrintJobs {
        companion object { val jobs = mutableListOf<Pair<PrintDocumentAdapter, PrintAttributes>>() }

        @Implementation
        fun print(name: String, adapter: PrintDocumentAdapter, attributes: PrintAttributes): PrintJob? = null.also { jobs += adapter to attributes }
    }

    @Test
    fun theCompareSheetGoesToTheSystemPrint() = try {
        resetFileProviderRoots()
        // A new shop logs in (paid, set by the test alone), opens the plan comparison from the home menu and its print menu.
        val screen = fromHome(server, ActCompareDalmelin::class.java, R.id.main_button6, 2)
        screen.findViewById<View>(R.id.act_compare_print).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val print = screen.supportFragmentManager.findFragmentByTag(PrintFragment::class.java.simpleName) as PrintFragment
        print.requireView().findViewById<View>(R.id.btnFramework).performClick()
        server.waitFor(20_000, clock = true) { PrintJobs.jobs.isNotEmpty() }
        val (adapter, attributes) = PrintJobs.jobs.single()
        assertEquals(PrintAttributes.MediaSize.ISO_A4, attributes.mediaSize)
        // The framework lays the job out and has it written to its spool file.
        var info: PrintDocumentInfo? = null
        adapter.onLayout(null, attributes, CancellationSignal(), object : PrintDocumentAdapter.LayoutResultCallback() {
            override fun onLayoutFinished(document: PrintDocumentInfo, changed: Boolean) { info = document }
        }, null)
        // The job is titled by the day and the app's print title.
        assertEquals(java.text.SimpleDateFormat("yyyyMMdd").format(java.util.Date()) + "_MonkeysPhone.pdf", info!!.name)
        val spool = File(screen.cacheDir, "spool.pdf")
        // The adapter closes the descriptor it writes to.
        val destination = ParcelFileDescriptor.open(spool, ParcelFileDescriptor.MODE_CREATE or ParcelFileDescriptor.MODE_READ_WRITE)
        adapter.onWrite(arrayOf(PageRange.ALL_PAGES), destination, CancellationSignal(), object : PrintDocumentAdapter.WriteResultCallback() {})
        assertTrue(PdfTextExtractor.getTextFromPage(PdfReader(spool.absolutePath), 1).contains("출력시간"))
    } finally {
        PrintJobs.jobs.clear()
    }
}
