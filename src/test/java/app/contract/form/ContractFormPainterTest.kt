/*
 * Checks that ContractFormPainter stamps a consultation's values onto a PDF template. Each test
 * writes a blank one-page A4 template into the cache directory. It then builds a consultation from
 * a fixed device and a plan adjusted by a lambda, and calls stampPdf with a form title. The
 * stamped file is read back with iText's text extractor or page count.
 */
package app.contract.form

import app.model.DeviceType
import app.model.ProductDetail
import app.model.FontSettings
import app.model.PhonePlan
import app.model.PlanCondition
import app.api.response.FormKind
import app.telecom.Carrier
import app.util.PrefUtil
import com.itextpdf.text.Document
import com.itextpdf.text.PageSize
import com.itextpdf.text.pdf.PdfReader
import com.itextpdf.text.pdf.PdfWriter
import com.itextpdf.text.pdf.parser.PdfTextExtractor
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File
import java.io.FileOutputStream

/** The print menu fills downloaded form templates (PDF) with the consultation's values. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ContractFormPainterTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Each call overwrites the named file in the cache directory, so tests that use the same name
     * share no state between runs.
     */
    private fun template(name: String): File {
        val file = File(context.cacheDir, name)
        val document = Document(PageSize.A4)
        PdfWriter.getInstance(document, FileOutputStream(file))
        document.open()
        document.newPage()
        // A single-space paragraph gives the page content before the document is closed.
        document.add(com.itextpdf.text.Paragraph(" "))
        document.close()
        return file
    }

    /** A KT consultation for 홍길동 on a 갤럭시 S24 (5G, 1,155,000원), dated as given, its plan's terms set. */
    private fun ktConsultation(date: String, terms: PhonePlan.() -> Unit): PlanCondition {
        // The device price is 1,155,000 and its type is 5G, which the consultation's plan takes
        // from setContract.
        val device = ProductDetail("1", "삼성", "100", "갤럭시 S24", "SM-S921N", DeviceType.PHONE5G, "100",
            DeviceType.PHONE5G, 1155000, true, "", "", "NONE", "", false, 0)
        // setContract runs before terms(), so a test's settings are applied on top of the values
        // the device brings.
        val plan = PhonePlan().apply {
            setContract(device)
            terms()
        }
        return PlanCondition(Carrier.KT, null, "", "홍길동", "01012345678", date, plan, "", FormKind.SellerType.GONGSI)
    }

    /**
     * Only page 1 is extracted, which is the only page the template has.
     */
    private fun text(file: File) = PdfTextExtractor.getTextFromPage(PdfReader(file.absolutePath), 1)

    @Test
    fun usedPhoneReturnConsent_printsTheShopAddressAndTheUsedPhoneDiscount() {
        // The shop address is stored in preferences under "mAddress", and the assertion expects
        // the painter to print it on the page.
        PrefUtil.putString(context, "mAddress", "서울 중구 몽키점")
        // The empty date shows this form needs none. The 250,000 shared discount is expected on
        // the page with a thousands separator, as "250,000".
        val consultation = ktConsultation("") { setSharedDiscount(250000) }
        val painter = ContractFormPainter(context, template("return.pdf"), consultation, FontSettings())

        val page = text(painter.stampPdf("중고폰 반납 동의서", false))

        assertTrue(page, page.contains("서울 중구 몽키점"))
        assertTrue(page, page.contains("250,000"))
    }

    @Test
    fun ktRentalForm_ofAConsultationWithNoContractTotal_isStillFilled() {
        // The device paid at once: no instalment months, so the contract total and the month count are 0.
        val consultation = ktConsultation("2026.01.15") { setContractPeriod(0) }
        val painter = ContractFormPainter(context, template("rental.pdf"), consultation, FontSettings())

        val page = painter.stampPdf("렌탈 신청서", false)

        // With a contract period of 0, stamping must still finish and produce the one-page file
        // rather than fail.
        assertTrue(PdfReader(page.absolutePath).numberOfPages == 1)
    }
}
