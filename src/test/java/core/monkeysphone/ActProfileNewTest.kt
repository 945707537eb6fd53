package core.monkeysphone

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import app.dialog.InputDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import start.loggedInMain
import stubs.server.LocalServerRule
import java.time.Duration

/** Shop profile: opened from the drawer behind the password, edited and saved to the server. */
@RunWith(RobolectricTestRunner::class)
class ActProfileNewTest {
    @get:Rule
    val server = LocalServerRule()

    @Test
    fun theShopEditsItsProfile() {
        val main = loggedInMain(server)
        main.findViewById<View>(R.id.profile_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = main.supportFragmentManager.findFragmentByTag(InputDialogFragment::class.java.simpleName) as InputDialogFragment
        (dialog.requireView().findViewById<ViewGroup>(R.id.input_fields_container).getChildAt(0) as EditText).setText("pass1")
        dialog.requireView().findViewById<View>(R.id.btnOK).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        server.waitFor { shadowOf(main).peekNextStartedActivity() != null }

        val profile = Robolectric.buildActivity(ActProfileNew::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val name = profile.findViewById<EditText>(R.id.profile_name)
        server.waitFor { name.text.toString() == "몽키폰" }
        assertEquals("shop@new.kr", profile.findViewById<TextView>(R.id.profile_mail).text.toString())
        name.setText("몽키폰 강남점")
        profile.findViewById<EditText>(R.id.profile_call_mid).setText("1234-5678")
        profile.findViewById<EditText>(R.id.profile_call_post).setText("1111-2222")
        profile.findViewById<TextView>(R.id.profile_address).text = "서울 강남구 역삼동 1"
        profile.findViewById<View>(R.id.store_type).performClick()
        val seller = profile.findViewById<ViewGroup>(R.id.car_seller_list).getChildAt(0)
        seller.findViewById<EditText>(R.id.profile_seller_name).setText("김상담")
        profile.findViewById<View>(R.id.profile_btn_save).performClick()
        server.waitFor { ShadowToast.getTextOfLatestToast() == "변경되었습니다." }
        assertEquals("변경되었습니다.", ShadowToast.getTextOfLatestToast())

        val stored = server.post("member/view", "m_idx" to "1")
        assertTrue(stored, stored.contains("\"m_name\":\"몽키폰 강남점\"") && stored.contains("\"MS_seller\":\"김상담\""))
    }
}
