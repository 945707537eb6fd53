/*
 * Drives the standard installment and contract months dialog of the consultation screen against
 * the local stub server. open() reaches the dialog through the setting button's menu. cell() reads
 * one carrier row's cell, and pick() chooses an entry in the option list a cell opens. The test
 * sets values for two carriers, saves, sees the consultation show 36개월, then reopens the dialog to
 * find the saved values loaded back.
 */
package standarddialog

import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import app.R
import app.core.monkeysphone.ui.screen.detailmobile.MobileDetailActivity
import app.dialog.ButtonDialogFragment
import app.spinner.OptionDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.openedConsultation
import start.shownTexts
import stubs.server.LocalServerRule

/**
 * The standard installment/contract months, from the consultation's setting menu: picked per
 * carrier, saved on the server, applied to the consultation and loaded again.
 */
@RunWith(RobolectricTestRunner::class)
class StandardHalbuYakjungDialogTest {
    @get:Rule
    val local = LocalServerRule()

    /**
     * Presses md_setting_button, waits for the button menu's view and taps the child at index 1 of
     * its content group. It then returns the dialog found under its class-name tag once its view
     * exists. The entry is chosen by position, so reordering the menu changes what opens.
     */
    private fun open(screen: MobileDetailActivity): StandardHalbuYakjungDialog {
        screen.findViewById<View>(R.id.md_setting_button).performClick()
        val fm = screen.supportFragmentManager
        local.waitFor { fm.findFragmentByTag(ButtonDialogFragment::class.java.name)?.view != null }
        fm.findFragmentByTag(ButtonDialogFragment::class.java.name)!!.requireView().findViewById<ViewGroup>(R.id.content)!!.getChildAt(1).performClick()
        local.waitFor { fm.findFragmentByTag(StandardHalbuYakjungDialog::class.java.name)?.view != null }
        return fm.findFragmentByTag(StandardHalbuYakjungDialog::class.java.name) as StandardHalbuYakjungDialog
    }

    /**
     * row is a row layout id and cell a TextView id inside it; an id that does not match throws on
     * the non-null assertion.
     */
    private fun cell(dialog: StandardHalbuYakjungDialog, row: Int, cell: Int): TextView =
        dialog.requireView().findViewById<View>(row)!!.findViewById<TextView>(cell)!!

    /**
     * Waits for the option list to be removed after the tap, so the next cell tap cannot find the
     * previous list.
     */
    private fun pick(screen: MobileDetailActivity, position: Int) {
        val fm = screen.supportFragmentManager
        local.waitFor { (fm.findFragmentByTag(OptionDialog::class.java.name) as OptionDialog?)?.view != null }
        val list = (fm.findFragmentByTag(OptionDialog::class.java.name) as OptionDialog).requireView() as ListView
        list.performItemClick(null, position, position.toLong())
        local.waitFor { fm.findFragmentByTag(OptionDialog::class.java.name) == null }
    }

    @Test
    fun monthsPickedForACarrierAreSavedAppliedAndLoadedAgain() {
        val screen = openedConsultation(local)
        // Checked before saving, so the later appearance of 36개월 can only come from the save.
        assertTrue("36개월" !in shownTexts(screen.window.decorView))
        val dialog = open(screen)
        // Waits for the server's stored values to fill the cells; SKT's 4G cell starts at 24개월.
        local.waitFor { cell(dialog, R.id.layout_standard_skt, R.id.tv_standard_dalmelin_4g).text == "24개월" }

        cell(dialog, R.id.layout_standard_skt, R.id.tv_standard_dalmelin_5g).performClick()
        // Position 2 of SKT's 5G list gives 36개월 (checked below); position 1 of LG's 4G list gives
        // 12개월 (checked after reopening).
        pick(screen, 2)
        cell(dialog, R.id.layout_standard_lg, R.id.tv_standard_dalmelin_4g).performClick()
        pick(screen, 1)
        local.waitFor { cell(dialog, R.id.layout_standard_skt, R.id.tv_standard_dalmelin_5g).text == "36개월" }

        // Saving closes the dialog and the SKT consultation takes its new installment months.
        dialog.requireView().findViewById<View>(R.id.btn_standard_halbu_yakjung_save)!!.performClick()
        // Both must hold: the dialog is gone and the consultation shows the new months.
        local.waitFor { screen.supportFragmentManager.findFragmentByTag(StandardHalbuYakjungDialog::class.java.name) == null && "36개월" in shownTexts(screen.window.decorView) }

        val again = open(screen)
        local.waitFor { cell(again, R.id.layout_standard_skt, R.id.tv_standard_dalmelin_5g).text == "36개월" }
        assertEquals("12개월", cell(again, R.id.layout_standard_lg, R.id.tv_standard_dalmelin_4g).text.toString())
        // KT was never touched, so its 4G cell keeps the loaded 24개월.
        assertEquals("24개월", cell(again, R.id.layout_standard_kt, R.id.tv_standard_dalmelin_4g).text.toString())
    }
}
