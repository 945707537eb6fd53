package dalmelin

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.core.monkeysphone.ui.screen.detailmobile.MobileDetailActivity
import app.dialog.ButtonDialogFragment
import app.plan.DalmelinFragment
import app.valvoria.event.ValvoriaFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import start.openedConsultation
import start.pickRow
import start.shownDialog
import start.shownTexts
import stubs.server.LocalServerRule

/** The member's standard plans, from the consultation's setting menu: a carrier's plan picked, saved on the server, loaded again. */
@RunWith(RobolectricTestRunner::class)
class StandardDalmelinDialogTest {
    @get:Rule
    val local = LocalServerRule()

    private fun open(screen: MobileDetailActivity): StandardDalmelinDialog {
        screen.findViewById<View>(R.id.md_setting_button).performClick()
        val fm = screen.supportFragmentManager
        local.waitFor { fm.findFragmentByTag(ButtonDialogFragment::class.java.name)?.view != null }
        fm.findFragmentByTag(ButtonDialogFragment::class.java.name)!!.requireView().findViewById<ViewGroup>(R.id.content)!!.getChildAt(0).performClick()
        local.waitFor { fm.findFragmentByTag(StandardDalmelinDialog::class.java.name)?.view != null }
        return fm.findFragmentByTag(StandardDalmelinDialog::class.java.name) as StandardDalmelinDialog
    }

    /** Taps [cell] and picks [plan] from the carrier's plan list it opens. */
    private fun pick(screen: MobileDetailActivity, cell: TextView, plan: String) {
        val fm = screen.supportFragmentManager
        cell.performClick()
        local.waitFor { fm.findFragmentByTag("dlgListDalmelin")?.view != null }
        val list = fm.findFragmentByTag("dlgListDalmelin")!!.requireView().findViewById<RecyclerView>(R.id.product_list)!!
        local.waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
        list.layout(0, 0, 1080, 4000)
        (0 until list.childCount).map { list.getChildAt(it) }.first { plan in shownTexts(it) }.performClick()
    }

    private fun cell(dialog: StandardDalmelinDialog, row: Int, cell: Int): TextView =
        dialog.requireView().findViewById<View>(row)!!.findViewById<TextView>(cell)!!

    @Test
    fun aPlanPickedForACarrierIsSavedAndLoadedAgain() {
        val screen = openedConsultation(local)
        val dialog = open(screen)
        val skt4g = cell(dialog, R.id.cl_standard_skt, R.id.tv_standard_dalmelin_4g)
        local.waitFor { skt4g.text == "기본값" }
        // An MVNO has no 5G plans to pick.
        assertEquals("-", cell(dialog, R.id.cl_standard_7m, R.id.tv_standard_dalmelin_5g).text.toString())
        cell(dialog, R.id.cl_standard_7m, R.id.tv_standard_dalmelin_5g).performClick()
        assertEquals("MVNO는 4G 요금제만 선택 가능합니다.", ShadowToast.getTextOfLatestToast())
        assertNull(screen.supportFragmentManager.findFragmentByTag("dlgListDalmelin"))

        // The 4G cell opens the carrier's plan list; a 5G plan is refused, the LTE plan picked shows in the cell.
        val fm = screen.supportFragmentManager
        pick(screen, skt4g, "5GX 프라임")
        local.waitFor { ShadowToast.getTextOfLatestToast() == "적용할 수 없는 요금제입니다." }
        assertEquals("기본값", skt4g.text.toString())
        (fm.findFragmentByTag("dlgListDalmelin") as DalmelinFragment?)?.dismiss()
        local.waitFor { fm.findFragmentByTag("dlgListDalmelin") == null }
        pick(screen, skt4g, "T플랜 안심")
        local.waitFor { skt4g.text == "T플랜 안심" }

        // Save closes the dialog once every carrier's row is stored; opened again, it shows them.
        dialog.requireView().findViewById<View>(R.id.dlg_standard_dalmelin_save)!!.performClick()
        local.waitFor { screen.supportFragmentManager.findFragmentByTag(StandardDalmelinDialog::class.java.name) == null }
        val again = open(screen)
        local.waitFor { cell(again, R.id.cl_standard_skt, R.id.tv_standard_dalmelin_4g).text == "T플랜 안심" }
        assertEquals("기본값", cell(again, R.id.cl_standard_kt, R.id.tv_standard_dalmelin_4g).text.toString())
        assertEquals("기본값", cell(again, R.id.cl_standard_skt, R.id.tv_standard_dalmelin_5g).text.toString())
    }

    /** LG U+'s standard 5G plan, saved, is the plan a 5G phone picked from the device list opens with: 갤럭시 S24 on 5G 프리미어 에센셜. */
    @Test
    fun aSavedStandardPlanIsThePlanAPhoneOpensWith() {
        val screen = openedConsultation(local, 2)
        val dialog = open(screen)
        val lg5g = cell(dialog, R.id.cl_standard_lg, R.id.tv_standard_dalmelin_5g)
        local.waitFor { lg5g.text == "기본값" }
        pick(screen, lg5g, "5G 프리미어 에센셜")
        local.waitFor { lg5g.text == "5G 프리미어 에센셜" }
        dialog.requireView().findViewById<View>(R.id.dlg_standard_dalmelin_save)!!.performClick()
        local.waitFor { screen.supportFragmentManager.findFragmentByTag(StandardDalmelinDialog::class.java.name) == null }
        screen.findViewById<View>(R.id.md_compare_button).performClick()
        pickRow(local, shownDialog(local, screen, ValvoriaFragment::class.java), 0)
        // Its 425,000 of support leaves 730,000 of the 1,155,000: 24 months of 32,320 (with the installment fee).
        assertTrue(shownTexts(screen.window.decorView).containsAll(listOf("5G 프리미어 에센셜", "-425,000원", "730,000원", "32,320원")))
    }
}
