package dialog

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.util.PrefUtil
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
import stubs.server.LocalServerRule

/** Device move: the member's move code is issued and shown; moving on is reported to the caller. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ChoiceDialogFragmentTest {
    @get:Rule
    val local = LocalServerRule()

    @Test
    fun aMoveCodeIsIssuedAndTheMoveReported() {
        val idx = Regex("\"m_idx\":\"?(\\d+)").find(local.post("member/join", "m_id" to "a@b.kr", "m_pass" to "x"))!!.groupValues[1]
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        PrefUtil.saveLoginData(host, idx)
        var moved: Boolean? = null
        val dialog = ChoiceDialogFragment.Builder().build()
        dialog.setListener { moved = it }
        dialog.show(host.supportFragmentManager, ChoiceDialogFragment::class.java.simpleName)
        shadowOf(Looper.getMainLooper()).idle()
        val code = dialog.requireView().findViewById<TextView>(R.id.tv_move_code)!!
        local.waitFor { code.text.isNotEmpty() }
        assertEquals("이동하실 단말기에서 인증코드를 생성해주세요.", code.text.toString())

        dialog.requireView().findViewById<View>(R.id.btn_move_code_issue)!!.performClick()
        local.waitFor { code.text.matches(Regex("\\d{6}")) }
        assertTrue(local.post("member/login_code", "m_idx" to idx).contains(code.text.toString()))

        dialog.requireView().findViewById<View>(R.id.btn_move_confirm)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, moved)
        assertTrue(!dialog.isAdded)
    }
}
