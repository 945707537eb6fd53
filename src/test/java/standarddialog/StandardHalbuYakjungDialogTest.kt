package standarddialog

import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.R
import app.spinner.OptionDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.LocalServerRule

/** The standard installment/contract months: picked per carrier, saved on the server, loaded again. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class StandardHalbuYakjungDialogTest {
    @get:Rule
    val local = LocalServerRule()

    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    private fun open(): StandardHalbuYakjungDialog {
        val dialog = StandardHalbuYakjungDialog.create("7")
        dialog.show(activity.supportFragmentManager, "standard")
        local.waitFor { dialog.view != null && activity.supportFragmentManager.findFragmentByTag("standard") != null }
        return dialog
    }

    private fun cell(dialog: StandardHalbuYakjungDialog, row: Int, cell: Int): TextView =
        dialog.requireView().findViewById<View>(row)!!.findViewById<TextView>(cell)!!

    private fun pick(position: Int) {
        local.waitFor { (activity.supportFragmentManager.findFragmentByTag(OptionDialog::class.java.name) as OptionDialog?)?.view != null }
        val option = activity.supportFragmentManager.findFragmentByTag(OptionDialog::class.java.name) as OptionDialog
        val list = option.requireView() as ListView
        list.performItemClick(null, position, position.toLong())
        local.waitFor { activity.supportFragmentManager.findFragmentByTag(OptionDialog::class.java.name) == null }
    }

    @Test
    fun monthsPickedForACarrierAreSavedAndLoadedAgain() {
        var saved = false
        val dialog = open()
        dialog.setDismissListener { saved = true }
        local.waitFor { cell(dialog, R.id.layout_standard_skt, R.id.tv_standard_dalmelin_4g).text == "24개월" }

        cell(dialog, R.id.layout_standard_skt, R.id.tv_standard_dalmelin_4g).performClick()
        pick(1)
        cell(dialog, R.id.layout_standard_lg, R.id.tv_standard_dalmelin_5g).performClick()
        pick(1)
        local.waitFor { cell(dialog, R.id.layout_standard_skt, R.id.tv_standard_dalmelin_4g).text == "12개월" }

        dialog.requireView().findViewById<View>(R.id.btn_standard_halbu_yakjung_save)!!.performClick()
        local.waitFor { saved }
        assertNull(activity.supportFragmentManager.findFragmentByTag("standard"))

        val again = open()
        local.waitFor { cell(again, R.id.layout_standard_skt, R.id.tv_standard_dalmelin_4g).text == "12개월" }
        assertEquals("12개월", cell(again, R.id.layout_standard_skt, R.id.tv_standard_dalmelin_4g).text.toString())
        assertEquals("36개월", cell(again, R.id.layout_standard_lg, R.id.tv_standard_dalmelin_5g).text.toString())
        assertEquals("24개월", cell(again, R.id.layout_standard_kt, R.id.tv_standard_dalmelin_4g).text.toString())
    }
}
