/*
 * Each test logs in through the real LoginActivity form against its own local server and follows
 * the screens the app starts. Robolectric does not launch the activities a click starts, so the
 * test reads each recorded intent with shadowOf and builds the next screen from it. Server replies
 * arrive on other threads, so every step that waits on the network polls with server.waitFor,
 * which runs the main looper until the condition holds. Members are created through the shared
 * helpers join, logIn, loggedInMain and profile, or by posting to the server directly.
 */
package start

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import app.dialog.InputDialogFragment
import app.util.PrefUtil
import core.monkeysphone.R
import joinstep.CompleteFragment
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
import sjw.core.monkeysphone.ui.screen.find.FindEmailPasswordActivity
import sjw.core.monkeysphone.ui.screen.join.JoinActivity
import sjw.core.monkeysphone.ui.screen.login.LoginActivity
import sjw.core.monkeysphone.ui.screen.main.MainActivity
import stubs.server.LocalServerRule
import java.time.Duration

/** Log in: a new member (joined through the server, or through sign-up from the log-in screen, whose profile then shows the phones as typed) reaches the home screen; a temporary password asks for a new one; a wrong one is refused. */
@RunWith(RobolectricTestRunner::class)
class LoginFlowTest {
    /**
     * The rule starts each test from a fresh server state, so every test can join the same mail
     * without clashing with another test's member.
     */
    @get:Rule
    val server = LocalServerRule()

    @Test
    fun aNewMemberLogsInToTheHomeScreen() {
        // loggedInMain returns only after the drawer shows the member's name, a finished pay check
        // and the latest version.
        val main = loggedInMain(server)
        assertEquals(false, main.isFinishing)
        // The name shown is the m_name that join sends.
        assertEquals("몽키폰", main.findViewById<TextView>(R.id.name_text).text.toString())
        assertEquals("shop@new.kr", main.findViewById<TextView>(R.id.mail_text).text.toString())
        // The pay check stays in force: the server answers unpaid.
        assertEquals("미인증 사용자입니다", main.findViewById<TextView>(R.id.pay_text).text.toString())
        // VIP 결제 opens the payment page, its address carrying the member's id under the app's name for it.
        main.findViewById<View>(R.id.vip_button).performClick()
        // The payment page opens through an intent, so the test waits until one is recorded before
        // reading its data.
        server.waitFor { shadowOf(main).peekNextStartedActivity() != null }
        assertEquals(server.server.baseUrl() + "web/payment?m_id=shop@new.kr", shadowOf(main).nextStartedActivity.dataString)
    }

    @Test
    fun aShopJoinsFromTheLogInScreenAndLogsIn() {
        // The log-in and join screens check connectivity, so the shadow network is marked as
        // reaching the internet first.
        online()
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<View>(R.id.btn_login_join).performClick()
        // Robolectric records a started-for-result intent in both its for-result list and its
        // started list.
        val request = shadowOf(login).nextStartedActivityForResult
        // This drops the join intent from the started list; otherwise the wait after the log-in
        // click would end at once on it and the check for MainActivity would fail.
        shadowOf(login).nextStartedActivity
        val join = Robolectric.buildActivity(JoinActivity::class.java, request.intent).setup().get()
        fun step() = join.supportFragmentManager.findFragmentById(R.id.container)!!.requireView()
        // Idling the main looper lets the fragment transaction behind the next button commit
        // before the following step is read.
        fun next() { join.requireViewById<View>(R.id.nextStep).performClick(); shadowOf(Looper.getMainLooper()).idle() }
        // The terms step: every checkbox is ticked.
        views(step(), CheckBox::class.java).forEach { it.isChecked = true }
        next()
        // single() throws unless the mail step shows exactly one field.
        views(step(), EditText::class.java).single().setText("new@shop.kr")
        next()
        // Moving past the mail step is not immediate, so the test polls until the step with two
        // fields (password and its repeat) is in the container.
        server.waitFor { views(step(), EditText::class.java).size == 2 }
        views(step(), EditText::class.java).forEach { it.setText("pass1") }
        next()
        val info = views(step(), EditText::class.java)
        // Fields are filled by index in layout order: shop name, shop phone, mobile, address,
        // counsellor.
        listOf("몽키폰", "02-123-4567", "010-1111-2222", "서울 강남구 역삼동 1", "김상담").forEachIndexed { i, text -> info[i].setText(text) }
        views(step(), CheckBox::class.java)[0].isChecked = true
        next()
        // The join is sent on this last step, and CompleteFragment appears only once it is done.
        server.waitFor { join.supportFragmentManager.findFragmentById(R.id.container) is CompleteFragment }
        step().requireViewById<View>(android.R.id.button1).performClick()

        // Hands JoinActivity's result back to LoginActivity as the system would; the log-in screen
        // then fills its mail field from it.
        shadowOf(login).receiveResult(request.intent, shadowOf(join).resultCode, shadowOf(join).resultIntent)
        assertEquals("new@shop.kr", login.findViewById<EditText>(R.id.et_login_email).text.toString())
        login.findViewById<View>(R.id.btn_login).performClick()
        server.waitFor { shadowOf(login).peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)

        // The shop's profile shows the shop's phone and the mobile number each where it was typed.
        val profile = profile(server, logIn(server, "new@shop.kr", "pass1"))
        server.waitFor { profile.findViewById<EditText>(R.id.profile_name).text.toString() == "몽키폰" }
        // The shop phone 02-123-4567 shows as prefix 02 and the rest 1234567 without dashes; the
        // mobile 010-1111-2222 as 010 and 11112222.
        assertEquals(listOf("02", "1234567", "010", "11112222"), listOf(R.id.profile_phone_prefix, R.id.profile_call_mid, R.id.profile_phone_prefix_re, R.id.profile_call_post)
            .map { profile.findViewById<TextView>(it).text.toString() })
        // The mobile number typed is the one that finds the id.
        assertTrue(server.post("member/find_id", "m_hp2" to "01011112222").contains("new@shop.kr"))
    }

