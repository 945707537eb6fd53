package sjw.core.monkeysphone.ui.screen.main

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import app.dialog.InputDialogFragment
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import sjw.core.monkeysphone.ui.screen.coupon.CouponActivity
import sjw.core.monkeysphone.ui.screen.login.LoginActivity
import start.loggedInMain
import start.shownTexts
import stubs.server.LocalServerRule
import java.time.Duration

/** The home drawer: log out, register a coupon (then seen in the coupon box), open the shop profile behind the password. */
@RunWith(RobolectricTestRunner::class)
class MainDrawerTest {
    @get:Rule
    val server = LocalServerRule()

    private fun confirm() {
        val dialog = ShadowDialog.getLatestDialog() as MessageDialog
        dialog.findViewById<View>(R.id.btn_dialog_positive)!!.performClick()
    }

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
        assertEquals("", PrefUtil.getMemberIdx(main))
    }

    @Test
    fun aCouponIsRegisteredAndAnUnknownOneRefused() {
        val main = loggedInMain(server)
        // The shop is given coupon number 1.
        server.post("member_coupon/gift", "m_id" to "shop@new.kr", "CP_idx" to "new")
        main.findViewById<View>(R.id.coupon_register_button).performClick()
        enter(main, "ZZ-99")
        confirm()
        server.waitFor { ShadowDialog.getLatestDialog().let { it is MessageDialog && shownTexts(it.window!!.decorView).any { t -> t.contains("0장") } } }
        assertTrue(shownTexts(ShadowDialog.getLatestDialog().window!!.decorView).contains("0장의 쿠폰을 사용했습니다."))

        main.findViewById<View>(R.id.coupon_register_button).performClick()
        enter(main, " 1")
        confirm()
        server.waitFor { ShadowToast.getTextOfLatestToast() == "쿠폰 사용이 완료되었습니다." }
        assertEquals("쿠폰 사용이 완료되었습니다.", ShadowToast.getTextOfLatestToast())

        // The coupon box shows it used.
        main.findViewById<View>(R.id.coupon_button).performClick()
        val box = Robolectric.buildActivity(CouponActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val list = box.findViewById<ListView>(R.id.coupon_list)
        server.waitFor { list.adapter.count == 1 }
        assertTrue(list.adapter.getItem(0).toString().contains("사용완료"))
    }

    @Test
    fun theProfileOpensBehindThePassword() {
        val main = loggedInMain(server)
        main.findViewById<View>(R.id.profile_button).performClick()
        enter(main, "wrong")
        server.waitFor { ShadowToast.getLatestToast() != null }
        assertEquals(null, shadowOf(main).peekNextStartedActivity())
        enter(main, "pass1")
        server.waitFor { shadowOf(main).peekNextStartedActivity() != null }
        assertEquals(ActProfileNew::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }
}
