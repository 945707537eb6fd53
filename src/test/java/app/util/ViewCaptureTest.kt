package app.util

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.itextpdf.text.pdf.PdfReader
import com.itextpdf.text.pdf.parser.PdfTextExtractor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** The consult sheet capture of the print menu: a laid-out view becomes a one-page PDF. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ViewCaptureTest {
    @Test
    fun pdfMode_writesTheViewOnOnePageWithTheTimeAndHandEnteredFooter() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val sheet = TextView(activity).apply { text = "상담 내역서" }
        sheet.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(420, View.MeasureSpec.EXACTLY))
        sheet.layout(0, 0, 300, 420)
        val results = ArrayList<File?>()

        val capture = ViewCapture(activity, "screenShot").setMode(ViewCapture.SaveMode.MODE_PDF).setFooter("출고가 수기 입력")
        capture.setCallback { files -> results.addAll(files) }
        capture.capture(sheet, true, false, null)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, results.size)
        val pdf = results[0]!!
        assertTrue(pdf.name, pdf.name.endsWith("_pdf.pdf"))
        val reader = PdfReader(pdf.absolutePath)
        assertEquals(1, reader.numberOfPages)
        val text = PdfTextExtractor.getTextFromPage(reader, 1)
        assertTrue(text, text.contains("출력시간") && text.contains("출고가 수기 입력"))
    }
}
