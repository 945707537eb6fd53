package app.dialog

import android.view.View
import android.widget.TextView
import app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.consultationWithBundle
import start.pickBundle
import start.settle
import start.shownDialog
import start.shownTexts
import stubs.server.LocalServerRule

/** Job 21, KT's TV 플러스 from the consultation's bundle row: the benefit picked decides how the bundle's discount is taken. */
@RunWith(RobolectricTestRunner::class)
class TelecomBenefitFragmentTest {
    @get:Rule
    val server = LocalServerRule()

    @Test
    fun theBenefitPickedForTvPlusIsTakenOnTheConsultation() {
        val (screen, bundle) = consultationWithBundle(server, 1, 1)
        assertEquals("TV 플러스", bundle)
        val row = screen.findViewById<TextView>(R.id.phoneplus_title)
        val dialog = shownDialog(server, screen, TelecomBenefitFragment::class.java)
        val root = dialog.requireDialog().window!!.decorView
        // On KT the benefit is the premium family bundle's: 25 % or the contribution discount.
        assertEquals("프리미엄 가족결합", root.requireViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals("이동전화 기여도 할인", root.requireViewById<TextView>(R.id.tv_second_benefit).text.toString())
        assertFalse(shownTexts(screen.window.decorView).contains("85,800원"))
        root.requireViewById<View>(R.id.layout_telecom_benefit_plan_3).performClick()
        settle(500)
        assertFalse(dialog.isAdded)
        // The contribution discount: the bundle's 2,000 and tax off the plan's 88,000.
        assertEquals("TV 플러스/TV플러스", row.text.toString())
        assertTrue(shownTexts(screen.window.decorView).containsAll(listOf("-2,200원", "85,800원")))

        // Taken again with the 25 % discount instead, the bundle's own discount is dropped.
        row.performClick()
        pickBundle(server, screen, 1)
        shownDialog(server, screen, TelecomBenefitFragment::class.java).requireDialog().window!!.decorView
            .requireViewById<View>(R.id.layout_telecom_benefit_plan_1).performClick()
        settle(500)
        assertEquals("", row.text.toString())
        assertFalse(shownTexts(screen.window.decorView).contains("-2,200원"))
        // 88,000 stands for the picked plan twice and once for 5G 베이직 as the plan the phone came with.
        assertEquals(3, shownTexts(screen.window.decorView).count { it == "88,000원" })
    }
}
