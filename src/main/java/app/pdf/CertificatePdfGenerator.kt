/*
 * Fills in a certificate form. It copies the first page of a template PDF onto a new A4 page, then
 * stamps text, check marks, the current date and optional images over it at fixed coordinates.
 * generatePdf runs the whole flow on the IO dispatcher. The small drawing helpers share one
 * embedded font and wrap each write in saved graphics state. Results come back through callbacks
 * instead of a return value, and the output file goes into the storage directory under the given
 * name.
 */
package app.pdf

import app.data.CertificateData
import app.contract.form.PdfStamper
import model.AccessLevel
import model.RecordStatus
import app.time.convertTime
import app.model.FontSettings.FontFamily
import app.util.StorageDevice
import com.itextpdf.text.Document
import com.itextpdf.text.Image
import com.itextpdf.text.PageSize
import com.itextpdf.text.pdf.BaseFont
import com.itextpdf.text.pdf.PdfContentByte
import com.itextpdf.text.pdf.PdfReader
import com.itextpdf.text.pdf.PdfWriter
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.time.LocalDateTime
import java.time.ZoneId
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CertificatePdfGenerator(
    private val context: android.content.Context,
    private val pdfStream: InputStream,
    private val data: CertificateData,
) {
    /**
     * Built once per generator from a copied font asset; Identity-H encoding with embedding lets
     * the same font both render and measure any text passed in.
     */
    private val baseFont = BaseFont.createFont(
        PdfStamper.copyFontAsset(context, FontFamily.GOTHIC),
        BaseFont.IDENTITY_H,
        BaseFont.EMBEDDED
    )

    /**
     * Drawing the letter "V" in the shared font acts as a check mark; saving and restoring state
     * keeps the font change from leaking into later drawing.
     */
    private fun drawMarkV(canvas: PdfContentByte, x: Float, y: Float, rotation: Float, fontSize: Float) {
        canvas.saveState()
        canvas.beginText()
        canvas.setFontAndSize(baseFont, fontSize)
        canvas.showTextAligned(PdfContentByte.ALIGN_LEFT, "V", x, y, rotation)
        canvas.endText()
        canvas.restoreState()
    }

    /**
     * The image is stretched to exactly width by height, whatever its own proportions, and x and y
     * set its lower-left corner.
     */
    private fun insertImage(canvas: PdfContentByte, x: Float, y: Float, width: Float, height: Float, path: String) {
        val img: Image = Image.getInstance(path)
        img.scaleAbsolute(width, height)
        img.setAbsolutePosition(x, y)
        canvas.addImage(img)
    }

    private fun drawText(canvas: PdfContentByte, x: Float, y: Float, rotation: Float, text: String, fontSize: Float) {
        canvas.saveState()
        canvas.beginText()
        canvas.setFontAndSize(baseFont, fontSize)
        canvas.showTextAligned(PdfContentByte.ALIGN_LEFT, text, x, y, rotation)
        canvas.endText()
        canvas.restoreState()
    }

    // 최대 너비에 맞을 때까지 0.5pt씩 글자 크기를 줄임 (최소 크기까지)
    private fun drawFittedText(
        canvas: PdfContentByte,
        x: Float,
        y: Float,
        text: String,
        maxWidth: Float,
        fontSize: Float,
        minFontSize: Float,
    ) {
        // With the 11pt start and 7pt floor used below, the loop takes at most eight 0.5pt steps.
        // Text still wider than maxWidth at 7pt is drawn at 7pt anyway.
        var currentSize = fontSize
        var width = measureWidth(text, currentSize)
        while (width > maxWidth && currentSize > minFontSize) {
            currentSize -= 0.5f
            width = measureWidth(text, currentSize)
        }
        drawText(canvas, x, y, 0f, text, currentSize)
    }

    private fun measureWidth(text: String, fontSize: Float): Float {
        return baseFont.getWidthPoint(text, fontSize)
    }

    suspend fun generatePdf(
        fileName: String,
        onSuccess: (File) -> Unit,
        onError: (Exception) -> Unit,
    ) = withContext(Dispatchers.IO) {
        var reader: PdfReader? = null
        var fos: FileOutputStream? = null
        try {
            val file = File(StorageDevice.getStorageDir(context), fileName)
            val document: Document = Document(PageSize.A4)
            reader = PdfReader(pdfStream)
            fos = FileOutputStream(file)
            val writer = PdfWriter.getInstance(document, fos)
            document.open()
            document.newPage()

            // 원본 페이지 첫번째 삽입
            val content = writer.directContent ?: return@withContext
            // Only page 1 of the template is used, placed unscaled at the origin. All later
            // coordinates are PDF points measured from the bottom-left corner, so y values near
            // 778 sit near the top of the A4 page.
            val page = writer.getImportedPage(reader, 1)
            content.addTemplate(page, 0f, 0f)

            // 체크 비공개/공개
            if (data.accessLevel == AccessLevel.PRIVATE) {
                drawMarkV(content, 97.5f, 778f, 0f, 12f)
            } else {
                drawMarkV(content, 163f, 778f, 0f, 12f)
            }
            // 체크 신규/갱신
            if (data.recordStatus == RecordStatus.NEW) {
                drawMarkV(content, 285.5f, 778f, 0f, 12f)
            } else {
                drawMarkV(content, 342f, 778f, 0f, 12f)
            }

            // 기본 정보
            drawFittedText(content, 144f, 730f, data.name, 154f, 11f, 7f)
            drawText(content, 404f, 730f, 0f, data.number, 11f)
            drawText(content, 144f, 705f, 0f, data.address, 11f)
            drawText(content, 404f, 705f, 0f, data.phone, 11f)
            drawText(content, 144f, 681f, 0f, data.birthPlace, 11f)
            drawText(content, 404f, 681f, 0f, data.nationality, 11f)
            drawFittedText(content, 144f, 658f, data.purpose, 154f, 11f, 7f)
            drawText(content, 404f, 658f, 0f, data.period, 11f)

            // 과정 정보
            drawText(content, 144f, 608f, 0f, data.course, 11f)
            drawText(content, 144f, 583f, 0f, data.hours, 11f)
            drawText(content, 404f, 583f, 0f, data.grade, 11f)
            drawText(content, 144f, 528f, 0f, data.startDate, 11f)
            drawText(content, 404f, 528f, 0f, data.endDate, 11f)
            drawText(content, 144f, 500f, 0f, data.score, 11f)
            drawText(content, 404f, 500f, 0f, data.rank, 11f)

            // 날짜
            val now = LocalDateTime.now(ZoneId.of("Asia/Seoul"))
            val converted: LocalDateTime = now.convertTime()
            drawText(content, 130f, 44.5f, 0f, converted.year.toString(), 13f)
            // Month and day are zero-padded, so March 5 prints as "03" and "05".
            drawText(content, 192f, 44.5f, 0f, String.format("%02d", converted.monthValue), 13f)
            drawText(content, 236f, 44.5f, 0f, String.format("%02d", converted.dayOfMonth), 13f)

            // 이미지 삽입
            if (data.signatureImage.isNotEmpty()) {
                this@CertificatePdfGenerator.insertImage(content, 420f, 44f, 120f, 30f, data.signatureImage)
            }
            if (data.sealImage.isNotEmpty()) {
                this@CertificatePdfGenerator.insertImage(content, 510f, 44f, 40f, 40f, data.sealImage)
            }

            fos.flush()
            document.close()
            fos.close()
            reader.close()
            // The document and streams are closed before onSuccess, so the file handed out is
            // complete.
            onSuccess.invoke(file)
        } catch (e: Exception) {
            e.printStackTrace()
            // Any exception is printed and passed to onError rather than rethrown.
            onError.invoke(e)
        } finally {
            // These run even after the explicit closes above, and stay null when the failure came
            // before they were opened.
            fos?.close()
            reader?.close()
        }
    }
}
