/*
 * Walks a new shop from login through the service page's sign-up form to a finished application,
 * under Robolectric against a local server. The default time zone is moved far from Korea for the
 * run and put back after each test. Helpers sign the next unsigned signature pad and attach a
 * business registration photo through the terms, gallery and crop steps. The filled form is
 * previewed, its PDF is opened and read with iText, and confirming sends it. Steps rely on the
 * main looper being idled or advanced, since dialogs and results are posted rather than run at
 * once.
 */
package detail

import app.util.resetFileProviderRoots
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import app.R
import app.spinner.OptionDialog
import app.util.StorageDevice
import com.itextpdf.text.pdf.PdfName
import com.itextpdf.text.pdf.PdfReader
import com.itextpdf.text.pdf.parser.PdfTextExtractor
import android.provider.MediaStore
import obvavia.signup.ObvaviaSignupDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import preview.SignupPreviewDialog
import signature.SignatureDialog
import start.loggedInMain
import stubs.server.LocalServerRule
import terms.TermsDialog
import java.io.File
import java.time.Duration
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.TimeZone

/** Job 44: the service page's sign-up form, filled in, signed by hand and with a document photo, is sent to the server; job 29: its PDF is dated today in Korea. */
@RunWith(RobolectricTestRunner::class)
class DetailFragmentTest {
    @get:Rule
    val server = LocalServerRule()

