/*
 * Checks the home menu's buttons on a logged-in home. Notices and the inquiry open their
 * activities without a pay check, and reset reloads member data changed on the server. The
 * calculator service and tax Q&A stay closed until the server rule marks the member paid. started
 * pops the next intent off the home's shadow, so each call consumes one started activity, and the
 * order of taps and reads must match.
 */
package sjw.core.monkeysphone.ui.screen.main

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import core.monkeysphone.CalculatorSerivce
import core.monkeysphone.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast
import qna.QnaDialogFragment
import sjw.core.monkeysphone.ui.screen.contact.ContactActivity
import sjw.core.monkeysphone.ui.screen.notice.NoticeActivity
import start.loggedInMain
import start.shownTexts
import stubs.server.LocalServerRule

/** The home menu: notices, the inquiry and the reset work freely; the calculator and tax Q&A only behind the pay/VIP check. */
@RunWith(RobolectricTestRunner::class)
class MainMenuTest {
    @get:Rule
    val server = LocalServerRule()

    private fun started(main: MainActivity): Intent = shadowOf(main).nextStartedActivity

    @Test
    fun noticesAndInquiryOpenForEveryMember() {
        val main = loggedInMain(server)
        main.binding.content.noticeButton.performClick()
        // The intent's target is asserted before the notices screen is built from it.
        val notices = Robolectric.buildActivity(NoticeActivity::class.java, started(main).also { assertEquals(NoticeActivity::class.java.name, it.component!!.className) }).setup().get()
        val rows = notices.findViewById<RecyclerView>(R.id.notice_rows)
        server.waitFor { rows.adapter != null }
        // The list is measured and laid out by hand so its rows are bound before their texts are
        // read.
        rows.measure(0, 0); rows.layout(0, 0, 1000, 1000)
        // take(1) checks only the first shown text, the top notice's title.
        assertEquals(listOf("서비스 안내"), shownTexts(rows).take(1))

        main.findViewById<View>(R.id.inquiry_button).performClick()
        assertEquals(ContactActivity::class.java.name, started(main).component!!.className)

        // The reset button loads the home again: a name changed elsewhere shows.
        server.post("member/update", "m_idx" to "1", "m_name" to "몽키폰 본점")
        main.binding.resetButton.performClick()
        val name = main.findViewById<android.widget.TextView>(R.id.name_text)
        // The name changes only after the reload's reply arrives.
        server.waitFor { name.text == "몽키폰 본점" }
        assertEquals("몽키폰 본점", name.text.toString())
    }

    @Test
    fun calculatorAndTaxQnaWaitForThePayCheck() {
        val main = loggedInMain(server)
        val menu = main.binding.content
        // Overlay drawing is allowed up front, so the refusal that follows comes from the pay
        // check alone.
        ShadowSettings.setCanDrawOverlays(true)
        menu.calculatorButton.performClick()
        server.waitFor { ShadowToast.getLatestToast() != null }
        assertEquals("VIP 종사자 인증 후 사용가능합니다.", ShadowToast.getTextOfLatestToast())
        // While unpaid, no service has been started.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedService)

        // Paid, set by the test alone.
        server.setPaid("2099-12-31")
        menu.calculatorButton.performClick()
        // peek leaves the service intent queued for the assert below.
        server.waitFor { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null }
        assertEquals(CalculatorSerivce::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedService.component!!.className)
        // Once paid, the tax button is visible and can be tapped.
        assertEquals(View.VISIBLE, menu.taxButton.visibility)
        menu.taxButton.performClick()
        server.waitFor { main.supportFragmentManager.findFragmentByTag(QnaDialogFragment::class.java.name) != null }
        assertNotNull(main.supportFragmentManager.findFragmentByTag(QnaDialogFragment::class.java.name))
    }
}
