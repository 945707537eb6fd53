package app.pdf

import app.data.CertificateData
import com.itextpdf.text.Document
import com.itextpdf.text.Paragraph
import com.itextpdf.text.pdf.PdfReader
import com.itextpdf.text.pdf.PdfWriter
import com.itextpdf.text.pdf.parser.PdfTextExtractor
import kotlinx.coroutines.runBlocking
import model.AccessLevel
import model.RecordStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CertificatePdfGeneratorTest {
    private fun template(): ByteArray {
        val out = ByteArrayOutputStream()
        val document = Document()
        PdfWriter.getInstance(document, out)
        document.open()
        document.add(Paragraph("form"))
        document.close()
        return out.toByteArray()
    }

    private fun data(name: String) = CertificateData(
        AccessLevel.COMPANY, RecordStatus.NEW, name, "123-45-67890", "서울시 중구", "02-123-4567",
        "", "", "", "", "", "", "", "", "", "", "", "", ""
    )

    @Test
    fun generatePdf_fillsTheTemplatePageWithTheFormValues() {
        val context = RuntimeEnvironment.getApplication()
        var result: File? = null
        var error: Exception? = null
        runBlocking {
            CertificatePdfGenerator(context, ByteArrayInputStream(template()), data("몽키상사"))
                .generatePdf("certificate.pdf", { result = it }, { error = it })
        }
        assertNull(error)
        val reader = PdfReader(result!!.absolutePath)
        assertEquals(1, reader.numberOfPages)
        val text = PdfTextExtractor.getTextFromPage(reader, 1)
        assertTrue(text, text.contains("몽키상사"))
        assertTrue(text, text.contains("123-45-67890"))
        assertTrue(text, text.contains("form"))
    }

    @Test
    fun generatePdf_reportsABrokenTemplateToOnError() {
        var result: File? = null
        var error: Exception? = null
        runBlocking {
            CertificatePdfGenerator(RuntimeEnvironment.getApplication(), ByteArrayInputStream(ByteArray(0)), data("a"))
                .generatePdf("broken.pdf", { result = it }, { error = it })
        }
        assertNull(result)
        assertNotNull(error)
    }
}
