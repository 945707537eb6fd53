/*
 * Exercises the home drawer's actions on a home screen reached through loggedInMain, driving the
 * app's shared dialogs with two helpers. confirm taps the positive button of the newest
 * MessageDialog, and enter fills the InputDialogFragment's fields in order and presses OK. The
 * server rule prepares state the app can't set, such as coupons, the paid date and the latest
 * version, before the taps that read it. Results are taken from toasts, the latest dialog's texts,
 * started intents or the stored member index.
 */
package sjw.core.monkeysphone.ui.screen.main

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import app.dialog.InputDialogFragment
import app.dialog.NoticeDialogFragment
import app.util.MessageDialog
import app.util.PrefUtil
import core.monkeysphone.ActProfileNew
import core.monkeysphone.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import sjw.core.monkeysphone.ui.screen.coupon.CouponActivity
import sjw.core.monkeysphone.ui.screen.login.LoginActivity
import sjw.core.monkeysphone.ui.screen.terms.TermsActivity
import vipguide.VipGuideFragment
import start.join
import start.loggedInMain
import start.shownTexts
import stubs.server.LocalServerRule
import java.time.Duration

/** The home drawer: opened with the pay status refreshed, terms, privacy and the VIP guide; log out, register a coupon once (then seen in the coupon box; another shop's refused), open the shop profile behind the password. */
@RunWith(RobolectricTestRunner::class)
class MainDrawerTest {
    @get:Rule
    val server = LocalServerRule()

    /**
     * The cast throws unless the newest dialog is a MessageDialog, so each call must follow a tap
     * that opened one.
     */
    private fun confirm() {
        val dialog = ShadowDialog.getLatestDialog() as MessageDialog
        dialog.findViewById<View>(R.id.btn_dialog_positive)!!.performClick()
    }

    /**
     * Idling first attaches the dialog the previous tap opened, so the lookup by tag finds it.
     */
    private fun enter(main: MainActivity, vararg values: String) {
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = main.supportFragmentManager.findFragmentByTag(InputDialogFragment::class.java.simpleName) as InputDialogFragment
        val fields = dialog.requireView().findViewById<ViewGroup>(R.id.input_fields_container)
        (0 until fields.childCount).map { fields.getChildAt(it) }.filterIsInstance<EditText>().forEachIndexed { i, it -> it.setText(values[i]) }
        dialog.requireView().findViewById<View>(R.id.btnOK).performClick()
        // The OK button reads the fields 200 ms later and drops another tap within 600 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
    }

    @Test
    fun logOutReturnsToTheLogInScreen() {
        val main = loggedInMain(server)
        main.findViewById<View>(R.id.logout_button).performClick()
        confirm()
        server.waitFor { main.isFinishing }
        assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        // Log-out also empties the stored member index.
        assertEquals("", PrefUtil.getMemberIdx(main))
    }

