package app.penalty

import android.os.Looper
import android.view.View
import app.util.MessageDialog
import app.ixvivio.IxviVioFragment
import org.robolectric.shadows.ShadowDialog
import core.monkeysphone.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.shownTexts
import start.settle
import start.comparedConsultation
import stubs.server.LocalServerRule

/** Job 19: the consultation's discount comparison, opened from the main menu's wireless consultation. */
@RunWith(RobolectricTestRunner::class)
class IxviVioDialogTest {
    @get:Rule
    val server = LocalServerRule()

    /** Both agreement types are priced side by side from the consultation's device and plan; the one chosen is applied;
     *  the expected penalty shows what leaving early costs. */
    @Test
    fun comparesSubsidyAndSelectiveAgreement() {
        val screen = comparedConsultation(server, 1)
        screen.findViewById<View>(R.id.tv_choice_year).performClick()
        settle()
        val dialog = screen.supportFragmentManager.findFragmentByTag(IxviVioDialog::class.java.name) as IxviVioDialog
        val shown = shownTexts(dialog.requireView())
        // The device's subsidy on the plan it came with (갤럭시 S24 on 5GX 프라임: 445,000) on one side, 24 months of the selective discount on the other.
        assertEquals("24개월 공시지원 총 할인금액", shown[0])
        assertEquals("445,000원", shown[shown.indexOf("공시지원금") + 1])
        val choiceTotal = shown[shown.indexOf("선택약정") + 1].replace(",", "").removeSuffix("원").toInt()
        assertTrue(choiceTotal > 0 && choiceTotal % 24 == 0)

        dialog.requireView().findViewById<View>(R.id.gongsi_compare_choice_container).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        ShadowDialog.getShownDialogs().filterIsInstance<MessageDialog>().last().findViewById<View>(2131296380)!!.performClick()
        settle()
        assertTrue(screen.findViewById<View>(R.id.mobile_detail_installment_layout).isSelected)

        screen.findViewById<View>(R.id.tv_choice_half).performClick()
        settle()
        val penalty = screen.supportFragmentManager.findFragmentByTag(IxviVioFragment::class.java.name)!!
        val rows = shownTexts(penalty.requireView())
        // Leaving after 12 or 18 of the 24 months returns the subsidy's unserved part.
        assertEquals(listOf("12개월", "공시지원금", "222,500원", "222,500원"), rows.subList(2, 6))
        assertEquals(listOf("18개월", "공시지원금", "111,250원", "111,250원"), rows.subList(6, 10))
    }
}
