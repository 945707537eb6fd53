package start

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.dialog.InputDialogFragment
import core.monkeysphone.R
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import security.CryptoUtil
import sjw.core.monkeysphone.ui.screen.login.LoginActivity
import stubs.server.LocalServerRule
import java.time.Duration

/** Log in: a new member reaches the home screen; a temporary password asks for a new one; a wrong one is refused. */
@RunWith(RobolectricTestRunner::class)
class LoginFlowTest {
    @get:Rule
    val server = LocalServerRule()

    @Test
    fun aNewMemberLogsInToTheHomeScreen() {
        val main = loggedInMain(server)
        assertEquals(false, main.isFinishing)
        assertEquals("몽키폰", main.findViewById<TextView>(R.id.name_text).text.toString())
        assertEquals("shop@new.kr", main.findViewById<TextView>(R.id.mail_text).text.toString())
        // The pay check stays in force: the server answers unpaid.
        assertEquals("미인증 사용자입니다", main.findViewById<TextView>(R.id.pay_text).text.toString())
    }

    @Test
    fun aTemporaryPasswordIsChangedOnTheHomeScreen() {
        join(server, "shop@new.kr", "pass1")
        val temporary = JSONObject(server.post("member/find_password", "m_id" to "shop@new.kr")).getString("m_temp_pass")
        val main = logIn(server, "shop@new.kr", temporary)
        val dialog = main.supportFragmentManager.findFragmentByTag(InputDialogFragment::class.java.simpleName) as InputDialogFragment
        val fields = dialog.requireView().findViewById<android.view.ViewGroup>(R.id.input_fields_container)
        (0 until fields.childCount).map { fields.getChildAt(it) }.filterIsInstance<EditText>().forEach { it.setText("newpass") }
        dialog.requireView().findViewById<View>(R.id.btnOK).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        server.waitFor { ShadowToast.getTextOfLatestToast() == "변경되었습니다." }
        assertEquals("변경되었습니다.", ShadowToast.getTextOfLatestToast())
        assertTrue(server.post("member/login", "m_id" to "shop@new.kr", "m_pass" to CryptoUtil.encrypt("newpass")).contains("\"temp_is\":\"N\""))
    }

    @Test
    fun aWrongPasswordIsRefused() {
        join(server, "shop@new.kr", "pass1")
        online()
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<EditText>(R.id.et_login_email).setText("shop@new.kr")
        login.findViewById<EditText>(R.id.et_login_password).setText("wrong")
        login.findViewById<View>(R.id.btn_login).performClick()
        server.waitFor { ShadowDialog.getLatestDialog() is app.util.MessageDialog }
        assertTrue(shownTexts(ShadowDialog.getLatestDialog().window!!.decorView).contains("아이디 또는 비밀번호가 일치하지 않습니다."))
        assertEquals(null, shadowOf(login).nextStartedActivity)
    }
}