    @Test
    fun aCouponIsRegisteredOnceAndOthersRefused() {
        val main = loggedInMain(server)
        // The shop is given coupon number 1, another shop number 2.
        server.post("member_coupon/gift", "m_id" to "shop@new.kr", "CP_idx" to "new")
        join(server, "other@new.kr", "pass2")
        server.post("member_coupon/gift", "m_id" to "other@new.kr", "CP_idx" to "new")
        // A code entered from the drawer: the toast of its use, or the refusal shown.
        fun use(code: String): String {
            // Toasts are counted beforehand, so a toast left from an earlier attempt isn't taken
            // as this attempt's answer.
            val toasts = ShadowToast.shownToastCount()
            main.findViewById<View>(R.id.coupon_register_button).performClick()
            enter(main, code)
            // After the code is entered, a MessageDialog has to be accepted before the attempt
            // goes on.
            confirm()
            fun refusal() = shownTexts(ShadowDialog.getLatestDialog().window!!.decorView).firstOrNull { it.startsWith("사용할 수 없는 쿠폰") }
            server.waitFor { ShadowToast.shownToastCount() > toasts || refusal() != null }
            // If a toast appeared, the attempt succeeded and its text is returned; otherwise the
            // refusal line is returned.
            return if (ShadowToast.shownToastCount() > toasts) ShadowToast.getTextOfLatestToast() else refusal()!!
        }
        assertEquals("사용할 수 없는 쿠폰입니다. (이미 사용했거나 다른 회원의 쿠폰)", use("ZZ-99"))
        // The code with a leading space is still accepted as coupon 1, so surrounding spaces don't
        // stop it from matching.
        assertEquals("쿠폰 사용이 완료되었습니다.", use(" 1"))
        // The same coupon again, and the other shop's, are refused.
        assertEquals("사용할 수 없는 쿠폰입니다. (이미 사용했거나 다른 회원의 쿠폰)", use("1"))
        // Coupon 2 belongs to the other shop, so it is refused with the same message.
        assertEquals("사용할 수 없는 쿠폰입니다. (이미 사용했거나 다른 회원의 쿠폰)", use("2"))

        // The coupon box shows it used.
        main.findViewById<View>(R.id.coupon_button).performClick()
        // The coupon box is built from the intent the drawer button started.
        val box = Robolectric.buildActivity(CouponActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val list = box.findViewById<ListView>(R.id.coupon_list)
        // Exactly one row: the shop's own coupon. The other shop's coupon isn't listed.
        server.waitFor { list.adapter.count == 1 }
        assertTrue(list.adapter.getItem(0).toString().contains("사용완료"))
    }

    @Test
    fun aLatestVersionWithATwoDigitMinorAsksForTheUpdate() {
        // Installed 1.9, the server's latest 1.10: newer by its second part.
        val app = RuntimeEnvironment.getApplication()
        // The installed version name is set in the shadow package manager before the home screen
        // starts, so the version check reads 1.9.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = "1.9"
        // Read as a decimal, 1.10 would be older than 1.9. Compared part by part, 10 is greater
        // than 9, so it is newer.
        server.setLatestVersion("1.10")
        val main = loggedInMain(server)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("최신버전 : 1.10", main.findViewById<TextView>(R.id.latest_version_text).text.toString())
        // The newer version opens the notice dialog that asks for the update.
        assertTrue(main.supportFragmentManager.findFragmentByTag(NoticeDialogFragment::class.java.simpleName) != null)
    }

    @Test
    fun theProfileOpensBehindThePassword() {
        val main = loggedInMain(server)
        main.findViewById<View>(R.id.profile_button).performClick()
        // enter advances 600 ms, so the OK tap of the next entry isn't dropped as a repeat.
        enter(main, "wrong")
        server.waitFor { ShadowToast.getLatestToast() != null }
        // A wrong password shows a toast and starts nothing.
        assertEquals(null, shadowOf(main).peekNextStartedActivity())
        enter(main, "pass1")
        server.waitFor { shadowOf(main).peekNextStartedActivity() != null }
        assertEquals(ActProfileNew::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun openingTheDrawerRefreshesThePayStatusAndItsPagesOpen() {
        val main = loggedInMain(server)
        // Paid since the log-in (set by the test alone): the menu opens the drawer with the pay status asked again.
        server.setPaid("2099-12-31")
        main.findViewById<View>(R.id.menu_button).performClick()
        val pay = main.findViewById<TextView>(R.id.pay_text)
        // The date is shown with a leading tilde and dots instead of dashes.
        server.waitFor { pay.text == "~2099.12.31" }
        assertEquals("~2099.12.31", pay.text.toString())

        // Each page is built from its intent and waits until its body is filled from the server's
        // copy.
        for ((button, text) in listOf(R.id.terms_button to "서비스 이용약관 (로컬 서버 사본)", R.id.privacy_button to "개인정보 처리방침 (로컬 서버 사본)")) {
            main.findViewById<View>(button).performClick()
            val terms = Robolectric.buildActivity(TermsActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
            val body = terms.findViewById<TextView>(R.id.terms_body)
            server.waitFor { body.text.isNotEmpty() }
            assertEquals(text, body.text.toString())
        }

        main.findViewById<View>(R.id.shortcut_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The VIP guide is tagged with its full class name, unlike the dialogs here, which are
        // tagged with simple names.
        assertTrue(main.supportFragmentManager.findFragmentByTag(VipGuideFragment::class.java.name)!!.isVisible)
    }
}