    /**
     * Checks the view itself before its children, so a matching ViewGroup wins over any matching
     * descendant; returns null when nothing in the tree matches.
     */
    private fun find(view: View, test: (View) -> Boolean): View? = when {
        test(view) -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), test) }
        else -> null
    }

    /**
     * Pads already signed, so each sign() call reaches the next pad the form opens rather than one
     * it has already handled.
     */
    private val signed = mutableSetOf<SignatureDialog>()

    /** Writes a stroke on the next signature pad that opens and saves it. */
    private fun sign(signup: ObvaviaSignupDialog) {
        // The first signature dialog in the sign-up dialog's child fragments that is not yet in
        // signed, or null.
        fun next() = signup.childFragmentManager.fragments.filterIsInstance<SignatureDialog>().firstOrNull { it !in signed }
        server.waitFor(clock = true) { next() != null }
        val dialog = next()!!.also { signed += it }
        // The pad is matched by class simple name, so a renamed pad class would fail this lookup.
        val pad = find(dialog.requireView()) { it.javaClass.simpleName == "SignaturePad" }!!
        val now = SystemClock.uptimeMillis()
        // A down at (10, 10) followed 10 ms later by a move to (80, 40) draws one stroke on the
        // pad.
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 80f, 40f, 0))
        // The save button is searched from the pad's root view, which also holds the dialog's
        // buttons.
        find(pad.rootView) { it is TextView && it.text == "저장" }!!.performClick()
        // Runs the work the save posted, so the signature reaches the form before the next pad is
        // looked for.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The business registration: its terms agreed, a photo from the gallery, cropped. */
    private fun attachDocumentPhoto(host: AppCompatActivity, page: DetailFragment, form: View) {
        // The file button first asks for consent; the terms dialog lives in the page's child
        // fragment manager.
        form.findViewById<View>(R.id.company_file_button).performClick()
        server.waitFor(clock = true) { page.childFragmentManager.findFragmentByTag(TermsDialog::class.java.name) != null }
        find(page.childFragmentManager.findFragmentByTag(TermsDialog::class.java.name)!!.requireView()) { it is TextView && it.text == "동의" }!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The source picker is a dialog in the activity's own fragment manager, tagged by simple
        // name, and its view is a ListView.
        val options = host.supportFragmentManager.findFragmentByTag(OptionDialog::class.java.simpleName)!!.requireView() as ListView
        // The gallery row is found by its label, so a change in the order of options does not
        // matter.
        val gallery = (0 until options.count).first { options.adapter.getItem(it) == "갤러리에서 가져오기" }
        options.performItemClick(options.getChildAt(gallery), gallery, gallery.toLong())
        shadowOf(Looper.getMainLooper()).idle()
        val photo = File(host.cacheDir, "registration.png")
        // A 40×30 PNG in the cache is the file the gallery pick returns.
        photo.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val pick = shadowOf(host).nextStartedActivityForResult.intent
        // The gallery option must open the system document picker.
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.action)
        shadowOf(host).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        shadowOf(Looper.getMainLooper()).idle()
        // After the pick the form starts a crop activity whose EXTRA_OUTPUT names the file it will
        // read back.
        val crop = shadowOf(host).nextStartedActivityForResult.intent
        // The output URI's path starts with "/files/", which is stripped to place the file under
        // filesDir.
        val cropped = File(host.filesDir, crop.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!.path!!.removePrefix("/files/"))
        // The picked image is written where the crop result is expected, so the form finds a file
        // when the result arrives.
        photo.copyTo(cropped)
        shadowOf(host).receiveResult(crop, Activity.RESULT_OK, Intent())
        shadowOf(Looper.getMainLooper()).idle()
        // The form marks the registration as uploaded only once the crop result has been handled.
        assertEquals(View.VISIBLE, form.findViewById<View>(R.id.company_uploaded_text).visibility)
    }

    private val zone = TimeZone.getDefault()

    @After
    fun restoreZone() = TimeZone.setDefault(zone)

    @Test
    fun theSignUpFormIsSent() {
        resetFileProviderRoots()
        // The device is far from Korea's zone, on the side where reading Korea's time as the device's would move the date.
        TimeZone.setDefault(TimeZone.getTimeZone(if (LocalTime.now(ZoneId.of("Asia/Seoul")).hour >= 3) "Etc/GMT+12" else "Pacific/Kiritimati"))
        // A new shop logs in; the home screen's third banner, the service's page, passes the pay check (paid, set by
        // the test alone) and opens it.
        val host = loggedInMain(server)
        // Marks the shop paid, which the banner's pay check needs before it opens the page.
        server.setPaid("2099-12-31")
        // The third banner is shown only after loading, so the tap waits for it.
        server.waitFor(clock = true) { host.findViewById<View>(R.id.image_switcher3).visibility == View.VISIBLE }
        host.findViewById<View>(R.id.image_switcher3).performClick()
        server.waitFor(clock = true) { host.supportFragmentManager.findFragmentByTag(DetailFragment::class.java.name) != null }
        val page = host.supportFragmentManager.findFragmentByTag(DetailFragment::class.java.name) as DetailFragment
        // The sign-up button opens the sign-up dialog in the page's child fragment manager.
        page.requireView().findViewById<View>(R.id.btn_detail_signup).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val signup = page.childFragmentManager.findFragmentByTag(ObvaviaSignupDialog::class.java.name) as ObvaviaSignupDialog
        val form = signup.requireView()
        form.findViewById<View>(R.id.private_type_button).performClick()
        form.findViewById<View>(R.id.new_type_button).performClick()
        form.findViewById<EditText>(R.id.phone_input).setText("010-1234-5678")
        form.findViewById<View>(R.id.agree_terms_checkbox).performClick()
        form.findViewById<View>(R.id.personal_info_checkbox).performClick()
        // Advances the main looper's clock by a second so delayed work posted by the form runs
        // before the next step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        form.findViewById<View>(R.id.go_to_sign_up_button).performClick()

        // Fills each required field by id; the same values are looked for later in the preview and
        // the PDF.
        mapOf(R.id.business_number to "1234567890", R.id.email to "shop@new.kr", R.id.ceo_reg_number to "800101-1234567",
            R.id.ceo_name to "홍길동", R.id.phone_number to "0212345678", R.id.fax_number to "0276543210",
            R.id.company_name to "몽키상사", R.id.account_number to "123456789", R.id.bank_name to "국민은행",
            R.id.birth_date to "800101").forEach { (id, text) -> form.findViewById<EditText>(id).setText(text) }
        form.findViewById<View>(R.id.agree_checkbox).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        attachDocumentPhoto(host, page, form)
        // Tapping the area starts the signature pads, and two are signed in turn.
        form.findViewById<View>(R.id.signature_area).performClick()
        sign(signup)
        sign(signup)
        // The form shows the signature image only after both pads are saved.
        server.waitFor(clock = true) { form.findViewById<android.widget.ImageView>(R.id.signature_image).drawable != null }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        form.findViewById<View>(R.id.preview_button).performClick()
        server.waitFor(clock = true) { page.childFragmentManager.findFragmentByTag(SignupPreviewDialog::class.java.name) != null }
        val sent = (page.childFragmentManager.findFragmentByTag(SignupPreviewDialog::class.java.name) as DialogFragment).requireView()
        // The preview lists the account holder as the company name entered above.
        assertTrue(find(sent) { it is TextView && it.text == "예금주: 몽키상사" } != null)
        // Job 29: the application form as a PDF, filled with the sent values and both signatures.
        while (shadowOf(host).nextStartedActivity != null) Unit
        find(sent) { it is TextView && it.text == "신청서 PDF" }!!.performClick()
        server.waitFor(clock = true) { shadowOf(host).peekNextStartedActivity() != null }
        val viewer = shadowOf(host).nextStartedActivity
        assertEquals("application/pdf", viewer.type)
        // The viewer's data URI gives the file name, which is read from the app's storage
        // directory.
        val pdf = PdfReader(File(StorageDevice.getStorageDir(host), viewer.data!!.lastPathSegment!!).absolutePath)
        val text = PdfTextExtractor.getTextFromPage(pdf, 1)
        listOf("서비스 가입 신청서", "몽키상사", "홍길동", "800101-1234567", "국민은행", "123456789").forEach { assertTrue(text, it in text) }
        // Job 29: dated today in Korea, whatever the device's zone.
        assertTrue(text, "신청일 " + DateTimeFormatter.ofPattern("yyyy 년 MM 월 dd 일").format(LocalDate.now(ZoneId.of("Asia/Seoul"))) in text)
        // The template page, and each signature image with its transparency mask.
        assertEquals(5, pdf.getPageN(1).getAsDict(PdfName.RESOURCES).getAsDict(PdfName.XOBJECT).size())
        // Confirming sends the application, then the page closes with a toast.
        find(sent) { it is TextView && it.text == "확인" }!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("가입 신청이 완료되었습니다.", ShadowToast.getTextOfLatestToast())
        assertTrue(!page.isAdded)
        // The server holds the member's application: a second one is refused.
        assertTrue(server.post("_app/ObvaviaConsultJoin/modeCheckJoinData", "E_m_id" to "shop@new.kr").contains("\"N\""))
    }
}
