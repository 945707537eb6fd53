/*
 * Checks that CertificatePdfGenerator, given a template stream with no bytes, passes an exception
 * to its error callback and never calls its result callback.
 */
package app.pdf

import app.data.CertificateData
import kotlinx.coroutines.runBlocking
import model.AccessLevel
import model.RecordStatus
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.ByteArrayInputStream
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CertificatePdfGeneratorTest {
    /**
     * Only the name varies between calls, and the thirteen trailing fields are empty.
     */
    private fun data(name: String) = CertificateData(
        AccessLevel.COMPANY, RecordStatus.NEW, name, "123-45-67890", "서울시 중구", "02-123-4567",
        "", "", "", "", "", "", "", "", "", "", "", "", ""
    )

    @Test
    fun generatePdf_reportsABrokenTemplateToOnError() {
        var result: File? = null
        var error: Exception? = null
        // generatePdf runs inside runBlocking, so the asserts below run only after it returns.
        runBlocking {
            // A zero-length stream is the broken template.
            CertificatePdfGenerator(RuntimeEnvironment.getApplication(), ByteArrayInputStream(ByteArray(0)), data("a"))
                .generatePdf("broken.pdf", { result = it }, { error = it })
        }
        assertNull(result)
        assertNotNull(error)
    }
}
