package app.core.monkeysphone.ui.screen.detailmobile

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.telecom.Carrier
import org.junit.Assert.assertFalse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.openedConsultation
import start.pickCarrier
import start.pickFirstDevice
import start.settle
import start.shownTexts
import stubs.server.LocalServerRule

/** The phone consultation, opened from the launcher: log-in, the home menu's phone consultation and its carrier choice. */
@RunWith(RobolectricTestRunner::class)
class MobileDetailActivityTest {
    @get:Rule
    val server = LocalServerRule()

    private fun texts(view: View, into: MutableList<String> = mutableListOf()): List<String> {
        if (view.visibility != View.VISIBLE) return into
        if (view is TextView && view.text.isNotBlank()) into += view.text.toString()
        if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i), into)
        return into
    }

    private fun dialog(screen: MobileDetailActivity, name: String): DialogFragment? =
        screen.supportFragmentManager.fragments.firstOrNull { it.javaClass.simpleName == name } as DialogFragment?

    /** Job 13: the consultation opens on the chosen carrier, the device subsidy and 24 months. */
    @Test
    fun opensConsultation() {
        val screen = openedConsultation(server)
        val shown = texts(screen.window.decorView)
        assertEquals(Carrier.SKT, screen.findViewById<View>(core.monkeysphone.R.id.img_icon).tag)
        assertTrue(shown.containsAll(listOf("프리미엄패스", "공시지원금", "선택약정", "24개월")))
        assertTrue(screen.findViewById<View>(core.monkeysphone.R.id.mobile_detail_resell_layout).isSelected)
    }

    /** Job 14: the carrier picked from the consultation's carrier icon takes the whole screen: its icon, no plan of the old one, its own subsidy. */
    @Test
    fun carrierPickedFromTheIcon() {
        val screen = openedConsultation(server)
        pickFirstDevice(server, screen)
        screen.findViewById<View>(core.monkeysphone.R.id.img_icon).performClick()
        pickCarrier(server, screen, 1)
        settle()
        assertEquals(Carrier.KT, screen.findViewById<View>(core.monkeysphone.R.id.img_icon).tag)
        assertEquals(Carrier.KT, MobileDetailActivity.getDetail(screen).carrier)
        assertEquals("", MobileDetailActivity.getDetail(screen).deviceModelName)
        assertFalse(shownTexts(screen.window.decorView).contains("(89,000+8,900)"))
        // KT's 5G 베이직 on the Galaxy S24 (the device button takes one tap in 600 ms): its 400,000
        // subsidy leaves 755,000 of the 1,155,000.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        pickFirstDevice(server, screen)
        assertEquals("5G 베이직", MobileDetailActivity.getDetail(screen).deviceModelName)
        assertTrue(shownTexts(screen.window.decorView).containsAll(listOf("KT\n카드", "(80,000+8,000)", "-400,000원", "755,000원")))
    }

    /** Job 20: an LG consultation with a phone and a plan opens the life-service picker; two accounts double the discount, applied to the monthly fee. */
    @Test
    fun lifeServiceAccount() {
        val screen = openedConsultation(server, 2)
        pickFirstDevice(server, screen)
        screen.findViewById<View>(core.monkeysphone.R.id.card_more_title).performClick()
        settle()
        val picker = dialog(screen, "InstallmentSelectFragment")!!
        val total = picker.requireView().findViewById<TextView>(core.monkeysphone.R.id.total)
        assertEquals("960,000원", total.text.toString())
        picker.requireView().findViewById<View>(core.monkeysphone.R.id.count).performClick()
        settle()
        val counts = picker.childFragmentManager.fragments.firstOrNull() as DialogFragment? ?: dialog(screen, "OptionDialog")!!
        val list = findList(counts.requireView())!!
        list.performItemClick(list.adapter.getView(2, null, list), 2, 2)
        settle()
        assertEquals("1,920,000원", total.text.toString())
        // Applied to 5G 스탠다드 (75,000+7,500): two accounts of 40,000 a month leave 2,500.
        picker.requireView().findViewById<View>(core.monkeysphone.R.id.ok).performClick()
        settle()
        assertEquals("2,500원", screen.findViewById<TextView>(core.monkeysphone.R.id.md_addon_total_text).text.toString())
        assertTrue(shownTexts(screen.window.decorView).containsAll(listOf("(24개월 요금할인, 2구좌)", "-80,000원")))
    }

    /** Job 13: the consultation's side menu starts the calculator and opens the tax Q&A board. */
    @Test
    fun sideMenuOpensTheCalculatorAndTheTaxQna() {
        val screen = openedConsultation(server)
        org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(true)
        screen.findViewById<View>(2131296550).performClick()
        val app = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
        assertEquals(core.monkeysphone.CalculatorSerivce::class.java.name, app.nextStartedService.component!!.className)
        // The menu's taps are taken once in 600 ms.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        screen.findViewById<View>(2131296441).performClick()
        server.waitFor { screen.supportFragmentManager.findFragmentByTag(qna.QnaDialogFragment::class.java.name)?.view != null }
    }

    private fun findList(v: View): android.widget.ListView? = if (v is android.widget.ListView) v else if (v is ViewGroup) (0 until v.childCount).firstNotNullOfOrNull { findList(v.getChildAt(it)) } else null
}
