package app.dialog

import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import app.R
import app.util.StorageDevice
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
import org.robolectric.shadows.ShadowToast
import app.core.monkeysphone.ui.screen.detailmobile.MobileDetailActivity
import start.openedConsultation
import start.pickFirstDevice
import stubs.server.LocalServerRule
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

/** Job 28: the print settings of the join forms are saved for the member and come back on the next visit; job 26: the join forms of a form group are chosen and print filled in. */
@RunWith(RobolectricTestRunner::class)
class FontSettingsFragmentTest {
    @get:Rule
    val server = LocalServerRule()

    @Test
    fun printSettingsAreSavedAndReloaded() {
        // A new shop opens an SKT consultation from the home menu, picks a device and opens its print menu.
        resetFileProviderRoots()
        val host = openedConsultation(server)
        pickFirstDevice(server, host)
        host.findViewById<View>(R.id.tv_btn_copy).performClick()
        server.waitFor(clock = true) { host.supportFragmentManager.findFragmentByTag(MobileDetailActivity::class.java.simpleName)?.view != null }
        val print = host.supportFragmentManager.findFragmentByTag(MobileDetailActivity::class.java.simpleName) as PrintFragment

        fun openSettings(): View {
            print.requireView().findViewById<View>(R.id.itemJoinForm).performClick()
            server.waitFor(clock = true) { host.supportFragmentManager.findFragmentByTag(PrintApplicationScreen::class.java.simpleName) != null }
            val forms = host.supportFragmentManager.findFragmentByTag(PrintApplicationScreen::class.java.simpleName) as PrintApplicationScreen
            shadowOf(Looper.getMainLooper()).idle()
            forms.requireView().findViewById<View>(R.id.fontSettingsBtn).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val settings = forms.childFragmentManager.findFragmentByTag(FontSettingsFragment::class.java.simpleName) as FontSettingsFragment
            server.waitFor(clock = true) { settings.requireView().findViewById<RadioButton>(R.id.setting_font_size_large).isChecked ||
                settings.requireView().findViewById<RadioButton>(R.id.setting_font_size_small).isChecked }
            return settings.requireView()
        }

        val settings = openSettings()
        settings.findViewById<View>(R.id.setting_font_size_small).performClick()
        settings.findViewById<View>(R.id.setting_font_style_gothic).performClick()
        settings.findViewById<View>(R.id.btnOK).performClick()
        server.waitFor(clock = true) { ShadowToast.getTextOfLatestToast() == "설정이 저장되었습니다." }
        assertEquals("설정이 저장되었습니다.", ShadowToast.getTextOfLatestToast())
        host.supportFragmentManager.findFragmentByTag(PrintApplicationScreen::class.java.simpleName)!!.requireView().findViewById<View>(R.id.btn_cancel).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The next visit loads the member's settings from the server.
        val again = openSettings()
        assertTrue(again.findViewById<RadioButton>(R.id.setting_font_size_small).isChecked)
        assertTrue(again.findViewById<RadioButton>(R.id.setting_font_style_gothic).isChecked)

        // Job 26: the forms the server picks for the chosen form group come chosen and go to the print menu.
        again.findViewById<View>(R.id.btnClose).performClick()
        val forms = host.supportFragmentManager.findFragmentByTag(PrintApplicationScreen::class.java.simpleName) as PrintApplicationScreen
        val groups = forms.requireView().findViewById<LinearLayout>(R.id.signup_form_category_layout)
        server.waitFor(clock = true) { groups.childCount > 0 }
        groups.getChildAt(0).performClick()
        server.waitFor(clock = true) { forms.listFragment.selectedItems.isNotEmpty() }
        forms.requireView().findViewById<View>(R.id.btn_next).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(print.requireView().findViewById<View>(R.id.itemJoinForm).isSelected)
        // Previewed, the join form comes filled in with the consultation: its device, plan and date.
        print.requireView().findViewById<View>(R.id.btnPreview).performClick()
        server.waitFor(60_000, clock = true) { shadowOf(host).peekNextStartedActivity() != null }
        val pdf = PdfReader(File(StorageDevice.getStorageDir(host), shadowOf(host).nextStartedActivity.data!!.lastPathSegment!!).absolutePath)
        val form = PdfTextExtractor.getTextFromPage(pdf, pdf.numberOfPages)
        listOf("갤럭시 S24", "5GX 프라임", "일련번호", SimpleDateFormat("yyyy MM dd").format(Date())).forEach { assertTrue(form, it in form) }
    }
}
