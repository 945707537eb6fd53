/*
 * Drives the find id / password screen end to end against the local server. A member is
 * registered, the log-in screen's find link is tapped, and the intent that tap started is used to
 * build the find screen. The id search is read two ways: from a MessageDialog when nothing
 * matches, or from the FindEmailsDialog fragment when the number matches. The password reset's
 * dialog text is then parsed, and the issued password is checked by posting log-ins straight to
 * the server.
 */
package sjw.core.monkeysphone.ui.screen.find

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.dialog2.FindEmailsDialog
import app.util.MessageDialog
import core.monkeysphone.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import security.CryptoUtil
import sjw.core.monkeysphone.ui.screen.login.LoginActivity
import start.join
import start.online
import start.shownTexts
import stubs.server.LocalServerRule

/** Find id / password from the log-in screen's link: the ids of a mobile number in a list (a part of the number finds none); a temporary password replaces the old one. */
@RunWith(RobolectricTestRunner::class)
class FindEmailPasswordActivityTest {
    /**
     * The same server answers the app's calls and the test's own posts, so anything registered
     * with join is visible to the screens.
     */
    @get:Rule
    val local = LocalServerRule()

    @Test
    fun idsAreListedAndATemporaryPasswordIsIssued() {
        // Registers the member the searches must find, with the password the reset has to replace.
        join(local, "shop@a.kr", "old1")
        online()
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<View>(R.id.btn_login_find).performClick()
        // The find screen is built from the intent the link started, so this fails if the tap
        // started nothing.
        val activity = Robolectric.buildActivity(FindEmailPasswordActivity::class.java, shadowOf(login).nextStartedActivity).setup().get()
        // A part of the number (the 010 every mobile starts with) finds no one's id.
        (activity.findViewById<View>(R.id.phoneEdit) as EditText).setText("010")
        activity.findViewById<View>(R.id.findIdButton)!!.performClick()
        // The search answers asynchronously, so the dialog is read only after the server's reply
        // has shown one.
        local.waitFor { ShadowDialog.getLatestDialog() is MessageDialog }
        assertTrue(shownTexts(ShadowDialog.getLatestDialog().window!!.decorView).contains("일치하는 회원 정보가 없습니다."))
        (activity.findViewById<View>(R.id.phoneEdit) as EditText).setText("010-1111-2222")
        activity.findViewById<View>(R.id.findIdButton)!!.performClick()
        // A match is shown as a fragment tagged with the dialog's class name, not as a
        // MessageDialog, so the wait looks in the fragment manager.
        local.waitFor { activity.supportFragmentManager.findFragmentByTag(FindEmailsDialog::class.java.name) != null }
        val dialog = activity.supportFragmentManager.findFragmentByTag(FindEmailsDialog::class.java.name) as FindEmailsDialog
        // Idling the main looper lets the dialog's view be created and filled before its text is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("shop@a.kr", (dialog.requireView().findViewById<View>(R.id.email_text) as TextView).text.toString())

        (activity.findViewById<View>(R.id.mailEdit) as EditText).setText("shop@a.kr")
        activity.findViewById<View>(R.id.findPasswordButton)!!.performClick()
        local.waitFor { ShadowDialog.getLatestDialog() is MessageDialog }
        // single requires exactly one shown text with that prefix; what follows the prefix is the
        // temporary password.
        val shown = shownTexts(ShadowDialog.getLatestDialog().window!!.decorView).single { it.startsWith("임시 비밀번호: ") }
        // Both log-ins send m_pass through CryptoUtil.encrypt, the same form the app sends. The
        // old password now answers result N.
        assertTrue(local.post("member/login", "m_id" to "shop@a.kr", "m_pass" to CryptoUtil.encrypt("old1")).contains("\"result\":\"N\""))
        // The issued password logs in, and the reply flags it as temporary.
        assertTrue(local.post("member/login", "m_id" to "shop@a.kr", "m_pass" to CryptoUtil.encrypt(shown.removePrefix("임시 비밀번호: "))).contains("\"temp_is\":\"T\""))
    }
}
