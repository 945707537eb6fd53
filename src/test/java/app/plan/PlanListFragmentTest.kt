package app.plan

import android.content.DialogInterface
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import app.model.DetailItem
import app.model.ListMode
import app.telecom.Carrier
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubs.server.LocalServerRule

/** Job 14: the consultation's extra services are picked from the carrier's add-ons, those taken checked. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PlanListFragmentTest {
    @get:Rule
    val local = LocalServerRule()

    private fun open(taken: ArrayList<String>, result: (Array<Any>?) -> Unit): AlertDialog {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val dialog = PlanListFragment.Builder(Carrier.SKT, null, ListMode.LIST_SERVICE).build()
        dialog.setSelectionListener({ result(it) }, taken)
        dialog.show(host.supportFragmentManager, PlanListFragment::class.java.name)
        shadowOf(Looper.getMainLooper()).idle()
        local.waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.listView?.adapter?.count == 1 }
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    @Test
    fun aTakenServiceStaysPickedAndUncheckingItClearsTheList() {
        var picked: Array<Any>? = null
        val list = open(arrayListOf("1")) { picked = it }
        assertTrue(list.listView.isItemChecked(0))
        list.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("컬러링", (picked!![0] as DetailItem).name)

        var cleared: Array<Any>? = arrayOf()
        val again = open(arrayListOf("1")) { cleared = it }
        again.listView.performItemClick(again.listView, 0, 0)
        again.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(cleared)
    }
}
