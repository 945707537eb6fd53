/*
 * Runs a wired consultation for Carrier.SKB against the local stub server. It picks bundle entry 2
 * from the bundle choice, takes the first benefit in FamilyFreeFragment, then saves the
 * consultation and reads the saved list back from the server. The steps must run in this order,
 * because the saved record is checked for the benefit chosen before saving.
 */
package app.discount

import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.consulting.ConsultingDialogFragment
import app.telecom.Carrier
import core.monkeysphone.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.openedWiredConsultation
import start.pickBundle
import start.settle
import start.shownDialog
import stubs.server.LocalServerRule

/** Job 15, 온가족 무료 from the wired consultation's bundle choice: the internet discount picked over the home phone is saved with the consultation. */
@RunWith(RobolectricTestRunner::class)
class FamilyFreeFragmentTest {
    @get:Rule
    val server = LocalServerRule()

    @Test
    fun theBenefitPickedIsSavedWithTheConsultation() {
        val screen = openedWiredConsultation(server, Carrier.SKB)
        screen.findViewById<View>(R.id.cable_bundle).performClick()
        assertEquals("온가족 무료", pickBundle(server, screen, 2))
        val choice = shownDialog(server, screen, FamilyFreeFragment::class.java)
        val root = choice.requireDialog().window!!.decorView
        assertEquals("인터넷 11,000원 할인", root.requireViewById<TextView>(R.id.tv_first_benefit).text.toString())
        assertEquals("집 전화 250분 무료", root.requireViewById<TextView>(R.id.tv_second_benefit).text.toString())
        // Picking the first benefit layout must close the choice dialog; the record saved later is
        // checked for INTERNET.
        root.requireViewById<View>(R.id.layout_telecom_benefit_plan_1).performClick()
        settle(500)
        assertFalse(choice.isAdded)

        // A customer name is filled in before saving, and the save dialog then asks for a phone
        // number.
        screen.requireViewById<EditText>(R.id.cable_customer_name).setText("김고객")
        screen.requireViewById<View>(R.id.cable_save).performClick()
        settle(500)
        val save = shownDialog(server, screen, ConsultingDialogFragment::class.java)
        save.requireView().findViewById<EditText>(R.id.text_input_phone).setText("01011112222")
        save.requireView().findViewById<View>(R.id.btn_save).performClick()
        // Saving completes asynchronously, so the wait polls the server's cable list until the
        // typed phone number appears. Only then is the list fetched again for the assertion.
        server.waitFor { server.post("consult/cable/list").contains("01011112222") }
        val saved = server.post("consult/cable/list")
        // The saved reply must carry INTERNET under _data_228. The whole reply is passed as the
        // failure message, so a mismatch shows what was stored.
        assertTrue(saved, saved.contains("_data_228\":\"INTERNET\""))
    }
}
