package app.dialog

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.R
import app.core.monkeysphone.ui.screen.detailmobile.MobileDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.openedConsultation
import start.pickFirstDevice
import start.saveAndReopen
import start.settle
import start.shownDialog
import start.shownTexts
import stubs.server.LocalServerRule

/** Job 21: the plan's promotion, offered with the plan picked in a new consultation, picked in its dialog and taken on the consultation. */
@RunWith(RobolectricTestRunner::class)
class MobilePromotionDialogTest {
    @get:Rule
    val server = LocalServerRule()

    @Test
    fun thePromotionPickedForThePlanIsTakenOnTheConsultation() {
        val screen = openedConsultation(server, 0)
        pickFirstDevice(server, screen)
        // The plan picked in a new consultation comes with its two promotions.
        assertEquals(listOf("신규 가입 프로모션", "제휴카드 할인"), shownTexts(screen.findViewById<View>(2131297764)))
        screen.findViewById<ViewGroup>(2131297763).getChildAt(1).performClick()
        val root = shownDialog(server, screen, MobilePromotionDialog::class.java).requireDialog().window!!.decorView
        assertTrue(!shownTexts(screen.window.decorView).contains("88,110원"))
        val choices = root.findViewById<LinearLayout>(R.id.ll_promotion_choice)
        val price = root.findViewById<TextView>(R.id.tv_promotion_price)
        assertEquals("제휴카드 할인", root.findViewById<TextView>(R.id.tv_promotion_title).text.toString())
        assertEquals(listOf("5,000원 할인", "10% 할인"), (0 until choices.childCount).map { (choices.getChildAt(it) as TextView).text.toString() })
        // The first choice is preselected: 5,000 plus a tenth, rounded to tens.
        assertEquals("5,500원", price.text.toString())
        // 10 % of the plan's 97,900 with tax.
        choices.getChildAt(1).performClick()
        assertEquals("9,790원", price.text.toString())
        // The chosen choice's circle is drawn apart from the other's.
        val circle = { i: Int -> ((choices.getChildAt(i) as TextView).compoundDrawables[0].current as GradientDrawable).color!!.defaultColor }
        assertNotEquals(circle(0), circle(1))
        root.findViewById<View>(R.id.btn_dlg_ok).performClick()
        settle(500)
        // Taken off the plan's fee, and kept on the saved consultation reopened.
        assertTrue(shownTexts(screen.window.decorView).containsAll(listOf("88,110원", "-9,790원")))
        val shown = shownTexts(saveAndReopen(server, screen).window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("88,110원", "-9,790원", "제휴카드 할인")))
    }

    /** 신규 가입 프로모션 (10,000 + VAT off the plan's 97,900) saved with the consultation comes back taken on the reopened one. */
    @Test
    fun aPricePromotionTakenIsKeptOnTheReopenedConsultation() {
        val screen = openedConsultation(server, 0)
        pickFirstDevice(server, screen)
        screen.findViewById<ViewGroup>(2131297763).getChildAt(0).performClick()
        shownDialog(server, screen, MobilePromotionDialog::class.java).requireDialog().window!!.decorView.findViewById<View>(R.id.btn_dlg_ok).performClick()
        settle(500)
        assertTrue(shownTexts(screen.window.decorView).containsAll(listOf("86,900원", "-11,000원")))
        val shown = shownTexts(saveAndReopen(server, screen).window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("86,900원", "-11,000원", "신규 가입 프로모션")))
    }
}
