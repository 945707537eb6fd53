/*
 * Tests moving an account between devices, with ANDROID_ID in Settings.Secure set so that one app
 * instance plays two phones in turn. The first test starts from a logged-in home and issues a
 * six-digit code from the ChoiceDialogFragment. It confirms the log-out through the
 * NoticeDialogFragment, then switches the id and logs in again. The second test makes another
 * device id hold the account through a direct log-in post, then gets the code through
 * mobile-number verification. Both tests end with logInElsewhere and enterCode: the code is typed
 * into the InputDialogFragment, and the activity started next must be the home screen.
 */
package sjw.core.monkeysphone.ui.screen.main

import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import app.dialog.InputDialogFragment
import app.dialog.NoticeDialogFragment
import app.util.MessageDialog
import app.verify.EmailVerifyFragment
import core.monkeysphone.R
import dialog.ChoiceDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import security.CryptoUtil
import sjw.core.monkeysphone.ui.screen.login.LoginActivity
import start.join
import start.loggedInMain
import start.online
import start.shownTexts
import start.views
import stubs.server.LocalServerRule
import java.time.Duration

/** Device move: the old device issues a code and logs out; the new device logs in with that code, or with one reissued by the mobile number when the old device is lost. */
@RunWith(RobolectricTestRunner::class)
class DeviceMoveTest {
    @get:Rule
    val server = LocalServerRule()

    /**
     * Writes the id into the shadow content resolver, so the app reads the device being played.
     * Each test calls it before the log-in it concerns.
     */
    private fun device(id: String) = Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, id)

    @Test
    fun theAccountMovesToANewDeviceWithTheIssuedCode() {
        device("phone-a")
        val main = loggedInMain(server)
        main.findViewById<View>(R.id.device_move_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val choice = main.supportFragmentManager.findFragmentByTag(ChoiceDialogFragment::class.java.simpleName) as ChoiceDialogFragment
        val codeText = choice.requireView().findViewById<TextView>(R.id.tv_move_code)
        choice.requireView().findViewById<View>(R.id.btn_move_code_issue).performClick()
        // The code comes back asynchronously. The wait ends only when the text is exactly six
        // digits, so any other text there doesn't pass.
        server.waitFor { codeText.text.matches(Regex("\\d{6}")) }
        // Kept so the same code can be typed on the second device.
        val code = codeText.text.toString()
        choice.requireView().findViewById<View>(R.id.btn_move_confirm).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val notice = main.supportFragmentManager.findFragmentByTag(NoticeDialogFragment::class.java.simpleName) as NoticeDialogFragment
        notice.requireView().findViewById<View>(R.id.btn_popup_notice_positive).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Confirming the move logs the old device out to the log-in screen.
        assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)

        // The account is now held by the first id, so logging in as another id makes the server
        // ask for the move code.
        device("phone-b")
        val login = logInElsewhere()
        enterCode(login, code)
        assertEquals(MainActivity::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)
    }

    @Test
    fun aLostDeviceIsLeftWithTheCodeReissuedByTheMobileNumber() {
        // The shop's device is lost: its code can't be read there.
        join(server, "shop@new.kr", "pass1")
        // The m_uuid here is a device the test never drives, so no code can be read from it.
        server.post("member/login", "m_id" to "shop@new.kr", "m_pass" to CryptoUtil.encrypt("pass1"), "m_uuid" to "lost-device")
        val login = logInElsewhere()
        // The code dialog's second link leads to verification by mobile number instead of typing a
        // code.
        input(login).requireView().findViewById<View>(R.id.input_link2).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val verify = login.supportFragmentManager.findFragmentByTag(EmailVerifyFragment::class.java.simpleName)!!.requireView()
        views(verify, EditText::class.java).single().setText("010-1111-2222")
        // The verify button is found by its label among the fragment's text views; single fails if
        // none, or more than one, carries it.
        views(verify, TextView::class.java).single { it.text == "인증하기" }.performClick()
        // The code's message lies under the dialog that tells the shop was verified.
        server.waitFor { ShadowDialog.getShownDialogs().any { it is MessageDialog } }
        // getLatestDialog would return the dialog on top, so the shown dialogs are filtered down
        // to the one MessageDialog.
        val message = ShadowDialog.getShownDialogs().filterIsInstance<MessageDialog>().single()
        val shown = shownTexts(message.window!!.decorView).single { it.startsWith("인증코드가 발급되었습니다: ") }
        // substringAfter takes everything after the first colon and space, which is the reissued
        // code.
        enterCode(login, shown.substringAfter(": "))
        assertEquals(MainActivity::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)
    }

    /** The member logs in on this device while another holds the account: the move code is asked. */
    private fun logInElsewhere(): LoginActivity {
        online()
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<EditText>(R.id.et_login_email).setText("shop@new.kr")
        login.findViewById<EditText>(R.id.et_login_password).setText("pass1")
        login.findViewById<View>(R.id.btn_login).performClick()
        // The code dialog appears only because another device holds the account, so the wait also
        // proves the server's device check.
        server.waitFor { login.supportFragmentManager.findFragmentByTag(InputDialogFragment::class.java.simpleName) != null }
        return login
    }

    /**
     * The cast throws if the code dialog is not on screen.
     */
    private fun input(login: LoginActivity) = login.supportFragmentManager.findFragmentByTag(InputDialogFragment::class.java.simpleName) as InputDialogFragment

    private fun enterCode(login: LoginActivity, code: String) {
        val input = input(login)
        (input.requireView().findViewById<ViewGroup>(R.id.input_fields_container).getChildAt(0) as EditText).setText(code)
        input.requireView().findViewById<View>(R.id.btnOK).performClick()
        // The looper is advanced 200 ms so the OK button's delayed read of the field runs before
        // the wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        // peek leaves the started intent queued, so the caller can still assert on it with
        // nextStartedActivity.
        server.waitFor { shadowOf(login).peekNextStartedActivity() != null }
    }
}
