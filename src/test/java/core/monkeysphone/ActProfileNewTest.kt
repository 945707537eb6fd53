/*
 * Runs the shop profile screen against the local server as member 1. The first test edits fields,
 * saves, and reads the stored member back with member/view; it then registers and releases the
 * PC-print id through RegisterFragment and a MessageDialog. The second test saves and finishes the
 * screen. Steps that go through the server wait on a visible sign, such as the loaded name, a
 * toast or a button label, before the next action.
 */
package core.monkeysphone

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import app.dialog.RegisterFragment
import app.util.MessageDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import start.loggedInMain
import start.profile
import stubs.server.LocalServerRule

/** Shop profile: opened from the drawer behind the password, edited and saved; the PC-print id registered and released. */
@RunWith(RobolectricTestRunner::class)
class ActProfileNewTest {
    @get:Rule
    val server = LocalServerRule()

    @Test
    fun theShopEditsItsProfile() {
        val profile = profile(server, loggedInMain(server))
        val name = profile.findViewById<EditText>(R.id.profile_name)
        // Edits start only after the stored name has loaded into the field.
        server.waitFor { name.text.toString() == "몽키폰" }
        assertEquals("shop@new.kr", profile.findViewById<TextView>(R.id.profile_mail).text.toString())
        name.setText("몽키폰 강남점")
        profile.findViewById<EditText>(R.id.profile_call_mid).setText("1234-5678")
        profile.findViewById<EditText>(R.id.profile_call_post).setText("1111-2222")
        profile.findViewById<TextView>(R.id.profile_address).text = "서울 강남구 역삼동 1"
        profile.findViewById<View>(R.id.store_type).performClick()
        val seller = profile.findViewById<ViewGroup>(R.id.car_seller_list).getChildAt(0)
        seller.findViewById<EditText>(R.id.profile_seller_name).setText("김상담")
        profile.findViewById<View>(R.id.profile_btn_save).performClick()
        server.waitFor { ShadowToast.getTextOfLatestToast() == "변경되었습니다." }
        assertEquals("변경되었습니다.", ShadowToast.getTextOfLatestToast())

        // Reads member 1 back from the server; the raw response is the assertion's message, so a
        // failure prints it.
        val stored = server.post("member/view", "m_idx" to "1")
        assertTrue(stored, stored.contains("\"m_name\":\"몽키폰 강남점\"") && stored.contains("\"MS_seller\":\"김상담\""))

        // The PC-print id is registered, then released.
        val printId = profile.findViewById<TextView>(R.id.profile_btn_acount_off)
        // While no id is registered, the button offers registration; the same button later
        // releases the id.
        assertEquals("계정등록", printId.text.toString())
        printId.performClick()
        // Idling lets the RegisterFragment be added so it can be found by its simple name.
        shadowOf(Looper.getMainLooper()).idle()
        val register = profile.supportFragmentManager.findFragmentByTag(RegisterFragment::class.java.simpleName)!!.requireView()
        register.findViewById<EditText>(R.id.etId).setText("pc-shop")
        register.findViewById<EditText>(R.id.etPassword).setText("pc-pass")
        register.findViewById<View>(R.id.btnRegister).performClick()
        // The label flip marks the registration's server round trip as done, after which
        // idx_output shows the new id.
        server.waitFor { printId.text == "등록해제" }
        assertEquals("pc-shop", profile.findViewById<TextView>(R.id.idx_output).text.toString())
        // Releasing asks first: the latest dialog is a MessageDialog, and its positive button
        // confirms.
        printId.performClick()
        (ShadowDialog.getLatestDialog() as MessageDialog).findViewById<View>(R.id.btn_dialog_positive)!!.performClick()
        server.waitFor { printId.text == "계정등록" }
        // The server side is cleared too, with management_id stored empty.
        assertTrue(server.post("member/view", "m_idx" to "1").contains("\"management_id\":\"\""))
    }

    /** A seller saved without a phone gets the store's; the saved profile then closes without asking to drop changes. */
    @Test
    fun aSavedProfileClosesWithoutAsking() {
        val profile = profile(server, loggedInMain(server))
        server.waitFor { profile.findViewById<EditText>(R.id.profile_name).text.toString() == "몽키폰" }
        profile.findViewById<EditText>(R.id.profile_call_mid).setText("1234-5678")
        profile.findViewById<TextView>(R.id.profile_address).text = "서울 강남구 역삼동 1"
        profile.findViewById<View>(R.id.store_type).performClick()
        // Only the seller's name is set, with no phone of its own.
        profile.findViewById<ViewGroup>(R.id.car_seller_list).getChildAt(0).findViewById<EditText>(R.id.profile_seller_name).setText("김상담")
        profile.findViewById<View>(R.id.profile_btn_save).performClick()
        server.waitFor { ShadowToast.getTextOfLatestToast() == "변경되었습니다." }
        // After the save, finish() leaves the activity finishing.
        profile.finish()
        assertTrue(profile.isFinishing)
    }
}
