package quaderio

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.core.monkeysphone.ui.screen.detailmobile.MobileDetailActivity
import app.dialog.FormPickDialog
import app.dialog.InputDialogFragment
import app.dialog.PrintFragment
import app.dialog.RegisterFragment
import app.plan.DalmelinFragment
import app.purchase.confirm.PurchaseConfirmFragment
import app.util.StorageDevice
import app.util.resetFileProviderRoots
import com.itextpdf.text.pdf.PRStream
import com.itextpdf.text.pdf.PdfName
import com.itextpdf.text.pdf.PdfReader
import com.itextpdf.text.pdf.parser.PdfImageObject
import core.monkeysphone.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import start.firstOf
import start.openedConsultation
import start.pickFirstDevice
import start.settle
import stubs.server.LocalServerRule
import java.io.File
import java.time.Duration

/** Jobs 25 and 27 from the phone consultation: the device consultation prints its new print pages; in a plan consultation the joined products guide shows the consulted plan, and a join form picked as a consult page prints as its page. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class JoinProductsGuideTest {
    @get:Rule
    val server = LocalServerRule()

    /** Runs the main looper, its clock too (captures wait for the laid-out page), until condition holds. */
    private fun waitFor(millis: Long = 30_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + millis
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
    }

    private fun pickRow(screen: MobileDetailActivity, tag: String, row: Int) {
        waitFor { screen.supportFragmentManager.findFragmentByTag(tag)?.view != null }
        val list = firstOf(screen.supportFragmentManager.findFragmentByTag(tag)!!.requireView(), RecyclerView::class.java)!!
        waitFor { (list.adapter?.itemCount ?: 0) > row }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
        list.layout(0, 0, 1080, 4000)
        list.getChildAt(row).performClick()
        settle(1_000)
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The texts of the new print page of the given type shown under fragments, null while none is. */
    private fun page(fragments: List<Fragment>, type: Class<*> = QuadeRioFragment::class.java): List<String>? = fragments.filter { it.isAdded }.firstNotNullOfOrNull { fragment ->
        if (type.isInstance(fragment)) fragment.view?.let { texts(it) } else page(fragment.childFragmentManager.fragments, type)
    }

    /** The PDF the print menu's preview hands to the viewer. */
    private fun previewPdf(screen: MobileDetailActivity): PdfReader {
        // Four captured pages take a while on a loaded machine.
        waitFor(120_000) { shadowOf(screen).peekNextStartedActivity() != null }
        val viewer = shadowOf(screen).nextStartedActivity
        return PdfReader(File(StorageDevice.getStorageDir(screen), viewer.data!!.lastPathSegment!!).absolutePath)
    }

    private fun previewPages(screen: MobileDetailActivity): Int = previewPdf(screen).numberOfPages

    /** The print button's menu, once shown. */
    private fun printMenu(screen: MobileDetailActivity): PrintFragment {
        screen.findViewById<View>(R.id.tv_btn_copy).performClick()
        waitFor { screen.supportFragmentManager.findFragmentByTag(MobileDetailActivity::class.java.simpleName)?.view != null }
        return screen.supportFragmentManager.findFragmentByTag(MobileDetailActivity::class.java.simpleName) as PrintFragment
    }

    /** The print menu's consult statement tapped: its form picker, and the picker's shown list laid out with the carrier's forms after the new print pages. */
    private fun consultPicker(print: PrintFragment): Pair<View, RecyclerView> {
        print.requireView().findViewById<View>(R.id.itemConsult).performClick()
        waitFor { print.childFragmentManager.findFragmentByTag(FormPickDialog::class.java.name)?.view != null }
        val picker = print.childFragmentManager.findFragmentByTag(FormPickDialog::class.java.name)!!.requireView()
        val forms = start.views(picker, RecyclerView::class.java).single { it.isShown }
        waitFor { (forms.adapter?.itemCount ?: 0) > 2 }
        forms.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
        forms.layout(0, 0, 1080, 4000)
        return picker to forms
    }

    @Test
    fun thePlanConsultationPrintsTheConsultedPlan() {
        resetFileProviderRoots()
        // A new shop opens an SKT consultation from the launcher, picks a device, then turns to plan
        // consultation: the device's plan is kept aside and the plan list opens for the plan consulted.
        val screen = openedConsultation(server, 0)
        pickFirstDevice(server, screen)

        // Job 25 in the device consultation of a device and plan: its spec sheet loaded, the print menu's preview prints the consult
        // statement's default forms, the new print pages among them; the purchase confirmation names the device, its colour and the release price's date the consultation shows.
        waitFor { texts(screen.window.decorView).any { it.contains("SM-S921N") } }
        val devicePrint = printMenu(screen)
        assertTrue(devicePrint.requireView().findViewById<View>(R.id.itemConsult).isSelected)
        devicePrint.requireView().findViewById<View>(R.id.btnPreview).performClick()
        var purchase: List<String>? = null
        var joined: List<String>? = null
        // The joined products page lists the plan's discount with its notice lines.
        waitFor {
            page(screen.supportFragmentManager.fragments)?.let { joined = it }
            page(screen.supportFragmentManager.fragments, PurchaseConfirmFragment::class.java)?.let { purchase = it }
            purchase != null && joined?.contains("프리미엄패스 가입") == true
        }
        assertTrue(purchase.toString(), purchase!!.containsAll(listOf("갤럭시 S24", "블랙", "(24/01/31 기준)")))
        assertTrue(joined.toString(), joined!!.any { it.startsWith("지원금 약정기간 : 24개월") })
        // The default forms make four pages, the new print pages captured once each.
        assertEquals(4, previewPages(screen))
        // Sent to the PC print next (the spec page's image now comes from memory), it asks for the
        // title: by default the consultation's carrier, phone and plan.
        printMenu(screen).requireView().findViewById<View>(R.id.btnPc).performClick()
        val input = { screen.supportFragmentManager.findFragmentByTag(InputDialogFragment::class.java.simpleName)?.view }
        waitFor(120_000) { input() != null }
        assertEquals("무선 / SK텔레콤 / 갤럭시 S24 / 5GX 프라임 / 상담 내역서", start.views(input()!!, EditText::class.java)[0].hint)
        // Left empty, the title is the default one: the upload goes on, to a new member's PC-print account sign-up.
        input()!!.findViewById<View>(R.id.btnOK).performClick()
        val register = { screen.supportFragmentManager.findFragmentByTag(RegisterFragment::class.java.name) as RegisterFragment? }
        waitFor { register() != null }
        assertTrue(ShadowToast.getTextOfLatestToast(), input() == null)
        register()!!.dismiss()

        screen.findViewById<View>(R.id.mobile_detail_alt_plan_layout).performClick()
        settle(1_000)
        pickRow(screen, DalmelinFragment::class.java.name, 1)

        // The print button; the consult statement's form picker offers the joined products guide.
        val print = printMenu(screen)
        val picker = consultPicker(print).first
        assertTrue(texts(picker).contains("가입상품 안내서"))
        picker.findViewById<View>(R.id.btnConfirm).performClick()
        settle(500)
        assertTrue(print.requireView().findViewById<View>(R.id.itemConsult).isSelected)

        print.requireView().findViewById<View>(R.id.btnPreview).performClick()
        var guide: List<String>? = null
        waitFor { page(screen.supportFragmentManager.fragments).also { guide = it } != null }
        // The joined products guide, the one new print page of a plan without a device: the consulted plan, its fee with VAT and allowances.
        assertTrue(guide!!.containsAll(listOf("가입상품 안내서", "1 / 1", "T플랜 안심", "53,900원", "무제한")))
        // The PDF holds the guide and the plan's detail sheet, the two forms the picker checks.
        assertEquals(2, previewPages(screen))

        // A tap on a checked form of the single-pick list unchecks it: none stays checked, and confirm asks for a form.
        val (pick, forms) = consultPicker(printMenu(screen))
        forms.getChildAt(0).performClick()
        pick.findViewById<View>(R.id.btnConfirm).performClick()
        assertEquals("서식지를 선택해주세요.", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aJoinFormPickedAsAConsultationPagePrintsAsItsPage() {
        resetFileProviderRoots()
        // An LG U+ plan consultation; the consult statement's picker offers the carrier's join form beside the new print pages.
        val screen = openedConsultation(server, 2)
        pickFirstDevice(server, screen)
        screen.findViewById<View>(R.id.mobile_detail_alt_plan_layout).performClick()
        settle(1_000)
        pickRow(screen, DalmelinFragment::class.java.name, 1)
        val print = printMenu(screen)
        val (picker, forms) = consultPicker(print)
        assertEquals(listOf("가입상품 안내서", "요금제 상세내역", "성인 가입 신청서"), (0 until forms.childCount).flatMap { texts(forms.getChildAt(it)) }.filter { it.isNotBlank() })
        forms.getChildAt(2).performClick()
        picker.findViewById<View>(R.id.btnConfirm).performClick()
        settle(500)
        assertEquals("상담내역서 : 성인 가입 신청서", print.requireView().findViewById<TextView>(R.id.tvSummary).text.lines().last())

        // The preview prints the form as its page: the server's page image (160 x 120) on the one page.
        print.requireView().findViewById<View>(R.id.btnPreview).performClick()
        val pdf = previewPdf(screen)
        assertEquals(1, pdf.numberOfPages)
        // The page stands in the PDF as the imported page of the form's image.
        val page = pdf.getPageResources(1).getAsDict(PdfName.XOBJECT)
        val images = page.getAsStream(page.keys.single()).getAsDict(PdfName.RESOURCES).getAsDict(PdfName.XOBJECT)
        val image = PdfImageObject(images.getAsStream(images.keys.single()) as PRStream).bufferedImage
        assertEquals(160 to 120, image.width to image.height)
    }
}
