package app.discount

import android.view.View
import app.telecom.Carrier
import core.monkeysphone.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import start.openedWiredConsultation
import start.pickBundle
import start.settle
import start.shownDialog
import start.shownTexts
import stubs.server.LocalServerRule

/** Job 15, the budget-carrier bundle of the wired consultation, opened from its bundle choice: it needs the internet product before it applies. */
@RunWith(RobolectricTestRunner::class)
class GulhabFrugalFragmentTest {
    @get:Rule
    val server = LocalServerRule()

    @Test
    fun theBundleOpensFromTheBundleChoiceAndAsksForItsInternetProduct() {
        val screen = openedWiredConsultation(server, Carrier.SKB)
        fun bundle(): GulhabFrugalFragment {
            screen.findViewById<View>(R.id.cable_bundle).performClick()
            assertEquals("알뜰한 결합", pickBundle(server, screen, 1))
            return shownDialog(server, screen, GulhabFrugalFragment::class.java)
        }
        val alone = bundle()
        // The budget carriers of SK's network; the bundle asks for its internet product first.
        assertTrue(shownTexts(alone.requireView()).containsAll(listOf("세븐모바일", "리브모바일", "SK텔링크")))
        alone.requireView().findViewById<View>(R.id.btnOk).performClick()
        assertEquals("인터넷 상품을 선택해주세요.", ShadowToast.getTextOfLatestToast())
        assertTrue(alone.isAdded)
    }
}