    @Test
    fun aTemporaryPasswordIsChangedOnTheHomeScreen() {
        join(server, "shop@new.kr", "pass1")
        // Asking for a password reset stores a temporary password, which the reply carries in
        // m_temp_pass.
        val temporary = JSONObject(server.post("member/find_password", "m_id" to "shop@new.kr")).getString("m_temp_pass")
        // Logging in with that temporary password makes the home screen open the new-password
        // input dialog.
        val main = logIn(server, "shop@new.kr", temporary)
        val dialog = main.supportFragmentManager.findFragmentByTag(InputDialogFragment::class.java.simpleName) as InputDialogFragment
        val fields = dialog.requireView().findViewById<android.view.ViewGroup>(R.id.input_fields_container)
        (0 until fields.childCount).map { fields.getChildAt(it) }.filterIsInstance<EditText>().forEach { it.setText("newpass") }
        dialog.requireView().findViewById<View>(R.id.btnOK).performClick()
        // Moves the looper clock 200 ms so work the dialog posts with a delay runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        server.waitFor { ShadowToast.getTextOfLatestToast() == "변경되었습니다." }
        assertEquals("변경되었습니다.", ShadowToast.getTextOfLatestToast())
        // Logging in with the new password, encrypted as the app sends it, now reports the
        // password as not temporary.
        assertTrue(server.post("member/login", "m_id" to "shop@new.kr", "m_pass" to CryptoUtil.encrypt("newpass")).contains("\"temp_is\":\"N\""))
    }

    @Test
    fun aRefusedNewPasswordKeepsTheDialogAndTheStoredPassword() {
        join(server, "shop@new.kr", "pass1")
        val temporary = JSONObject(server.post("member/find_password", "m_id" to "shop@new.kr")).getString("m_temp_pass")
        val main = logIn(server, "shop@new.kr", temporary)
        // The password the app saved at log-in, to compare after the refused change.
        val stored = PrefUtil.getString(main, "mPass")
        server.refuse("member/password_update", "회원 정보가 없습니다.")
        val dialog = main.supportFragmentManager.findFragmentByTag(InputDialogFragment::class.java.simpleName) as InputDialogFragment
        views(dialog.requireView().findViewById(R.id.input_fields_container), EditText::class.java).forEach { it.setText("newpass") }
        dialog.requireView().findViewById<View>(R.id.btnOK).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        // Waiting for either toast lets the assertion below report which one came instead of
        // timing out.
        server.waitFor { ShadowToast.getTextOfLatestToast() in listOf("변경되었습니다.", "회원 정보가 없습니다.") }
        assertEquals("회원 정보가 없습니다.", ShadowToast.getTextOfLatestToast())
        // A refused change leaves the saved password as it was and the dialog open.
        assertEquals(stored, PrefUtil.getString(main, "mPass"))
        assertTrue(dialog.isAdded)
    }

    @Test
    fun aWrongPasswordIsRefused() {
        join(server, "shop@new.kr", "pass1")
        online()
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<EditText>(R.id.et_login_email).setText("shop@new.kr")
        login.findViewById<EditText>(R.id.et_login_password).setText("wrong")
        login.findViewById<View>(R.id.btn_login).performClick()
        // The refusal appears as a MessageDialog once the server's reply arrives.
        server.waitFor { ShadowDialog.getLatestDialog() is app.util.MessageDialog }
        assertTrue(shownTexts(ShadowDialog.getLatestDialog().window!!.decorView).contains("아이디 또는 비밀번호가 일치하지 않습니다."))
        // A refused log-in starts no screen.
        assertEquals(null, shadowOf(login).nextStartedActivity)
        // The refused member can look the id or password up.
        login.findViewById<View>(R.id.btn_login_find).performClick()
        assertEquals(FindEmailPasswordActivity::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)
    }
}
