package sjw.core.monkeysphone.ui.screen.main

import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import app.dialog.InputDialogFragment
import app.dialog.NoticeDialogFragment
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
import sjw.core.monkeysphone.ui.screen.login.LoginActivity
import start.loggedInMain
import start.online
import stubs.server.LocalServerRule
import java.time.Duration

/** Device move: the old device issues a code and logs out; the new device logs in with that code. */
@RunWith(RobolectricTestRunner::class)
class DeviceMoveTest {
    @get:Rule
    val server = LocalServerRule()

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
        server.waitFor { codeText.text.matches(Regex("\\d{6}")) }
        val code = codeText.text.toString()
        choice.requireView().findViewById<View>(R.id.btn_move_confirm).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val notice = main.supportFragmentManager.findFragmentByTag(NoticeDialogFragment::class.java.simpleName) as NoticeDialogFragment
        notice.requireView().findViewById<View>(R.id.btn_popup_notice_positive).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)

        device("phone-b")
        online()
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<EditText>(R.id.et_login_email).setText("shop@new.kr")
        login.findViewById<EditText>(R.id.et_login_password).setText("pass1")
        login.findViewById<View>(R.id.btn_login).performClick()
        server.waitFor { login.supportFragmentManager.findFragmentByTag(InputDialogFragment::class.java.simpleName) != null }
        val input = login.supportFragmentManager.findFragmentByTag(InputDialogFragment::class.java.simpleName) as InputDialogFragment
        (input.requireView().findViewById<ViewGroup>(R.id.input_fields_container).getChildAt(0) as EditText).setText(code)
        input.requireView().findViewById<View>(R.id.btnOK).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        server.waitFor { shadowOf(login).peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)
    }
}
