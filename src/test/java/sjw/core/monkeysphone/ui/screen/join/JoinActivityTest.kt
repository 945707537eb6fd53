package sjw.core.monkeysphone.ui.screen.join

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import core.monkeysphone.R
import joinstep.CompleteFragment
import joinstep.EmailFragment
import joinstep.PasswordFragment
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
import app.util.MessageDialog
import security.CryptoUtil
import stubs.server.LocalServerRule

/** Sign-up: five steps, the id checked with the local server, the member stored; a taken id stops at its step. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class JoinActivityTest {
    @get:Rule
    val local = LocalServerRule()

    private fun <T : View> views(root: View, type: Class<T>): List<T> = when {
        type.isInstance(root) -> listOf(type.cast(root)!!)
        root is ViewGroup -> (0 until root.childCount).flatMap { views(root.getChildAt(it), type) }
        else -> emptyList()
    }

    private fun step(activity: JoinActivity) = activity.supportFragmentManager.findFragmentById(R.id.container)!!

    private fun next(activity: JoinActivity) {
        activity.requireViewById<View>(R.id.nextStep).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun throughEmail(mail: String): JoinActivity {
        val activity = Robolectric.buildActivity(JoinActivity::class.java).setup().get()
        views(step(activity).requireView(), CheckBox::class.java).forEach { it.isChecked = true }
        next(activity)
        views(step(activity).requireView(), EditText::class.java).single().setText(mail)
        next(activity)
        local.waitFor { step(activity) !is EmailFragment || ShadowDialog.getLatestDialog() is MessageDialog }
        return activity
    }

    @Test
    fun aNewShopSignsUpAndATakenIdIsRefused() {
        val activity = throughEmail("new@shop.kr")
        assertTrue(step(activity) is PasswordFragment)
        views(step(activity).requireView(), EditText::class.java).forEach { it.setText("pass1") }
        next(activity)
        val info = views(step(activity).requireView(), EditText::class.java)
        listOf("몽키폰", "02-123-4567", "010-1111-2222", "서울 강남구 역삼동 1", "김상담").forEachIndexed { i, text -> info[i].setText(text) }
        views(step(activity).requireView(), CheckBox::class.java)[0].isChecked = true
        next(activity)
        local.waitFor { step(activity) is CompleteFragment }

        step(activity).requireView().requireViewById<View>(android.R.id.button1).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("new@shop.kr", shadowOf(activity).resultIntent.getStringExtra(JoinActivity.EXTRA_MAIL_KEY))

        // The stored member logs in with the encoded password.
        assertTrue(local.post("member/login", "m_id" to "new@shop.kr", "m_pass" to CryptoUtil.encrypt("pass1")).contains("\"result\":\"Y\""))
        // The mobile number is the one that finds the id.
        assertTrue(local.post("member/find_id", "m_hp" to "01011112222").contains("new@shop.kr"))

        val again = throughEmail("new@shop.kr")
        assertTrue(step(again) is EmailFragment)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }
}
