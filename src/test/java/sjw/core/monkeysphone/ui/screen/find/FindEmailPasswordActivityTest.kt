package sjw.core.monkeysphone.ui.screen.find

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.dialog2.FindEmailsDialog
import app.util.MessageDialog
import core.monkeysphone.HiltScreensApplication
import core.monkeysphone.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import security.CryptoUtil
import stubs.server.LocalServerRule

/** Find id / password: the ids of a mobile number in a list; a temporary password replaces the old one. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HiltScreensApplication::class)
class FindEmailPasswordActivityTest {
    @get:Rule
    val local = LocalServerRule()

    @Test
    fun idsAreListedAndATemporaryPasswordIsIssued() {
        local.post("member/join", "m_id" to "shop@a.kr", "m_pass" to CryptoUtil.encrypt("old1"), "m_hp" to "01099998888")
        val activity = Robolectric.buildActivity(FindEmailPasswordActivity::class.java).setup().get()
        (activity.findViewById<View>(R.id.phoneEdit) as EditText).setText("010-9999-8888")
        activity.findViewById<View>(R.id.findIdButton)!!.performClick()
        local.waitFor { activity.supportFragmentManager.findFragmentByTag(FindEmailsDialog::class.java.name) != null }
        val dialog = activity.supportFragmentManager.findFragmentByTag(FindEmailsDialog::class.java.name) as FindEmailsDialog
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("shop@a.kr", (dialog.requireView().findViewById<View>(R.id.email_text) as TextView).text.toString())

        (activity.findViewById<View>(R.id.mailEdit) as EditText).setText("shop@a.kr")
        activity.findViewById<View>(R.id.findPasswordButton)!!.performClick()
        local.waitFor { ShadowDialog.getLatestDialog() is MessageDialog }
        assertTrue(local.post("member/login", "m_id" to "shop@a.kr", "m_pass" to CryptoUtil.encrypt("old1")).contains("\"result\":\"N\""))
    }
}
